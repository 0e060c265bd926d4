package app.helper.ads.listener;

import com.brataro.wifimaster_fastsecuretest.notification.WebActivity;

/** Posted by WebActivity 3000 ms after onCreate: closes its progress dialog and loads the page. */
public class PageLoadRunnable implements Runnable {
    public final WebActivity activity;

    public PageLoadRunnable(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.loadUrl(activity.link);
    }
}
