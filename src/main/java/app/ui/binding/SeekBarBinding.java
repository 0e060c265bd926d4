/*
 * Keeps a RapidRelativeLayout root and its SeekBar; the seekBar field comes from
 * approxSizeSeekBarOptional.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.fom.rapid.views.RapidRelativeLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class SeekBarBinding {
    @NonNull
    public final RapidRelativeLayout root;

    @NonNull
    public final SeekBar seekBar;

    // The LinearLayout and the two ImageView arguments are required yet not stored.
    public SeekBarBinding(
            @NonNull RapidRelativeLayout rootView,
            @NonNull SeekBar approxSizeSeekBarOptional,
            @NonNull LinearLayout approxSizeTextViewOptional,
            @NonNull ImageView approxSizeValueTextViewOptional,
            @NonNull ImageView wifiVersionLabelOptional
    ) {
        this.root = rootView;
        this.seekBar = approxSizeSeekBarOptional;

    }

}
