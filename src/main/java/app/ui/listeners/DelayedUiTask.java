/*
 * Waits for the Cordova web view's load timeout to be set, then waits a further delay before
 * calling the page's customMethod with the activity's webParam. After that call it sends an empty
 * event when connected, or schedules a DelayedConnectTask when not.
 */
package app.ui.listeners;

import android.os.Handler;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.fenvevel.android.client.VPNWIFI_MainActivity;

/**
 * Polls every 500 ms until loadUrlTimeout becomes non-zero, then schedules a single page call
 * after webLoadDelay.
 */
public class DelayedUiTask implements Runnable {

    public final VPNWIFI_MainActivity activity;
    public final Handler handler;

    public DelayedUiTask(VPNWIFI_MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The repost comes before the check so polling continues until the condition holds.
        // removeCallbacksAndMessages(null) then clears every pending message on this handler,
        // including that repost.
        handler.postDelayed(this, 500);
        if (CordovaWebViewImpl.loadUrlTimeout != 0) {
            handler.removeCallbacksAndMessages(null);
            // A Handler built with no arguments binds to the looper of the thread running this
            // task, and is kept on the activity as timeoutHandler.
            activity.timeoutHandler = new Handler();
            activity.timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // runOnUiThread makes the web view call happen on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CordovaActivity.appView.loadUrl("javascript:customMethod('" + activity.webParam + "')");
                            if (VPNWIFI_MainActivity.isConnected()) {
                                activity.sendEvent("");
                            } else {
                                Handler handler = new Handler();
                                // While not connected, a connect attempt is retried after
                                // urlLoadDelay.
                                handler.postDelayed(new DelayedConnectTask(activity), VPNWIFI_MainActivity.urlLoadDelay);
                            }
                        }
                    });
                }
            }, VPNWIFI_MainActivity.webLoadDelay);
        }
    }


}
