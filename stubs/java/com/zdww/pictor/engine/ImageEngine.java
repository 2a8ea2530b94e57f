// Stand-in for Pictor's ImageEngine (com.zdww.pictor; an image picker that is not served): how the
// picker loads the thumbnails of its grid; GlideEngine is the library's Glide-based one.
package com.zdww.pictor.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
