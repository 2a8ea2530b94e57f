// Stand-in for BlurView (com.github.Dimezis:BlurView; only on JitPack, not served). The app only
// finds it in a layout by id, so this is a plain FrameLayout holding its children, drawn without
// the blur, with the constructors layout inflation needs.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
