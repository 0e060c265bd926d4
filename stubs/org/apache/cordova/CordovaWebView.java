/*
 * Stand-in for Apache Cordova's CordovaWebView (cordova-android), the web view that hosts the app's
 * page. Only the members the app calls.
 */
package org.apache.cordova;

import android.view.View;

public interface CordovaWebView {
    /** Loads a page, or runs a "javascript:" URL in the current page. */
    void loadUrl(String url);

    /** The current page's URL. */
    String getUrl();

    View getView();
}
