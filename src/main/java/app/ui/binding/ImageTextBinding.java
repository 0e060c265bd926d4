/*
 * Bundles a constraint-layout root, three image views and a text label as final fields for direct
 * access.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fom.rapid.views.RapidConstraintLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class ImageTextBinding {

    @NonNull
    public final RapidConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView label;

    // clayout and rlayout are required non-null by the signature but are not stored. Only root,
    // the three images and label outlive construction, each kept under its own argument's name.
    public ImageTextBinding(
            @NonNull RapidConstraintLayout root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull ConstraintLayout clayout,
            @NonNull RelativeLayout rlayout,
            @NonNull TextView label


    ) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.label = label;

    }


}
