/*
 * Camera preview that decodes frames for a QR code. The camera opens only once the surface has a
 * size (surfaceChanged) and startScan has been called, in whichever order these happen. While
 * scanning, a frame is handed to FrameDecoder on the single worker thread only if no decode is in
 * flight. The first result turns scanning off and goes to the callback. onLayout sizes the surface
 * to cover the whole view, centred, so any overflow is cut off at the edges. stopScan and
 * surfaceDestroyed release the camera.
 */
package com.brataro.wifimaster_fastsecuretest.awesomescanner.ui;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.scan.camera.CropRect;
import app.scan.camera.Dimension;
import app.scan.decode.FrameDecoder;

/**
 * Camera preview (android.hardware.Camera on a SurfaceView, centre-cropped to fill the view) that
 * decodes preview frames with FrameDecoder on a background thread until a QR code is found.
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Called on the decoder thread with the first code found after startScan(). */
    public interface DecodeCallback {
        void onDecoded(Result result);
    }

    private final SurfaceView surfaceView;
    /**
     * Hinted to QR codes only, and used only on the one decoder thread.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    // One decoder thread, which ends when idle.
    private final ThreadPoolExecutor decoder = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private DecodeCallback decodeCallback;
    private Camera camera;
    /**
     * Preview size in sensor orientation, not rotated. It is null until a camera opens, and while
     * it is null onLayout makes the surface fill the view.
     */
    private Dimension frameSize;
    private int rotation;
    private boolean surfaceReady;
    /**
     * Volatile because the UI thread and the decoder thread both read and write it.
     */
    private volatile boolean scanning;
    /**
     * Keeps at most one frame in decoding; frames that arrive meanwhile are dropped.
     */
    private volatile boolean decoding;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE)));
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /** Takes frames until a code is found; opens the camera once the preview surface exists. */
    public void startScan() {
        scanning = true;
        // If the surface is not ready yet, surfaceChanged opens the camera later. The null check
        // stops a second open.
        if (surfaceReady && camera == null) {
            openCamera();
        }
    }

    /** Stops scanning and releases the camera. */
    public void stopScan() {
        scanning = false;
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Cleared first so onPreviewFrame is not called again for a camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // No camera, or no permission yet: scanning waits for the next startScan().
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        // getRotation gives 0 to 3 quarter turns; multiplying by 90 gives degrees.
        int degrees = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
        // For example, sensor 90 with display 0 gives 90. Sensor 90 with display 270 gives
        // (90-270+360)%360 = 180. Adding 360 keeps the value non-negative before the modulo.
        rotation = (info.orientation - degrees + 360) % 360;
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameSize = new Dimension(size.width, size.height);
        camera.setDisplayOrientation(rotation);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (java.io.IOException e) {
            releaseCamera();
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        // frameSize is now known, so a new layout is needed to resize the surface.
        requestLayout();
    }

    /** The size the whole (rotated) frame is shown at: it covers the view and is centred on it. */
    private Dimension previewSize(int viewWidth, int viewHeight) {
        // At 90 or 270 degrees the frame shows rotated, so its width and height swap.
        int w = rotation % 180 == 0 ? frameSize.width : frameSize.height;
        int h = rotation % 180 == 0 ? frameSize.height : frameSize.width;
        // The larger ratio makes the preview cover both sides. A 1280x720 frame at 90 in a
        // 1080x2160 view becomes 720x1280, scale max(1.5, 1.6875) = 1.6875, giving 1215x2160.
        float scale = Math.max((float) viewWidth / w, (float) viewHeight / h);
        return new Dimension(Math.round(w * scale), Math.round(h * scale));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        Dimension preview = frameSize == null ? new Dimension(width, height) : previewSize(width, height);
        // Negative when the preview is wider than the view. In the example above, (1080-1215)/2 =
        // -67, so equal parts hang off both edges.
        int dx = (width - preview.width) / 2;
        int dy = (height - preview.height) / 2;
        surfaceView.measure(MeasureSpec.makeMeasureSpec(preview.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(preview.height, MeasureSpec.EXACTLY));
        surfaceView.layout(dx, dy, dx + preview.width, dy + preview.height);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = getWidth();
        int height = getHeight();
        // Drops frames when scanning is off, a decode is running, or the view has no size yet.
        if (!scanning || decoding || width == 0 || height == 0) {
            return;
        }
        // Set before the task is queued, so frames arriving while it runs are dropped.
        decoding = true;
        FrameDecoder frame = new FrameDecoder(data, frameSize, new Dimension(width, height), previewSize(width, height),
                new CropRect(0, 0, width, height), rotation, false);
        decoder.execute(() -> {
            Result result = null;
            try {
                result = frame.decode(reader);
            } catch (NotFoundException ignored) {
                // No code in this frame: the next one is tried.
            }
            // scanning is checked again because stopScan may have run during the decode. Setting
            // it false before the callback means only the first result is delivered.
            if (result != null && scanning) {
                scanning = false;
                // Runs on the decoder thread; setDecodeCallback must have been called before a
                // code is found.
                decodeCallback.onDecoded(result);
            }
            // Cleared after the callback, which lets the next frame in.
            decoding = false;
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface counts as ready from its first size change. The camera opens here if
        // startScan came first.
        surfaceReady = true;
        if (scanning && camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera goes with the surface; the next surfaceChanged reopens it if scanning is
        // still on.
        surfaceReady = false;
        releaseCamera();
    }
}
