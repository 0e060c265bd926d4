/*
 * Rescales one view's layout size, padding and margins from a fixed reference design of 1080 by
 * 1920 pixels, or 1920 by 1080 in landscape, to the device's real screen. The caller sets view,
 * layoutMode, landscape and the two scaling flags, then calls scale. scale records the screen and
 * design sizes in the public fields and rewrites the view's params in place. Each call scales the
 * current values, so calling it twice applies the factor twice.
 */
package app.ui.scale;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ViewScaler {
    public View view;
    public int layoutMode;
    public boolean landscape;
    public boolean scalePadding;
    public boolean scaleMargins;
    public int screenWidth;
    public int screenHeight;
    public int designWidth;
    public int designHeight;

    public void scale(Context context) {
        // view must be set first; layout params must also already exist, since params.width is
        // read with no null check.
        if (view == null) {
            throw new RuntimeException("View is missing. To fix add 'view()' method");
        }

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;

        // Reference design resolution, swapped in landscape
        designWidth = landscape ? 1920 : 1080;
        designHeight = landscape ? 1080 : 1920;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        int currentWidth = params.width;
        int currentHeight = params.height;

        // Scale Layout

        boolean matchParent = layoutMode == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean wrapContent = layoutMode == ViewGroup.LayoutParams.WRAP_CONTENT;

        // Only positive pixel sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and zero stay as
        // they are. In portrait on a 720x1280 screen, a width of 300 becomes 720*300/1080 = 200.
        // When layoutMode equals WRAP_CONTENT the height ratio is used instead: 1280*300/1920,
        // also 200.
        if (currentWidth > 0) {
            int sourceWidth = wrapContent ? screenHeight : screenWidth;
            int destinationWidth = wrapContent ? designHeight : designWidth;
            params.width = sourceWidth * currentWidth / destinationWidth;
        }
        // Height normally uses the height ratio but switches to the width ratio when layoutMode
        // equals MATCH_PARENT.
        if (currentHeight > 0) {
            int sourceHeight = matchParent ? screenWidth : screenHeight;
            int destinationHeight = matchParent ? designWidth : designHeight;
            params.height = sourceHeight * currentHeight / destinationHeight;
        }


        ViewDimensions sizeDimensions = new ViewDimensions(
                view, ViewDimensions.Kind.wh);
        sizeDimensions.values.getS1();
        sizeDimensions.values.getS2();

        // Scale Padding

        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingStart();
        int paddingRight = view.getPaddingEnd();

        // Multiplying before dividing keeps precision, and integer division then truncates: a
        // start padding of 100 on a 720-wide screen becomes 720*100/1080 = 66.
        int top = scalePadding ? screenHeight * paddingTop / designHeight : paddingTop;
        int bottom = scalePadding ? screenHeight * paddingBottom / designHeight : paddingBottom;
        int start = scalePadding ? screenWidth * paddingLeft / designWidth : paddingLeft;
        int end = scalePadding ? screenWidth * paddingRight / designWidth : paddingRight;

        view.setPaddingRelative(start, top, end, bottom);

        ViewDimensions paddingDimensions = new ViewDimensions(
                view, ViewDimensions.Kind.padding);
        paddingDimensions.values.getS1();
        paddingDimensions.values.getS2();
        paddingDimensions.values.getS3();
        paddingDimensions.values.getS4();

        // Scale Margins
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Margins change only when the params support them; top and bottom use the height
            // ratio, start and end the width ratio.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;

            int marginTop = mlp.topMargin;
            int marginBottom = mlp.bottomMargin;
            int marginStart = mlp.getMarginStart();
            int marginEnd = mlp.getMarginEnd();


            int margin1 = scaleMargins ? screenHeight * marginTop / designHeight : marginTop;
            int margin2 = scaleMargins ? screenHeight * marginBottom / designHeight : marginBottom;
            int margin3 = scaleMargins ? screenWidth * marginStart / designWidth : marginStart;
            int margin4 = scaleMargins ? screenWidth * marginEnd / designWidth : marginEnd;

            // setMargins takes left, top, right, bottom; the start and end margins then take the
            // place of left and right as the layout direction resolves them.
            mlp.setMargins(margin3, margin1, margin4, margin2);
            mlp.setMarginStart(margin3);
            mlp.setMarginEnd(margin4);


            ViewDimensions marginDimensions = new ViewDimensions(view, ViewDimensions.Kind.margin);
            marginDimensions.values.getS1();
            marginDimensions.values.getS2();
            marginDimensions.values.getS3();
            marginDimensions.values.getS4();

        }

        // The params were changed in place; setting them back makes the view lay out again with
        // the new size and margins.
        view.setLayoutParams(params);
    }

}
