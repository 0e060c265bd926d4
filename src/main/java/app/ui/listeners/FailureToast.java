/*
 * Firestore load failure handler that shows a fixed short toast through the main activity's static
 * appContext. The exception details are not displayed, and the constructor argument is ignored.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import org.fenvevel.android.client.VPNWIFI_MainActivity;

public class FailureToast implements OnFailureListener {
    public FailureToast(VPNWIFI_MainActivity VPNWIFI_mainActivity) {
    }
    // Define the onFailure method
    @Override
    public void onFailure(Exception e) {
        e.getMessage();
        Toast.makeText(VPNWIFI_MainActivity.appContext, "Fail to get the data.", Toast.LENGTH_SHORT).show();
    }
}
