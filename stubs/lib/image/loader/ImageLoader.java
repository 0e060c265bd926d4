/*
 * Stand-in for the image-loading library behind lib.image.loader.ImageLoader (Glide's call shape):
 * with(ctx).load(resId).into(view) sets the drawable (an animated GIF shows its first frame).
 */
package lib.image.loader;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
    int resId;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resId);
    }
}
