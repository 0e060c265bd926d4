/* Stand-in for Google Mobile Ads' MediaContent: a native ad's media, with its video controller. */
package com.google.android.gms.ads;

public class MediaContent {
    public final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
