/* Stand-in for Glide's RequestBuilder: into(view) sets the loaded drawable resource on the view. */
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestBuilder {
    final int resId;

    RequestBuilder(int resId) {
        this.resId = resId;
    }

    public void into(ImageView view) {
        view.setImageResource(resId);
    }
}
