/*
 * Asks the user to confirm signing out. initView styles the texts and wires two buttons. Cancel
 * plays a press animation and dismisses after 125 ms. Confirm does the same and then calls the
 * OnSignOutListener, if one was set through setListener before the delayed step runs. initOnStart
 * sizes the window to 76% of the screen width.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class SignOutDialog extends BaseDialogX {
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTitle;
    /**
     * Optional and set by the caller. It is read only when Confirm's delayed step runs, so it can
     * be set at any time before then.
     */
    private SignOutDialog.OnSignOutListener listener;

    @Override
    protected void initView(final View view) {
        this.tvConfirm = view.findViewById(R.id.tvConfirm);
        this.tvCancel = view.findViewById(R.id.tvCancel);
        this.tvTitle = view.findViewById(R.id.tvTitle);
        final Typeface typeface = TextStyleUtils.createTypeface(requireContext(), "pingfang_medium.ttf");
        final Typeface typeface1 = TextStyleUtils.createTypeface(getActivity(), "pmzdbtt2.ttf");
        tvTitle.setTypeface(typeface1);
        tvTitle.setTypeface(typeface);
        this.tvConfirm.setTypeface(typeface);
        this.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the button stops further taps from scheduling another dismiss and a
                // second onSignOut during the 125 ms wait.
                v.setClickable(false);
                view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
                XBounceUtil.startXBounce(v);
                new Handler().postDelayed(() -> {
                    // Dismisses first and then notifies, so the listener runs while the dialog is
                    // already closing.
                    SignOutDialog.this.dismiss();
                    if (listener != null) {
                        listener.onSignOut();
                    }
                }, 125L);
            }
        });
        this.tvCancel.setTypeface(typeface);
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                view.findViewById(R.id.tv_cancel_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
                XBounceUtil.startXBounce(v);
                new Handler().postDelayed(() -> {
                    SignOutDialog.this.dismiss();
                }, 125L);
            }
        });
    }

    @Override
    protected void initOnStart() {
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.dimAmount = 0.4F;
        // 76% of the screen width, so 1080 px gives 820 px after truncating 820.8; height is
        // WRAP_CONTENT.
        params.width = (int)((float)this.getScreenWidth() * 0.76F);
        params.height = -2;
        params.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(params);
    }

    public void setListener(final SignOutDialog.OnSignOutListener listener) {
        this.listener = listener;
    }

    public int getScreenWidth() {
        WindowManager manager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void config(@NonNull Dialog dialog) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_out_flat;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    /**
     * Callback for a confirmed sign-out. It is called from the Handler post created in the click
     * listener, so it runs after the 125 ms delay.
     */
    public interface OnSignOutListener {
        void onSignOut();
    }
}
