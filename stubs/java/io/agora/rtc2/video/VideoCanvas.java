// Stand-in for Agora RTC 4.x's VideoCanvas (the served 4.2.6 AAR needs native libraries and
// lacks the (View, int, int, int) constructor): where and how one user's video is drawn.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    /** Fills the view, cropping the video. */
    public static final int RENDER_MODE_HIDDEN = 1;
    /** Shows the whole video inside the view. */
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int mirrorMode;
    public int uid;

    public VideoCanvas(View view) {
        this(view, RENDER_MODE_HIDDEN, 0, 0);
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this(view, renderMode, 0, uid);
    }

    public VideoCanvas(View view, int renderMode, int mirrorMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.mirrorMode = mirrorMode;
        this.uid = uid;
    }
}
