/*
 * Fills the report activity's native ad view when a native ad arrives. It shows the ad frame,
 * attaches a video end callback, and copies the headline, body and call-to-action text. The icon,
 * rating and advertiser views are shown or hidden depending on whether the ad supplies them, and
 * setNativeAd is called last, after every asset view is filled.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.fenvevel.android.client.VPNWIFI_ConnectionReportActivity;

public class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
     public final VPNWIFI_ConnectionReportActivity activity;

    public NativeAdLoader(VPNWIFI_ConnectionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // While the activity's adLoader reports that it is still loading, this ad is ignored and
        // nothing is shown.
        if (activity.adLoader.isLoading() ) {
            return;
        }
        activity.nativeAdsFrame.setVisibility(View.VISIBLE);
        NativeAdView adView = activity.nativeAdView;
        nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new ReportVideoEndCallback(activity));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // Optional assets are set INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // getStarRating returns a Double, which is unboxed with floatValue only after this null
        // check.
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
        adView.setNativeAd(nativeAd);
    }
}
