package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad request every ad load uses.
 */
public class AdRequestFactory {
    public static AdRequest buildRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
