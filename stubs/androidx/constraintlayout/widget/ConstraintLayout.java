/*
 * Stand-in for androidx.constraintlayout's ConstraintLayout: a RelativeLayout (constraints are not
 * solved here; layouts place children with RelativeLayout rules).
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
