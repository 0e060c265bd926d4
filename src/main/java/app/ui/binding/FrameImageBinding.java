/*
 * Holds direct references to three views of a layout whose root is a RapidRelativeLayout: the
 * root, a frame and an image. The constructor takes the full set of ad and media views but stores
 * only rootView, frame and image. The rest, including the nullable mediaView, are not kept after
 * construction.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fom.rapid.views.RapidRelativeLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class FrameImageBinding {
    @NonNull
    public final RapidRelativeLayout root;

	
@NonNull
public final FrameLayout frame;

@NonNull
public final ImageView image;


public FrameImageBinding(
        @NonNull RapidRelativeLayout rootView,
        @NonNull TextView advertiser,
        @NonNull TextView body,
        @NonNull TextView headline,
        @NonNull Button button,
        @NonNull TextView cta,
        @NonNull ImageView icon,
        @NonNull RatingBar ratingBar,
        @NonNull NativeAdView nativeAdView,
        @NonNull FrameLayout frame,
        @Nullable ImageView mediaView,
        @NonNull ImageView image,
        @NonNull ImageView badge
) {
    this.root = rootView;
	this.frame = frame;
    this.image = image;
}


}
