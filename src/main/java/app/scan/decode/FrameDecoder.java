/*
 * Decodes a barcode from one camera preview frame with ZXing. The constructor only stores the
 * inputs. decode rotates the YUV buffer into a new array when a rotation is set, swaps width and
 * height for quarter turns, and gets the crop rectangle in the upright frame from
 * Utils.computeCropRect. It then tries the reader on that crop, and on its inverse if nothing is
 * found. The reader is reset after each call, so one instance can be reused across frames.
 */
package app.scan.decode;

import app.scan.camera.CropRect;
import app.scan.camera.Dimension;

import common.util.Utils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class FrameDecoder {

    /**
     * decode never writes to this buffer; a rotation fills a fresh array instead.
     */
    public final byte[] data;
    public final Dimension frameSize;
    public final Dimension cropArea;
    public final Dimension previewSize;
    public final CropRect rect;
    public final int rotation;
    public final boolean inverted;

    public FrameDecoder(byte[] data,
                        Dimension frameSize,
                        Dimension cropArea,
                        Dimension previewSize,
                        CropRect rect,
                        int rotation,
                        boolean inverted) {
        this.data = data;
        this.frameSize = frameSize;
        this.cropArea = cropArea;
        this.previewSize = previewSize;
        this.rect = rect;
        this.rotation = rotation;
        this.inverted = inverted;
    }

    public Result decode(MultiFormatReader multiFormatReader) throws NotFoundException {
        Dimension frameSize = this.frameSize;
        int frameWidth = frameSize.width;
        int frameHeight = frameSize.height;

        byte[] frameData = this.data;

        int rotation = this.rotation;
        if (rotation != 0 && rotation != 360) {
            if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
                throw new IllegalArgumentException("Invalid rotation (valid: 0, 90, 180, 270)");
            }

            // Rotate the YUV frame: Y plane first, then the interleaved chroma pairs
            byte[] rotatedData = new byte[frameData.length];
            int yOffset = frameWidth * frameHeight;
            boolean swap = rotation % 180 != 0;
            // At 90, (x, y) lands at (frameHeight-1-y, x) in rows of width frameHeight. At 180
            // both axes are mirrored. At 270, (x, y) goes to (y, frameWidth-1-x).
            boolean flipX = rotation % 270 != 0;
            boolean flipY = rotation >= 180;
            for (int y = 0; y < frameHeight; y++) {
                for (int x = 0; x < frameWidth; x++) {
                    int yi = (y * frameWidth) + x;
                    // Each 2x2 block of luma pixels shares one chroma pair, found by halving the
                    // row and clearing the low bit of x: pixel (3, 5) reads from yOffset +
                    // 2*frameWidth + 2.
                    int ui = yOffset + ((y >> 1) * frameWidth) + (x & ~1);
                    int vi = ui + 1;
                    int wOffset = swap ? frameHeight : frameWidth;
                    int hOffset = swap ? frameWidth : frameHeight;
                    int newXOffset = swap ? y : x;
                    int newYOffset = swap ? x : y;
                    if (flipX) {
                        newXOffset = wOffset - newXOffset - 1;
                    }
                    if (flipY) {
                        newYOffset = hOffset - newYOffset - 1;
                    }
                    int fi = (newYOffset * wOffset) + newXOffset;
                    int fui = yOffset + ((newYOffset >> 1) * wOffset) + (newXOffset & ~1);
                    int fvi = fui + 1;
                    rotatedData[fi] = (byte) (frameData[yi] & 0xFF);
                    // Every pixel of a block rewrites that block's destination pair, and the last
                    // write stays.
                    rotatedData[fui] = (byte) (frameData[ui] & 0xFF);
                    rotatedData[fvi] = (byte) (frameData[vi] & 0xFF);
                }
            }


            frameData = rotatedData;
        }

        int width;
        int height;
        // 360 takes the unswapped branch, like 0.
        if (rotation == 90 || rotation == 270) {
            width = frameHeight;
            height = frameWidth;
        } else {
            width = frameWidth;
            height = frameHeight;
        }

        CropRect scaledRect = Utils.computeCropRect( width, height, rect,cropArea,previewSize);

        int scaledWidth = scaledRect.width();
        int scaledHeight = scaledRect.height();

        // An empty crop returns null rather than throwing, so callers must handle null as well as
        // NotFoundException.
        if (scaledWidth < 1 || scaledHeight < 1) {
            return null;
        }
        // The last argument is ZXing's reverseHorizontal flag, so inverted mirrors the crop left
        // to right; colour inversion happens only in the fallback below.
        LuminanceSource source = new PlanarYUVLuminanceSource(frameData, width, height, scaledRect.left, scaledRect.top, scaledWidth, scaledHeight, inverted);
        try {
            try {
                return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (NotFoundException e) {
                return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
            }
        } finally {
            // Runs whether decoding succeeded or threw, including when the second
            // NotFoundException propagates, clearing per-decode state.
            multiFormatReader.reset();
        }
    }
}
