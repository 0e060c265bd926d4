/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.view.View;

// Закрывает переданный диалог.
public final class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Works for any Dialog passed in; the dialog itself supplies no other behaviour here.
        this.dialog.dismiss();
    }
}
