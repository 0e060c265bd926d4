/*
 * Stand-in for Glide (com.bumptech.glide), the image-loading library:
 * with(ctx).load(resId).into(view) sets the drawable (an animated GIF shows its first frame).
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
