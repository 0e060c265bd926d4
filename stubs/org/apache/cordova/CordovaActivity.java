/*
 * Stand-in for Apache Cordova's CordovaActivity (cordova-android): an activity whose content is the
 * web view that shows the app's page. appView is static here because the app reads it statically.
 */
package org.apache.cordova;

import android.app.Activity;

public class CordovaActivity extends Activity {
    public static CordovaWebView appView;
    /** The page named by config.xml's content tag. */
    protected String launchUrl = "file:///android_asset/www/index.html";
    private boolean initialized;

    public void loadUrl(String url) {
        if (!initialized) {
            init();
        }
        appView.loadUrl(url);
    }

    protected void init() {
        appView = new CordovaWebViewImpl(this);
        setContentView(appView.getView());
        initialized = true;
    }
}
