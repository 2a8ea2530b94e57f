/*
 * Gives a view a quick horizontal wobble: over 200 ms its scaleX runs 1.0, 0.8, 1.0, 0.9, 1.0,
 * 0.96, 1.0, 0.98, 1.0, each dip shallower than the last, and scaleY is left alone.
 */
package com.belmeVex.com.utils.ui;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 抖动Util
 */
public class XBounceUtil {

    //view控annimation
    public static void startXBounce(final View view) {
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.9f, 1.0f,0.96f,1.0f,0.98f,1.0f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
   		@Override
   		public void onAnimationUpdate(ValueAnimator animation) {
   			float scale = (float)animation.getAnimatedValue();
   			view.setScaleX(scale);
   		}
   	});
   	va.setDuration(200);
   	va.start();
    }
}
