/*
 * Keeps the root constraint layout and four image views of a grid layout as final fields, so
 * callers reach them without lookups.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fom.rapid.views.RapidConstraintLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class ImageGridBinding {

    @NonNull
    public final RapidConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;


    // fifthImage is nullable and is not stored, so only the first four images are reachable
    // through the fields; every other argument maps to the field of the same name.
    public ImageGridBinding(
            @NonNull RapidConstraintLayout root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage,
            @Nullable ImageView fifthImage

    ) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;

    }


}
