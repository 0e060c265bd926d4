/*
 * Robolectric test for the rate dialog in SettingsActivity: the rate item shows a dialog and sets
 * the activity's dialogShowing flag. Its rate-now button opens the Play Store listing for the
 * app's package, and dismissing the dialog clears the flag again.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.brataro.wifimaster_fastsecuretest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void rateDialogOpensTheStoreListing() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rate_app).performClick();
        // ShadowDialog returns the most recently shown dialog, which is the rate dialog just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(settings.dialogShowing);

        dialog.findViewById(R.id.rate_now).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brataro.wifimaster_fastsecuretest",
                store.getDataString());

        dialog.dismiss();
        // The flag is cleared only after the looper runs, so the dismissal is handled as a posted
        // callback.
        shadowOf(getMainLooper()).idle();
        assertFalse(settings.dialogShowing);
    }
}
