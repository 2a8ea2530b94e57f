/*
 * Shows a small menu with Wi-Fi setting, unpair and share entries at a screen position supplied
 * through setLocation. It passes the tapped entry to a listener and then closes. Clicks reach
 * onViewClicked through the HomeMenuDialog_ViewBinding class, which ButterKnife connects for the
 * @OnClick annotation. setLocation must be called before the dialog starts, because initOnStart
 * reads its coordinates.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.mvp.model.data.Location;

public class HomeMenuDialog extends BaseDialogX {
    private OnDialogClickListener onDialogClickListener;
    private Location location;

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void config(Dialog dialog) {
    }

    @Override
    protected void initOnStart() {
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.dimAmount = 0.40f;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // START | TOP makes x and y offsets from the screen's top-left corner, so the menu's own
        // top-left corner lands at the location.
        windowParams.gravity = Gravity.START | Gravity.TOP;
        // Fractional coordinates are truncated toward zero.
        windowParams.x = (int)location.getX();
        windowParams.y = (int)location.getY();
        getDialog().getWindow().setAttributes(windowParams);
    }

    @OnClick({R.id.tv_wifi_setting, R.id.tv_unpair, R.id.tv_share})
    public void onViewClicked(View view) {
        // The listener is called without a null check, so it must be set before any entry is
        // tapped.
        switch (view.getId()) {
            case R.id.tv_wifi_setting:
               onDialogClickListener.settingWiFi();
               break;
            case R.id.tv_unpair:
                onDialogClickListener.unpair();
                break;
            case R.id.tv_share:
                onDialogClickListener.share();
                break;
            default:
                break;
        }
        // Closes the menu after every tap, including an unknown id.
        dismiss();
    }
    /**
     * Returns a point 12 dp below the view's top-left corner on screen. For example, a view at
     * (40, 300) at density 3 gives (40, 336).
     */
    private Location getLocation(View parent){
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        return new Location(location[0], location[1]+SizeUtils.dp2px(12));
    }

    public void setLocation(Location location){
        this.location = location;
    }

    public interface OnDialogClickListener {
        void settingWiFi();
        void unpair();
        void share();
    }
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_menu;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }
}
