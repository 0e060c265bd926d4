/*
 * Stand-in for Google Mobile Ads' AdLoader (native ads): a load answers on the main thread with a plain
 * native ad (empty texts; no icon, rating or advertiser), or reports the failure to the ad listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    final String adUnitId;
    AdListener adListener;
    NativeAd.OnNativeAdLoadedListener nativeListener;
    boolean loading;

    AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        AdRequest.answer(() -> {
            loading = false;
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd());
        }, error -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }

    public static class Builder {
        final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
