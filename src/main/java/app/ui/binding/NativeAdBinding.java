/*
 * Keeps six views out of a native-ad layout whose root is a RapidConstraintLayout, exposing them
 * as final fields set once in the constructor. The constructor takes many more views than it
 * stores.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fom.rapid.views.RapidConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class NativeAdBinding {
    @NonNull
    public final RapidConstraintLayout root;
    @NonNull

    public final ImageView icon;

    @NonNull

    public final ImageView image;

    @NonNull

    public final FrameLayout mediaFrame;
    @Nullable

    public final ImageView badge;


    @NonNull
    public final TextView headline;


    // The fields take arguments of other names: icon is adBadge, image is mediaImage, mediaFrame
    // is frameLayout, badge is mediaImageImage and headline is date. The headline and icon
    // arguments, the text, button, rating and nativeAdView arguments, linear1 and startLayout are
    // all left unstored, so callers must pass views in this exact positional order to get the
    // intended fields.
    public NativeAdBinding(
            @NonNull RapidConstraintLayout rootView,
            @NonNull TextView advertiser,
            @NonNull TextView body,
            @NonNull TextView headline,
            @NonNull Button button,
            @NonNull TextView cta,
            @NonNull ImageView icon,
            @NonNull RatingBar ratingBar,
            @NonNull NativeAdView nativeAdView,
            @NonNull ImageView adBadge,
            @NonNull ImageView mediaImage,
            @NonNull FrameLayout frameLayout,
            @NonNull RapidConstraintLayout linear1,
            @NonNull ImageView mediaImageImage,
            @NonNull RelativeLayout startLayout,
            @NonNull TextView date
    ) {
        this.root = rootView;
        this.icon = adBadge;
        this.image = mediaImage;
        this.mediaFrame = frameLayout;

        this.badge = mediaImageImage;
        this.headline = date;

    }
}
