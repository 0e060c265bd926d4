/*
 * Copies one group of a view's measurements into four ints when it is built; later changes to the
 * view are not reflected. For wh the order is width, height, 0, 0. For padding and margin it is
 * top, bottom, start, end.
 */
package app.ui.scale;

import android.view.View;
import android.view.ViewGroup;

/** A view's size (width, height), padding or margins (top, bottom, start, end), read when built. */
public class ViewDimensions {
    public enum Kind { wh, padding, margin }

    public final Values values;

    public ViewDimensions(View view, Kind kind) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (kind == Kind.wh) {
            // These are raw layout params, so MATCH_PARENT and WRAP_CONTENT come back as their
            // negative constants, not as measured pixels.
            values = new Values(params.width, params.height, 0, 0);
        } else if (kind == Kind.padding) {
            values = new Values(view.getPaddingTop(), view.getPaddingBottom(), view.getPaddingStart(), view.getPaddingEnd());
        } else {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
            values = new Values(m.topMargin, m.bottomMargin, m.getMarginStart(), m.getMarginEnd());
        }
    }

    public static final class Values {
        private final int s1, s2, s3, s4;

        Values(int s1, int s2, int s3, int s4) {
            this.s1 = s1;
            this.s2 = s2;
            this.s3 = s3;
            this.s4 = s4;
        }

        public int getS1() { return s1; }
        public int getS2() { return s2; }
        public int getS3() { return s3; }
        public int getS4() { return s4; }
    }
}
