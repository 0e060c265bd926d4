/*
 * Exposes a RapidRelativeLayout root and six image views as final fields, each assigned once from
 * the constructor argument of the same name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fom.rapid.views.RapidRelativeLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class RelativeImageBinding {
    @NonNull
    public final RapidRelativeLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull

    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;


    // linear0 and relative, the two container layouts in the argument list, are required non-null
    // but are not stored. linear0 sits between the second and third image, so callers must pass
    // the views in exactly this positional order. Otherwise images land in the wrong fields
    // without any compile error.
    public RelativeImageBinding(
            @NonNull RapidRelativeLayout rootView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull LinearLayout linear0,
            @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage,
            @NonNull ImageView fifthImage,
            @NonNull ImageView sixthImage,
            @NonNull RelativeLayout relative
    ) {
        this.root = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;

    }
}
