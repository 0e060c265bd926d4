package common.util;

import app.scan.camera.CropRect;
import app.scan.camera.Dimension;

public final class Utils {

    /**
     * Maps rect, given on the visible area cropArea, into a width x height frame. The preview
     * (previewSize) is centred on the visible area and shows the whole frame.
     */
    public static CropRect computeCropRect(int width, int height, CropRect rect, Dimension cropArea, Dimension previewSize) {
        int dx = (previewSize.width - cropArea.width) / 2;
        int dy = (previewSize.height - cropArea.height) / 2;
        float sx = (float) width / previewSize.width;
        float sy = (float) height / previewSize.height;
        return new CropRect(
                Math.max(Math.round((rect.left + dx) * sx), 0),
                Math.max(Math.round((rect.top + dy) * sy), 0),
                Math.min(Math.round((rect.right + dx) * sx), width),
                Math.min(Math.round((rect.bottom + dy) * sy), height));
    }
}
