package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.fenvevel.android.client.VPNWIFI_ConnectionActivity;

/* ############ Native ad loading listener ############ */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    // Reference to the parent activity to access UI elements
    public final VPNWIFI_ConnectionActivity activity;

    /* ############ Constructor ############ */
    public NativeAdLoadedListener(VPNWIFI_ConnectionActivity activity) {
        this.activity = activity;
    }

    /* ############ Callback when native ad is loaded ############ */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // Only proceed if the ad loader is not currently loading another ad
        if (!activity.adLoader.isLoading()) {

            // Make the native ad layout visible
            activity.nativeAdsLayout.setVisibility(View.VISIBLE);

            // Native ad view to populate
            NativeAdView adView = activity.nativeAdView;

            // Set video lifecycle callbacks
            VideoController vc = nativeAd.getMediaContent().getVideoController();
            vc.setVideoLifecycleCallbacks(new VideoEndCallback(activity));

            // Populate ad headline
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // Populate ad body
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            // Populate call-to-action button
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // Populate icon
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                // Optional assets are hidden with INVISIBLE, not GONE, so the layout keeps its
                // shape when an ad lacks them.
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Populate star rating
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Populate advertiser info
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Assign the nativeAd object to the NativeAdView to display
            adView.setNativeAd(nativeAd);
        }
    }
}
