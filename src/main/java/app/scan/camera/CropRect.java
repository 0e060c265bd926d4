package app.scan.camera;

/** A rectangle in pixels: left and top inclusive, right and bottom exclusive. */
public final class CropRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public CropRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }
}
