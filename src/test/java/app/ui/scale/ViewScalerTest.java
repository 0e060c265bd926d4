/*
 * Checks that ViewScaler converts a view's layout size, padding and margins from design pixels to
 * the display's pixels on a 360x640dp xhdpi device.
 */
package app.ui.scale;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewScalerTest {
    @Test
    public void scalesSizePaddingAndMarginsFromDesignToDisplay() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(540, 960);
        params.setMargins(108, 192, 216, 384);
        view.setLayoutParams(params);
        view.setPadding(54, 96, 27, 48);

        ViewScaler scaler = new ViewScaler();
        scaler.view = view;
        // Padding and margins are scaled only when these flags are set.
        scaler.scalePadding = true;
        scaler.scaleMargins = true;
        scaler.scale(context);

        // 720x1280 display: widths scale by 2/3, heights by 2/3.
        assertArrayEquals(new int[] {360, 640}, new int[] {params.width, params.height});
        // Padding traces the same factor: 54*2/3 = 36, 96*2/3 = 64, 27*2/3 = 18, 48*2/3 = 32.
        assertArrayEquals(new int[] {36, 64, 18, 32}, new int[] {view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom()});
        // Margins likewise: 108 to 72, 192 to 128, 216 to 144, 384 to 256.
        assertArrayEquals(new int[] {72, 128, 144, 256}, new int[] {params.leftMargin, params.topMargin,
                params.rightMargin, params.bottomMargin});
    }
}
