package com.brataro.wifimaster_fastsecuretest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataro.wifimaster_fastsecuretest.ui.GaugeView;
import com.example.wifimaster_fastsecuretest.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wifi.model.SpeedTestModel;
import app.wifi.speedtest.model.SpeedTestResult;
import app.wifi.ui.DownloadGaugeUpdater;
import app.wifi.ui.InitTextRunnable;
import app.wifi.ui.IpInfoRunnable;
import app.wifi.ui.LogoLinkClickListener;
import app.wifi.ui.PingJitterUpdater;
import app.wifi.ui.SelectingTextRunnable;
import app.wifi.ui.SpeedArrowClickListener;
import app.wifi.ui.SpeedTestRetryRunnable;
import app.wifi.ui.SpeedTestUpdateRunnable;
import app.wifi.ui.StepperFailButtonSetupRunnable;
import app.wifi.ui.StepperRunnable;
import app.wifi.ui.TickerFailButtonSetupRunnable;
import app.wifi.ui.UiPollingThread;
import app.wifi.ui.UploadGaugeUpdater;
import app.wifi.ui.ViewCrossfadeRunnable;
import app.wifi.ui.ViewFadeInRunnable;
import app.wifi.ui.ViewFadeOutRunnable;

/** The speed test: ping with jitter, download, upload and the client's IP, on pages that cross-fade. */
public class SpeedTestActivity extends Activity {
    /** The engine of the current run. */
    public static SpeedTestModel model;
    public boolean animating;
    /** Finished results, newest first. */
    public final ArrayList<SpeedTestResult> results = new ArrayList<>();
    private int currentPage;
    /** Runs the page switches one after another, in the order they were asked for. */
    static final ExecutorService pageSwitches = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        findViewById(R.id.logo).setOnClickListener(new LogoLinkClickListener(this));
        new SpeedTestStepper(this).start();
    }

    /** Cross-fades from the page shown to the page viewGroupId over ms milliseconds; on the UI thread. */
    public void showPage(int viewGroupId, int ms) {
        ViewGroup from = currentPage == 0 || currentPage == viewGroupId ? null : (ViewGroup) findViewById(currentPage);
        currentPage = viewGroupId;
        animating = true;
        pageSwitches.execute(new SpeedTestAnimator(this, from, (ViewGroup) findViewById(viewGroupId), ms));
    }

    public String formatSpeed(double value) {
        return String.format(Locale.US, value < 10 ? "%.2f" : value < 100 ? "%.1f" : "%.0f", value);
    }

    /** Starts the test again from the init page. */
    public void retryTest() {
        new SpeedTestStepper(this).start();
    }

    /** Shows a result's values on the test page; a tap on the page then turns the arrows back and shows the newest result. */
    public void showResult(SpeedTestResult result) {
        ((TextView) findViewById(R.id.pingText)).setText(formatSpeed(result.ping));
        ((TextView) findViewById(R.id.jitterText)).setText(formatSpeed(result.jitter));
        ((TextView) findViewById(R.id.dlText)).setText(formatSpeed(result.download));
        ((TextView) findViewById(R.id.ulText)).setText(formatSpeed(result.upload));
        ((TextView) findViewById(R.id.ipInfo)).setText(result.ip);
        ((GaugeView) findViewById(R.id.dlGauge)).setValue(gaugeValue(this, result.download));
        ((GaugeView) findViewById(R.id.ulGauge)).setValue(gaugeValue(this, result.upload));
        findViewById(R.id.page_test).setOnClickListener(new SpeedArrowClickListener(this, results));
    }

    /** Gauge position (0 to 100) of a speed in Mbit/s, on a log scale that fills at 1000. */
    public static int gaugeValue(SpeedTestActivity activity, double mbps) {
        return (int) Math.round(Math.min(100, 100 * Math.log10(1 + mbps) / 3));
    }

    public static void hideView(SpeedTestActivity activity, int id) {
        activity.findViewById(id).setVisibility(View.GONE);
    }

    /** Picks the server on the init page, then starts the ticker on the test page, or shows the fail page. */
    public static class SpeedTestStepper extends Thread {
        public static int currentStep;
        public final SpeedTestActivity activity;

        public SpeedTestStepper(SpeedTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            currentStep = 0;
            activity.runOnUiThread(new StepperRunnable(this));
            TextView status = (TextView) activity.findViewById(R.id.init_text);
            activity.runOnUiThread(new InitTextRunnable(status));
            model = new SpeedTestModel(activity.getString(R.string.speedtest_server),
                    activity.getString(R.string.speedtest_tests), activity.getResources().getInteger(R.integer.speedtest_duration_ms));
            currentStep = 1;
            activity.runOnUiThread(new SelectingTextRunnable(status));
            if (!model.selectServer()) {
                activity.runOnUiThread(new StepperFailButtonSetupRunnable(this));
                activity.runOnUiThread(() -> activity.showPage(R.id.page_fail, 300));
                return;
            }
            currentStep = 2;
            activity.runOnUiThread(new SpeedTestUpdateRunnable(this, model.tests));
            activity.runOnUiThread(() -> activity.showPage(R.id.page_test, 300));
            new SpeedTestTicker(activity).start();
        }
    }

    /** Runs the model's tests, posting each reading to the test page, then the result or the fail page. */
    public static class SpeedTestTicker extends Thread {
        public final SpeedTestActivity activity;

        public SpeedTestTicker(SpeedTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SpeedTestModel model = SpeedTestActivity.model;
            activity.runOnUiThread(new PingJitterUpdater(this, 0, 0, 0));
            activity.runOnUiThread(new DownloadGaugeUpdater(this, 0, 0));
            activity.runOnUiThread(new UploadGaugeUpdater(this, 0, 0));
            activity.runOnUiThread(new IpInfoRunnable(this, null));
            try {
                for (char test : model.tests.toCharArray()) {
                    if (test == 'D' || test == 'U') {
                        new UiPollingThread(this, System.currentTimeMillis() + model.durationMs, model.durationMs).start();
                    }
                    if (test == 'P') {
                        model.ping((progress, ping, jitter) -> activity.runOnUiThread(new PingJitterUpdater(this, progress, ping, jitter)));
                    } else if (test == 'D') {
                        model.download((progress, speed, unused) -> activity.runOnUiThread(new DownloadGaugeUpdater(this, progress, speed)));
                    } else if (test == 'U') {
                        model.upload((progress, speed, unused) -> activity.runOnUiThread(new UploadGaugeUpdater(this, progress, speed)));
                    } else if (test == 'I') {
                        activity.runOnUiThread(new IpInfoRunnable(this, model.clientIp()));
                    }
                }
            } catch (IOException e) {
                activity.runOnUiThread(new TickerFailButtonSetupRunnable(this));
                activity.runOnUiThread(() -> activity.showPage(R.id.page_fail, 300));
                return;
            }
            // A newer run has replaced the model: this run's end posts nothing.
            if (SpeedTestActivity.model != model) {
                return;
            }
            SpeedTestResult result = model.getSpeedResult();
            if (result != null) {
                activity.results.add(0, result);
            } else {
                activity.runOnUiThread(() -> activity.showPage(R.id.page_fail, 300));
            }
            activity.runOnUiThread(new SpeedTestRetryRunnable(new SpeedTestRetryHolder(this), result));
        }
    }

    /** One page switch: fade in, nine cross-fade steps, fade out; switches run one after another, each busy until its fade-out. */
    public static class SpeedTestAnimator extends Thread {
        public final SpeedTestActivity activity;
        final ViewGroup from;
        final ViewGroup to;
        final int ms;

        SpeedTestAnimator(SpeedTestActivity activity, ViewGroup from, ViewGroup to, int ms) {
            this.activity = activity;
            this.from = from;
            this.to = to;
            this.ms = ms;
        }

        @Override
        public void run() {
            try {
                activity.runOnUiThread(() -> activity.animating = true);
                activity.runOnUiThread(new ViewFadeInRunnable(to, from));
                for (int step = 1; step < 10; step++) {
                    Thread.sleep(ms / 10);
                    activity.runOnUiThread(new ViewCrossfadeRunnable(from, step / 10f, to));
                }
                Thread.sleep(ms / 10);
            } catch (InterruptedException ignored) {
            } finally {
                activity.runOnUiThread(new ViewFadeOutRunnable(this, from, to));
            }
        }
    }
}
