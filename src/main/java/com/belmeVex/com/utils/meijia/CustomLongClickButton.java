/*
 * Button whose long-press delay is set by setLongClickTime, default 1000 ms, by rewriting the
 * delay of the long-press check runnable that the view posts for itself.
 */
package com.belmeVex.com.utils.meijia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

public class CustomLongClickButton extends Button {
    private long mLongClickDelayTime = 1000L;

    public CustomLongClickButton(Context context) {
        super(context);
    }

    public CustomLongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        // 替换系统长按检测任务的延迟时间
        if (TextUtils.equals("CheckForLongPress", action.getClass().getSimpleName())) {
            // The match is by simple class name alone, so every other posted runnable keeps its
            // own delay.
            delayMillis = mLongClickDelayTime;
        }
        Log.d("CustomLongClickView", "action:" + action);
        return super.postDelayed(action, delayMillis);
    }

    public void setLongClickTime(long longClickTime) {
        // Takes effect on the next press, since the delay is read when the check is posted.
        this.mLongClickDelayTime = longClickTime;
    }
}
