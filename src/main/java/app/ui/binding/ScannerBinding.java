/*
 * Holds the root, a background frame, a back-arrow image and the ScannerView of a scanner screen
 * as final fields set once at construction.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fom.rapid.views.RapidConstraintLayout;
import com.brataro.wifimaster_fastsecuretest.awesomescanner.ui.ScannerView;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class ScannerBinding {
    @NonNull
    public final RapidConstraintLayout root;


    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ScannerView scanner;

    // Arguments named Optional are still required non-null. frame takes frameBackgroundOptional
    // and image takes backArrowImageViewOptional. topBarLayoutOptional, rectangleLayout and the
    // nullable squareAnimationLayout are accepted but not stored.
    public ScannerBinding(
            @NonNull RapidConstraintLayout rootView,
            @NonNull FrameLayout frameBackgroundOptional,
            @NonNull ImageView backArrowImageViewOptional,
            @NonNull LinearLayout topBarLayoutOptional,
            @NonNull LinearLayout rectangleLayout,
            @NonNull ScannerView scanner,
            @Nullable RelativeLayout squareAnimationLayout
    ) {
        this.root = rootView;

        this.frame = frameBackgroundOptional;
        this.image = backArrowImageViewOptional;
        this.scanner = scanner;
    }
}
