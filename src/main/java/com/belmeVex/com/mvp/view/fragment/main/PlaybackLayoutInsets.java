/*
 * Adds the status bar height to a root view's existing top padding and leaves the other three
 * sides as they are. A null root is ignored.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.content.Context;
import android.view.View;

import com.belmeVex.com.utils.ScreenUtils;

/**
 * 把 StatusBar 占用高度作为顶部 padding 注入 root view。
 *
 * 通过 {@link ScreenUtils#getStatusHeight} 取值;若结果不大于 0 则回退到 24dp 估算值。
 */
final class PlaybackLayoutInsets {
    private PlaybackLayoutInsets() {}

    static void applyStatusBarTopPadding(View root) {
        if (root == null) return;
        Context ctx = root.getContext();
        int statusH = ScreenUtils.getStatusHeight(ctx);
        if (statusH <= 0) {
            // Rounds to the nearest pixel: at density 2.75, 24 * 2.75 + 0.5 = 66.5, which casts to
            // 66.
            statusH = (int) (24 * ctx.getResources().getDisplayMetrics().density + 0.5f);
        }
        // The height is added to the current top padding rather than replacing it, so each call
        // grows the top padding by another statusH.
        root.setPadding(root.getPaddingLeft(),
                root.getPaddingTop() + statusH,
                root.getPaddingRight(),
                root.getPaddingBottom());
    }
}
