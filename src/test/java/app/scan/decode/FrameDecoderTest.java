/*
 * Builds a synthetic camera frame holding a QR code and checks that FrameDecoder reads the text at
 * rotation 0 and 90, and returns null when the crop is empty.
 */
package app.scan.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.scan.camera.CropRect;
import app.scan.camera.Dimension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Arrays;
import org.junit.Test;

public class FrameDecoderTest {
    private static final int W = 240, H = 160;

    /** A W x H frame (Y plane, then chroma pairs at half height) with a QR code of text in the middle. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        // A 4:2:0 frame needs W*H luma bytes plus half as many chroma bytes: 240*160*3/2 = 57600.
        byte[] data = new byte[W * H * 3 / 2];
        // 128 leaves the chroma neutral; the luma plane is overwritten below.
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // Centres the 120-pixel code: offsets (240-120)/2 = 60 and (160-120)/2 = 20, so it
                // covers x 60..179 and y 20..139.
                int qx = x - (W - 120) / 2, qy = y - (H - 120) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < 120 && qy < 120 && qr.get(qx, qy);
                data[y * W + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    private static FrameDecoder decoder(byte[] data, int rotation, CropRect rect) {
        // At 90 degrees the view is 160 x 240, the frame's sides swapped; the same view size is
        // passed for both view arguments.
        Dimension view = rotation == 90 ? new Dimension(H, W) : new Dimension(W, H);
        return new FrameDecoder(data, new Dimension(W, H), view, view, rect, rotation, false);
    }

    @Test
    public void decodesQrFrameRotated0And90() throws Exception {
        byte[] data = frame("hello scanner");
        assertEquals("hello scanner",
                decoder(data, 0, new CropRect(0, 0, W, H)).decode(new MultiFormatReader()).getText());
        assertEquals("hello scanner",
                decoder(data, 90, new CropRect(0, 0, H, W)).decode(new MultiFormatReader()).getText());
    }

    @Test
    public void emptyCropGivesNull() throws Exception {
        // The rectangle's first and third values are both 20, which this test treats as an empty
        // crop; the decoder must return null rather than throw.
        assertNull(decoder(frame("x"), 0, new CropRect(20, 20, 20, 60)).decode(new MultiFormatReader()));
    }
}
