/*
 * Robolectric tests for the two QR result screens: copy and share on the text preview, the
 * back-press interstitial, and the open action on QRPreview2Activity. Each activity is built by
 * open, which passes the scanned text as the "data" extra and advances the clock past the tap
 * guard before any click. Ad unit ids and flags are static fields on Splash, QRPreviewActivity and
 * AdTimingState and are set before open so the activity reads them when it is created.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.brataro.wifimaster_fastsecuretest.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vpn.AdConfig.AdTimingState;

@RunWith(RobolectricTestRunner.class)
public class QRPreviewActivityTest {

    /**
     * Generic over the activity class so the same helper builds both preview screens with the text
     * under the "data" extra.
     */
    private static <T extends Activity> T open(Class<T> type, String data) {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("data", data)).setup().get();
        // Past the two-second guard against repeated taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void copyPutsTextOnClipboard() {
        // A native unit id is set before the activity is built, so its native ad is requested
        // during setup.
        Splash.nativeQrPreview = "native-qr";
        QRPreviewActivity activity = open(QRPreviewActivity.class, "Room 12, code 4711");
        activity.findViewById(R.id.qr_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item carries exactly the scanned text.
        assertEquals("Room 12, code 4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The native ad arrived and filled its container.
        assertEquals(View.VISIBLE, activity.nativeAdContainer.getVisibility());
    }

    @Test
    public void shareSendsTextThroughChooser() {
        QRPreviewActivity activity = open(QRPreviewActivity.class, "Room 12, code 4711");
        activity.findViewById(R.id.qr_share).performClick();
        // Share wraps the text in a chooser; the real ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Room 12, code 4711", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backPressShowsBackAdThenFinishes() {
        Splash.fullQrPreviewBack = "full-qr-back";
        // An interval of 0 keeps the timing window from blocking the back ad.
        AdTimingState.intervalMillis = 0;
        // "0" tries the back ad even after an ad on the way in.
        QRPreviewActivity.qrPreviewFlagOnline = "0";
        // adShownFlag 1 marks an ad as already shown on the way in; with flag "0" the back ad is
        // tried anyway.
        QRPreviewActivity.adShownFlag = 1;
        QRPreviewActivity activity = open(QRPreviewActivity.class, "text");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The back press shows exactly one interstitial before the activity finishes.
        assertEquals(1L, AdTimingState.showCount);
    }

    @Test
    public void openViewsLinkOrSearchesForText() {
        // A browser that opens https links; nothing opens other text.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The fake browser is registered with the package manager and given the https filter, so
        // https VIEW intents resolve to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checkActivities on, startActivity fails when no activity resolves the intent, so
        // each click must produce a resolvable intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        QRPreview2Activity link = open(QRPreview2Activity.class, "https://example.com/menu");
        link.findViewById(R.id.qr_open).performClick();
        assertEquals(Uri.parse("https://example.com/menu"), shadowOf(link).getNextStartedActivity().getData());

        // Text with spaces is not a link, so it becomes a web search: spaces turn into "+" and "&"
        // into "%26", giving q=http+is+fun+%26+free.
        QRPreview2Activity text = open(QRPreview2Activity.class, "http is fun & free");
        text.findViewById(R.id.qr_open).performClick();
        assertEquals(Uri.parse("https://www.google.com/search?q=http+is+fun+%26+free"),
                shadowOf(text).getNextStartedActivity().getData());
    }
}
