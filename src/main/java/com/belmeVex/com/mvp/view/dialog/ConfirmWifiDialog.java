/*
 * Shows a Wi-Fi name and password in a popup with cancel and confirm buttons, and reports the tap
 * to an optional listener. The constructor stores both strings and then builds the view at once,
 * so the texts are fixed when the object is created. The click handlers read the listener field
 * only when tapped, so setListener can be called at any time before a click. showAtCenter dims the
 * host window and the dismiss listener restores it, so the context must be an Activity. The popup
 * width is the screen width minus a margin in which the int cast applies to density alone, so at
 * density 2.75 the margin is 2 * 2 * 20 = 80 px.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmeVex.com.R;

public class ConfirmWifiDialog extends PopupWindow {
    private Context context;
    /**
     * May stay null; both buttons still close the popup.
     */
    private OnMyCustomDialogListener listener;
    private String wifiName;
    private String password;

    public void setListener(OnMyCustomDialogListener listener) {
        this.listener = listener;
    }
    public ConfirmWifiDialog(Context mContext, String wifiName ,String password) {
        super(mContext);
        this.context = mContext;
        this.wifiName = wifiName;
        this.password = password;

        // init reads wifiName and password, so they must be assigned before this call.
        init();
    }

    private void init() {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_confirmwifi, null);
        TextView tv_WifiName = view.findViewById(R.id.tvWifiName);
        TextView tv_Password = view.findViewById(R.id.tv_WifiPassword);

        // The null checks let the layout leave out either text view without a crash.
        if(tv_WifiName != null){
            tv_WifiName.setText(wifiName);
        }
        if(tv_Password != null){
            tv_Password.setText(password);
        }

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        if (tvCancel != null)
        {
            tvCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                    // Dismissal follows the callback whether or not a listener is set.
                    dismiss();
                }
            });
        }
        if (tvConfirm != null)
        {
            tvConfirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null) {
                        listener.onPositiveClick();
                    }
                    dismiss();
                }
            });
        }
        /*
         * 设置PopupWindow的View
         */
        this.setContentView(view);
        /*
         * 设置PopupWindow弹出窗体的宽
         */
        this.setWidth(context.getResources().getDisplayMetrics().widthPixels - (int) context.getResources().getDisplayMetrics().density * 2 * 20);
        /*
         * 设置PopupWindow弹出窗体的高
         */
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /*
         * 设置PopupWindow弹出窗体的背景
         */
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_9_ffffff));
        /*
         * 设置PopupWindow弹出窗体可点击
         */
        this.setOutsideTouchable(true);
        // With focus and outside touch both enabled, a tap outside the popup dismisses it, which
        // also runs the dismiss listener below.
        this.setFocusable(true);

        // Runs on every dismissal, whether from a button, an outside tap or code, and puts the
        // host window back to full opacity. After show() the alpha was never lowered, so this just
        // sets 1.0 again.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) (context)).getWindow().getAttributes();
            lp.alpha = 1.0f;
            ((Activity) (context)).getWindow().setAttributes(lp);

        });
    }
    /**
     * 显示popupWindow
     * @param parent
     */
    public void show(View parent) {
        // Anchors the popup below the given view and leaves the background as it is.
        showAsDropDown(parent);
    }

    /**
     * 显示popupWindow在屏幕中心并使背景变暗
     */
    public void showAtCenter() {
        // Lowers the whole host window's alpha to 0.5 before showing. The dismiss listener undoes
        // this.
        WindowManager.LayoutParams lp = ((Activity) (context)).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) (context)).getWindow().setAttributes(lp);

        // Gravity.CENTER with zero offsets places the popup in the middle of the screen.
        showAtLocation(getContentView(),
                Gravity.CENTER,
                0,
                0);
    }

    /*点击菜单回调接口*/
    public interface OnMyCustomDialogListener {
        /**
         * Called just before the popup dismisses on a confirm tap.
         */
        void onPositiveClick();
        /**
         * Called just before the popup dismisses on a cancel tap.
         */
        void onNegativeClick();
    }
}
