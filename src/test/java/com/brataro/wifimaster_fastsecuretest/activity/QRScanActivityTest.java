/*
 * Robolectric tests that run a real QR code through QRScanActivity's camera preview and check
 * which screen the decoded text leads to. Setup grants the camera permission, registers a back
 * camera, builds the activity and fires the surface-changed event that makes the scanner open the
 * camera. scan then reads the scanner's private camera by reflection, renders the text as an NV21
 * frame with ZXing's encoder and hands it to the preview callback. It waits in real time, draining
 * the main looper, until a screen is started or a toast is shown.
 */
package com.brataro.wifimaster_fastsecuretest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.brataro.wifimaster_fastsecuretest.awesomescanner.ui.ScannerView;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QRScanActivityTest {

    private ActivityController<QRScanActivity> controller;
    private QRScanActivity activity;

    @Before
    public void openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A back camera mounted a quarter turn from the portrait screen, as on most phones.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Orientation 90 means the camera image is turned a quarter from the portrait screen.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        controller = Robolectric.buildActivity(QRScanActivity.class).setup();
        activity = controller.get();
        // The device creates the preview surface; then the scanner opens the camera.
        SurfaceView surface = (SurfaceView) activity.scanner.getChildAt(0);
        // The 640×480 surface change is what makes the scanner open the camera; before it the
        // reflected camera field has no camera to read.
        shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
    }

    /** Feeds one camera frame showing a QR code and waits until the UI thread has handled it. */
    private Intent scan(String text) throws Exception {
        // The field name must match ScannerView's private "camera" field, or getDeclaredField
        // throws NoSuchFieldException.
        Field field = ScannerView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.scanner);
        // The frame is built at the camera's own preview size so its byte count matches what the
        // callback expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        // Up to 500 rounds of 20 ms, about 10 s, with real sleeps between looper drains, so work
        // outside the main looper has time to post its result.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A toast with no started screen ends the wait too; the method then returns null,
            // which the empty-code test relies on.
            if (next != null || ShadowToast.shownToastCount() > 0) {
                return next;
            }
        }
        throw new AssertionError("no result from the scanner");
    }

    /** An NV21 frame: the code's modules as black and white luminance, centred, grey chroma. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        ByteMatrix code = Encoder.encode(text, ErrorCorrectionLevel.L).getMatrix();
        // NV21 holds width×height luma bytes followed by half as many chroma bytes, hence the
        // factor 3/2.
        byte[] data = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the chroma half stays grey; the luma part is then overwritten
        // with white (255).
        Arrays.fill(data, (byte) 128);
        Arrays.fill(data, 0, width * height, (byte) 255);
        // Each module becomes a square about 160 px wide in total: a 21-module code gives module 7
        // and a 147-px square, centred by the offsets below. A code over 160 modules would give 0
        // and a blank frame.
        int module = 160 / code.getWidth();
        int left = (width - module * code.getWidth()) / 2;
        int top = (height - module * code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight() * module; y++) {
            for (int x = 0; x < code.getWidth() * module; x++) {
                if (code.get(x / module, y / module) == 1) {
                    // Only luma bytes are written: dark modules become 0 at row top+y, column
                    // left+x.
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }

    @Test
    public void plainTextOpensTextPreview() throws Exception {
        Intent next = scan("Guest Wi-Fi password 1234");
        assertEquals(QRPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Guest Wi-Fi password 1234", next.getStringExtra("data"));
        // After handing the text on, the scanner finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkOpensLinkPreview() throws Exception {
        Intent next = scan("https://example.com/menu");
        assertEquals(QRPreview2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/menu", next.getStringExtra("data"));
    }

    @Test
    public void emptyCodeShowsToastAndKeepsScanning() throws Exception {
        // An empty code starts nothing; only the toast ends scan's wait.
        assertEquals(null, scan(""));
        assertEquals("No Text in QR Code", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
