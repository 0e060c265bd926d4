/*
 * Checks that BrowserActivity, once created, has loaded the home page URL from its string resource
 * into its web view.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void browserLoadsItsStartPage() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // The expected URL comes from the resource rather than a literal, so the test follows any
        // change to that string.
        assertEquals(browser.getString(com.brataro.wifimaster_fastsecuretest.R.string.browser_home_url),
                shadowOf(browser.binding.webView).getLastLoadedUrl());
    }
}
