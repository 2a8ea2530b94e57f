// Stand-in for PhotoView (com.github.chrisbanes:PhotoView; only on JitPack, not served). The app
// uses it as an ImageView in a layout (Glide loads into it, setVisibility shows it), so this is a
// plain ImageView with the constructors layout inflation needs.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
