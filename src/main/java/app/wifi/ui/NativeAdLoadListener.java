/*
 * Fills the activity's prepared native ad view from a loaded ad. It shows the container, attaches
 * video lifecycle callbacks, copies the headline, body and call-to-action text, and sets the icon,
 * star rating and advertiser when the ad has them. Last, it registers the ad with the view.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brataro.wifimaster_fastsecuretest.activity.MainActivity;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdLoadListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd ad) {
        // An ad that arrives while the activity's loader still reports loading is not shown; the
        // view is filled only when isLoading returns false.
        if (activity.adLoader.isLoading()) return;

        activity.adContainer.setVisibility(View.VISIBLE);
        NativeAdView adView = activity.nativeAdView;
        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new MainVideoCallback(activity));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        NativeAd.Image icon = ad.getIcon();
        // Missing optional assets make their view INVISIBLE rather than GONE, so the layout keeps
        // its space and positions.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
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
