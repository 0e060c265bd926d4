/*
 * Checks AdManager's static helpers: interstitial loading with its cache and single retry, string
 * chunking, SIM country lookup and view sizing. The AdRequest used here makes its next
 * failNextLoads loads fail, and both that counter and the cached ad are static, so @After resets
 * them so that no test leaks state into another.
 */
package app.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        AdManager.interstitialAd = null;
        AdRequest.failNextLoads = 0;
    }

    @Test
    public void loadInterstitialAdCachesTheAdAndRetriesOnceAfterAFailure() {
        // One failure followed by the retry is expected to leave a cached ad.
        AdRequest.failNextLoads = 1;
        AdManager.loadInterstitialAd(context);
        // Load callbacks are posted to the main looper and run only when it idles.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd cached = AdManager.interstitialAd;
        assertNotNull(cached);

        AdManager.loadInterstitialAd(context);
        shadowOf(Looper.getMainLooper()).idle();
        // With an ad already cached, a new load call keeps the same instance.
        assertSame(cached, AdManager.interstitialAd);

        AdManager.interstitialAd = null;
        AdRequest.failNextLoads = 3;
        AdManager.loadInterstitialAd(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.interstitialAd);
        // Three queued failures: the first attempt and one retry use two, leaving 1 and no ad,
        // which shows exactly one retry.
        assertEquals(1, AdRequest.failNextLoads);
    }

    @Test
    public void splitIntoChunksLeavesTheRestInTheLastPiece() {
        // Seven characters in pieces of 3 give "abc", "def" and the leftover "g".
        assertEquals(Arrays.asList("abc", "def", "g"), AdManager.splitIntoChunks("abcdefg", 3));
    }

    @Test
    public void getSimCountryCodeFallsBackToTheNetworkButNotOnCdma() {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimCountryIso("");
        shadowOf(tm).setNetworkCountryIso("DE");
        // An empty SIM country falls back to the network country, lowercased.
        assertEquals("de", AdManager.getSimCountryCode(context));
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // On a CDMA phone the result is null even though the network country is set.
        assertNull(AdManager.getSimCountryCode(context));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setViewSizeScalesFrom1080x1920() {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // On this 720 x 1280 display, 540 x 960 design pixels scale by 2/3 to 360 x 640.
        AdManager.setViewSize(context, view, 540, 960);
        assertEquals(360, view.getLayoutParams().width);
        assertEquals(640, view.getLayoutParams().height);
    }
}
