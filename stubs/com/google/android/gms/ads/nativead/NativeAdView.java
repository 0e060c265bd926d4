/* Stand-in for Google Mobile Ads' NativeAdView: a frame that knows its asset views and the ad shown in it. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    View headlineView, bodyView, callToActionView, iconView, starRatingView, advertiserView;
    MediaView mediaView;
    public NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters only store references; the real NativeAdView also registers the ad and its
     * asset views for click and impression tracking.
     */
    public void setNativeAd(NativeAd nativeAd) { this.nativeAd = nativeAd; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public void setHeadlineView(View v) { headlineView = v; }
    public void setBodyView(View v) { bodyView = v; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public void setIconView(View v) { iconView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getHeadlineView() { return headlineView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getStarRatingView() { return starRatingView; }
    public View getAdvertiserView() { return advertiserView; }
}
