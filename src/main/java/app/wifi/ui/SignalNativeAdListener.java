/*
 * Binds a loaded native ad into SignalTestActivity's NativeAdView and reveals the surrounding
 * container. The three text assets are set directly. The optional icon, rating and advertiser
 * views are hidden when the ad lacks them. Finally, setNativeAd hands the filled view to the SDK.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;

public class SignalNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final SignalTestActivity activity;

    public SignalNativeAdListener(SignalTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Ads delivered while adLoader is still loading are dropped; an ad is bound only once the
        // loader is done.
        if (activity.adLoader.isLoading()) {
        } else {

            activity.nativeAdContainer.setVisibility(View.VISIBLE);

            NativeAdView adView = activity.nativeAdView;

            VideoController vc = nativeAd.getMediaContent().getVideoController();
            // SignalVideoCallback receives the video lifecycle events of this ad.
            vc.setVideoLifecycleCallbacks(new SignalVideoCallback(activity));

            // Each cast throws ClassCastException unless the layout registered a view of the
            // matching widget type.
            TextView headline = (TextView) adView.getHeadlineView();
            headline.setText(nativeAd.getHeadline());

            TextView body = (TextView) adView.getBodyView();
            body.setText(nativeAd.getBody());

            Button callToAction = (Button) adView.getCallToActionView();
            callToAction.setText(nativeAd.getCallToAction());

            NativeAd.Image icon = nativeAd.getIcon();
            // A null icon leaves the view INVISIBLE rather than GONE, keeping the layout's
            // spacing.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // The rating is a nullable Double, so floatValue() is reached only after the null
            // test.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after all assets are filled, so the populated view is the one the SDK records
            // clicks and impressions for.
            adView.setNativeAd(nativeAd);

        }


    }
}
