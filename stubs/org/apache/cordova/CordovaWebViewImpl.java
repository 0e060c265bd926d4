/*
 * Stand-in for Apache Cordova's CordovaWebViewImpl (cordova-android). The VPN's web page and its
 * engine are not in the project, so this web view keeps the URLs and scripts it is given.
 * loadUrlTimeout is static here because the app reads it statically; a page load sets it.
 */
package org.apache.cordova;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    public static int loadUrlTimeout;

    /** Every URL and script given to loadUrl, in order. */
    public final List<String> loaded = new ArrayList<>();
    private final WebView view;
    private String url;

    public CordovaWebViewImpl(Context context) {
        view = new WebView(context);
    }

    @Override
    public void loadUrl(String url) {
        loaded.add(url);
        if (!url.startsWith("javascript:")) {
            this.url = url;
            loadUrlTimeout++;
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public View getView() {
        return view;
    }
}
