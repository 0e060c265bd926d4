/*
 * Pairs a RapidConstraintLayout root with a WebView for direct access; both are final and set once
 * from the constructor arguments as given.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.fom.rapid.views.RapidConstraintLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class WebConstraintBinding {
    @NonNull
    public final RapidConstraintLayout root;

    @NonNull
    public final WebView webView;

    public WebConstraintBinding(
            @NonNull RapidConstraintLayout rootView,
            @NonNull WebView webView
    ) {
        this.root = rootView;
        this.webView = webView;
    }

}
