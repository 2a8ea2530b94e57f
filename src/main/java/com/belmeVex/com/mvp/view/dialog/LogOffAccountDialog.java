/*
 * Shows a confirmation dialog with a title set by the caller plus confirm and cancel buttons,
 * built on BaseDialogX hooks. initView wires the views, initOnStart sizes the window, and setStyle
 * and getLayoutId supply the theme and the layout. Confirm plays a bounce animation, waits 125 ms,
 * closes and then notifies the listener; cancel does the same without notifying anyone.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class LogOffAccountDialog extends BaseDialogX {

    private OnSignOutListener listener;

    private String title;

    private TextView tvTitle;

    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Must be called before initView runs, because the title is copied into the view only there.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void config(Dialog dialog) {

    }

    @Override
    protected void initView(View view) {
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        Typeface typefaceMedium = TextStyleUtils.createTypeface(requireContext(), "pingfang_medium.ttf");

        tvTitle.setTypeface(TextStyleUtils.createTypeface(getActivity(), "pmzdbtt2.ttf"));
        tvTitle.setTypeface(typefaceMedium);

        tvConfirm.setTypeface(typefaceMedium);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps during the delay, so next fires only once per confirm press.
                v.setClickable(false);
                view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
                XBounceUtil.startXBounce(v);
                // The delay lets the bounce show before the dialog closes; the listener is called
                // after dismiss.
                new Handler().postDelayed(() -> {
                    dismiss();
                    if (listener!= null)
                        listener.next();
                }, 125);
            }
        });
        tvCancel.setTypeface(typefaceMedium);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.tv_cancel_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
                XBounceUtil.startXBounce(v);
                new Handler().postDelayed(() -> dismiss(), 125);
            }
        });
    }

    @Override
    protected void initOnStart() {
        // Centers the window at 76% of screen width with content height and 40% dimming; for
        // example, a 1080px-wide screen gives 820px.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.width = (int) (getScreenWidth() * 0.76f);
        params.height =WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    public void setListener(OnSignOutListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_out_flat;
    }

    /**
     * Called once the user confirms, after the dialog has been dismissed.
     */
    public interface OnSignOutListener {
        void next();
    }

    /**
     * Reads the full display width in pixels from the default display's metrics.
     */
    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
