/*
 * Opens a full-screen WebView with JavaScript enabled and loads the home address stored in string
 * resources. A plain WebViewClient handles navigation, so tapped links load inside this view.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.brataro.wifimaster_fastsecuretest.R;

import app.ui.binding.WebViewBinding;

/**
 * In-app browser (reached only with the VPN up): pages open inside its WebView.
 */
public class BrowserActivity extends Activity {
    public WebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        binding = new WebViewBinding(findViewById(R.id.browser_root), findViewById(R.id.webView));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Without a client set, the WebView hands link taps to an external app; the default
        // WebViewClient keeps them here.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getString(R.string.browser_home_url));
    }
}
