/*
 * Keeps six views of a native-ad list item whose root is a RapidConstraintLayout, set once as
 * final fields. Most constructor arguments are accepted only to match the full layout and are not
 * stored.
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
public final class NativeAdListBinding {
    @NonNull
    public final RapidConstraintLayout root;
    @NonNull

    public final ImageView icon;
    @NonNull

    public final FrameLayout mediaFrame;


    @Nullable

    public final ImageView image;

    @NonNull
    public final TextView headline;

    @NonNull

    public final TextView body;

    // Fields take arguments of other names: icon is adBadge, mediaFrame is mediaContainer, image
    // is mediaImageImage, headline is subheadline and body is details. The headline, body and icon
    // arguments themselves are not stored. image is the only field that may be null, because
    // mediaImageImage is the only nullable argument. Argument order matters, since every required
    // view is passed by position.
    public NativeAdListBinding(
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
            @NonNull FrameLayout mediaContainer,
            @Nullable ImageView mediaImageImage,
            @NonNull TextView date,
            @NonNull TextView subheadline,
            @NonNull ImageView star,
            @NonNull RelativeLayout startLayout,
            @NonNull TextView details



    ) {
        this.root = rootView;
        this.icon = adBadge;
        this.mediaFrame = mediaContainer;

        this.image = mediaImageImage;

        this.headline = subheadline;

        this.body = details;


    }
}
