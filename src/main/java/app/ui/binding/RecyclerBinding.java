/*
 * Gathers the views of a list screen into final fields: a relative-layout container, a frame, an
 * image, a RecyclerView and two text views. Callers reach them directly instead of looking them up
 * by ID. Each field is set once in the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fom.rapid.views.RapidRelativeLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class RecyclerBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;
	 @NonNull
    public final RecyclerView list;

 @NonNull
    public final TextView title;

    @NonNull
    public final TextView label;


    // container is set from relative, and rootView is not stored. image comes from back rather
    // than image, and title from txt.
    public RecyclerBinding(
            @NonNull RelativeLayout relative,
            @NonNull FrameLayout frame,
            @NonNull ImageView back,
            @NonNull LinearLayout upper,
            @NonNull ImageView image,
            @NonNull LinearLayout llayout,
            @NonNull TextView count,
            @NonNull TextView txt,
            @NonNull RelativeLayout footer,
            @NonNull RapidRelativeLayout rootView,
            @NonNull RecyclerView list,
            @NonNull TextView label
    ) {
        // Besides the mappings noted above, upper, llayout, count and footer are required but
        // dropped. frame, list and label are stored under their own names. Because several
        // ImageView and TextView arguments share a type, swapping two of them still compiles, so
        // the positional order must match.
        this.container = relative;

        this.frame = frame;
        this.image = back;
        this.title = txt;
        this.list = list;
        this.label = label;
    }

}
