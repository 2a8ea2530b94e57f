/*
 * Overlays a lazily inflated hint panel with an icon and text on the layout. The panel is built on
 * the first show call and added as a child; after that show and hide switch its visibility between
 * VISIBLE and INVISIBLE. setIcon and setHint do nothing until show has run once, because their
 * views exist only after inflation. Click listeners go to the panel while it is showing, and to
 * this layout otherwise.
 */
package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belmeVex.com.R;

public final class HintLayout extends FrameLayout {

    private ViewGroup mMainLayout;
    private ImageView mImageView;
    private TextView mTextView;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Being clickable and focusable lets this layout take touches and focus that would otherwise
     * reach views beneath it.
     */
    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 显示提示布局
     */
    public void show() {
        // The inflation happens at most once, because mMainLayout stays set afterward.
        if (mMainLayout == null) {
            initLayout();
        }
        if (isShow()) {
            return;
        }
        mMainLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏提示布局
     */
    public void hide() {
        if (mMainLayout == null || !isShow()) {
            return;
        }
        // INVISIBLE keeps the panel's space in layout, unlike GONE.
        mMainLayout.setVisibility(INVISIBLE);
    }

    /**
     * 是否在显示中
     */
    public boolean isShow() {
        return mMainLayout != null && mMainLayout.getVisibility() == VISIBLE;
    }

    /**
     * 设置图标
     */
    public void setIcon(int id) {
        setIcon(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * Before the first show the image view is null, so the drawable is dropped silently and not
     * applied later.
     */
    public void setIcon(Drawable drawable) {
        if (mImageView == null) {
            return;
        }
        mImageView.setImageDrawable(drawable);
    }

    /**
     * 设置提示
     */
    public void setHint(int id) {
        setHint(getResources().getString(id));
    }

    /**
     * 设置提示
     */
    public void setHint(CharSequence text) {
        // A null text is ignored instead of clearing the current hint.
        if (mTextView == null || text == null) {
            return;
        }
        mTextView.setText(text);
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // 加载过渡布局
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
        mImageView = mMainLayout.findViewById(R.id.iv_hint_icon);
        mTextView = mMainLayout.findViewById(R.id.iv_hint_text);
        if (mMainLayout.getBackground() == null) {
            // android.R.color.white is a colour, not an attribute: read as a styled attribute it
            // gave no drawable, so it is set as a resource.
            mMainLayout.setBackgroundResource(android.R.color.white);
        }
        // Inflation passed attachToRoot false, so the panel is added here explicitly.
        addView(mMainLayout);
    }

    /**
     * {@link View#setOnClickListener}
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes to the panel only if it is visible at the time of the call; setting it
        // before the first show attaches it to this layout instead.
        if (isShow()) {
            mMainLayout.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }
}
