/*
 * Binds a loaded native ad into WebActivity's shared nativeAdView and makes nativeAdContainer
 * visible. The headline, body and call-to-action are always set. The icon, star rating and
 * advertiser each hide their view when the ad has no value for them. setNativeAd runs last, after
 * every asset view is filled.
 */
package app.helper.ads.listener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brataro.wifimaster_fastsecuretest.notification.WebActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Fills the notification page's native ad view when its ad arrives, and shows its container. */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final WebActivity activity;

    public NativeAdLoadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // If the loader still reports a load in progress, this ad is skipped entirely: it is not
        // bound and the container is left as it was.
        if (activity.nativeAdLoader.isLoading()) return;
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        NativeAdView adView = activity.nativeAdView;
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        if (ad.getIcon() == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout around it does not
            // shift from one ad to the next.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
    }
}
