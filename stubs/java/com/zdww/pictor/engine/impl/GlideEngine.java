// Stand-in for Pictor's GlideEngine (com.zdww.pictor; an image picker that is not served): the
// picker's thumbnails loaded through Glide (served), square, centre-cropped to the size asked.
package com.zdww.pictor.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zdww.pictor.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).centerCrop();
        if (resize > 0) options = options.override(resize, resize);
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }
}
