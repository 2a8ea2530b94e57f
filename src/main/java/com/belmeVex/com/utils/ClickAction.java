/*
 * Lets an implementer register itself as the click listener for many views by id, finding each
 * through its own findViewById; onClick does nothing by default.
 */
package com.belmeVex.com.utils;

import android.view.View;

public interface ClickAction extends View.OnClickListener {

    /**
     * 设置点击事件
     *
     * @param ids               id 数组
     */
    default void setOnClickListener(int... ids) {
        for (int id : ids) {
            // Each id must resolve to a view, or this call throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 查找 View
     */
    <V extends View> V findViewById(int id);

    @Override
    default void onClick(View v) {}
}
