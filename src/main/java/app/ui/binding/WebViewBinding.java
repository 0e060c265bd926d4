/*
 * Like WebConstraintBinding, but the root is typed as a plain androidx ConstraintLayout; root and
 * webView are final and set once.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public final class WebViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WebView webView;

    public WebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull WebView webView
    ) {
        this.root = rootView;
        this.webView = webView;
    }

}
