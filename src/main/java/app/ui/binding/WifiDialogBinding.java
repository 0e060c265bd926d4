/*
 * Inflates the Wi-Fi dialog layout and binds its views, keeping the root and the not-now and
 * turn-on images as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.example.wifimaster_fastsecuretest.R;
import com.fom.rapid.views.RapidRelativeLayout;

public final class WifiDialogBinding {

	@NonNull
	public final RapidRelativeLayout root;

	@NonNull
	public final ImageView notNow;

	@NonNull
	public final ImageView turnOn;

	public WifiDialogBinding(
			@NonNull RapidRelativeLayout rootView,
			@NonNull ImageView notnow,
			@NonNull ImageView textView,
			@NonNull ImageView text2,
			@NonNull ImageView turnon
	) {
		this.root = rootView;
		this.notNow = notnow;
		this.turnOn = turnon;
	}

	@NonNull
	public static WifiDialogBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflated with no parent and not attached, so whoever uses the binding must place root
		// into a dialog or window.
		final View root = inflater.inflate(R.layout.dialog_wifi, null,
				false);
		// id always holds the last ID looked up, so after a break it names exactly the view that
		// was missing.
		int id;
		missingId:
		{
			id = R.id.notnow;
			final  ImageView notnow = (ImageView) root.findViewById(id);
			if (notnow == null) {
				break missingId;
			}
			// Both text IDs come from androidx.core's R yet must resolve to ImageViews; a view of
			// another type fails the cast.
			id = androidx.core.R.id.text;
			final  ImageView textView = (ImageView) root.findViewById(id);
			if (textView == null) {
				break missingId;
			}
			id = androidx.core.R.id.text2;
			final  ImageView text2 = (ImageView) root.findViewById(id);
			if (text2 == null) {
				break missingId;
			}
			id = R.id.turnOn;
			final  ImageView turnon = (ImageView) root.findViewById(id);
			if (turnon == null) {
				break missingId;
			}

			// The inflated root must be a RapidRelativeLayout, or this cast throws.
			return new WifiDialogBinding((RapidRelativeLayout) root, notnow, textView, text2,
					turnon);
		}
		// Throws a NullPointerException naming the missing resource, such as the notnow entry when
		// that view is absent.
		final String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
