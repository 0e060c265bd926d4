/*
 * Holds the signal meter layout's root and three child views. The children are found once by id at
 * inflation, so callers avoid repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.wifimaster_fastsecuretest.R;

/**
 * Views of the signal meter screen (layout activity_signal_test).
 */
public final class SignalMeterBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView signalText;
    @NonNull
    public final TextView networkNameText;
    @NonNull
    public final ImageView needle;

    public SignalMeterBinding(@NonNull View root, @NonNull TextView signalText,
            @NonNull TextView networkNameText, @NonNull ImageView needle) {
        this.root = root;
        this.signalText = signalText;
        this.networkNameText = networkNameText;
        this.needle = needle;
    }

    @NonNull
    public static SignalMeterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached, and the
        // caller must add it, for example as the content view. Without a parent, the root tag's
        // layout_ attributes are not turned into layout params.
        View root = inflater.inflate(R.layout.activity_signal_test, null, false);
        return new SignalMeterBinding(root, root.findViewById(R.id.signalText),
                root.findViewById(R.id.networkNameText), root.findViewById(R.id.needle));
    }
}
