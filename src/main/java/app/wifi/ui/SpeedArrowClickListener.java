/*
 * On click, turns both arrow images back to 0 degrees and shows the first speed test result from
 * the list given at construction.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.ImageView;

import com.example.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.activity.SpeedTestActivity;

import java.util.ArrayList;

import app.wifi.speedtest.model.SpeedTestResult;

public final class SpeedArrowClickListener implements View.OnClickListener {
    public final SpeedTestActivity activity;
    /**
     * Raw list whose first element must be a SpeedTestResult. An empty list makes the click throw
     * IndexOutOfBoundsException.
     */
    public final ArrayList results;

    public SpeedArrowClickListener(final SpeedTestActivity activity, final ArrayList results) {
        this.activity = activity;
        this.results = results;
    }

    /**
     * The arrows are reset before the result is shown; both rotations are animated by their views'
     * own animators.
     */
    @Override
    public final void onClick(final View view) {
        ((ImageView)activity.findViewById(R.id.arrow1)).animate().rotation(0.0f).start();
        ((ImageView)activity.findViewById(R.id.arrow)).animate().rotation(0.0f).start();
        activity.showResult((SpeedTestResult) results.get(0));
    }
}
