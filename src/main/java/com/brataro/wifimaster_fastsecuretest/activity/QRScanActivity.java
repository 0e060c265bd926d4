/*
 * Runs the camera QR scanner. Each decoded result arrives on the scanner's callback and is passed
 * to the UI thread as a ScanResultHandler runnable. Scanning starts in onResume only when the
 * camera permission is held, and stops in onPause. Without the permission, onCreate asks for it
 * with request code 1.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brataro.wifimaster_fastsecuretest.R;
import com.brataro.wifimaster_fastsecuretest.awesomescanner.ui.ScannerView;

import app.ui.binding.ScannerBinding;
import app.wifi.ui.ScanButtonClickListener;
import app.wifi.ui.ScanResultHandler;

/** Camera QR scanner: each decoded code goes to ScanResultHandler on the UI thread. */
public class QRScanActivity extends AppCompatActivity {

    public Context context;
    public ScannerView scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        context = this;
        ScannerBinding binding = new ScannerBinding(findViewById(R.id.scan_root), findViewById(R.id.scan_frame),
                findViewById(R.id.scan_back), findViewById(R.id.scan_top_bar), findViewById(R.id.scan_rectangle),
                findViewById(R.id.scanner), null);
        scanner = binding.scanner;
        // runOnUiThread runs the handler at once when already on the main thread and otherwise
        // posts it, so the handler can always touch views.
        scanner.setDecodeCallback(result -> runOnUiThread(new ScanResultHandler(this, result)));
        // A tap on the scanner scans again, e.g. after an empty code.
        scanner.setOnClickListener(new ScanButtonClickListener(this));
        binding.image.setOnClickListener(v -> finish());
        // No result handler is needed: after the permission dialog closes the activity resumes,
        // and onResume then starts the scan if the permission was granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanner.startScan();
        }
    }

    @Override
    protected void onPause() {
        // Stops the camera whenever the screen leaves the foreground; the next onResume starts it
        // again.
        scanner.stopScan();
        super.onPause();
    }
}
