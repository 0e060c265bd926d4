/*
 * Shows the string passed in the "data" extra in a label. The back button finishes the screen, and
 * the copy and open buttons get listeners that are given this activity.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brataro.wifimaster_fastsecuretest.R;

import app.ui.binding.ImageTextBinding;
import app.wifi.ui.CopyClipboardClickListener;
import app.wifi.ui.OpenLinkClickListener;

/** Shows a scanned link with copy and open buttons. */
public class QRPreview2Activity extends AppCompatActivity {

    public long lastClickTime;
    public String qrData;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_preview2);
        context = this;
        // This is null when the extra is missing; setText then shows an empty label.
        qrData = getIntent().getStringExtra("data");
        ImageTextBinding binding = new ImageTextBinding(findViewById(R.id.qr_root), findViewById(R.id.qr_back),
                findViewById(R.id.qr_copy), findViewById(R.id.qr_open), findViewById(R.id.qr_card),
                findViewById(R.id.qr_buttons), findViewById(R.id.qr_text));
        binding.label.setText(qrData);
        // This finishes directly, with no ad gate, unlike QRPreviewActivity's back handling.
        binding.firstImage.setOnClickListener(v -> finish());
        binding.secondImage.setOnClickListener(new CopyClipboardClickListener(this));
        binding.thirdImage.setOnClickListener(new OpenLinkClickListener(this));
    }
}
