/*
 * Shows a notice dialog that cannot be cancelled, whose content, confirm and cancel texts come
 * from Builder as string resource ids, with 0 meaning the layout's own text stays. Two views come
 * from ButterKnife bindings, and initView finds the rest by id. The confirm button and the icon
 * both call missDialog and then close, while cancel calls cancel and then closes; each does so
 * only when a listener is set.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.TextStyleUtils;

public class NoBindDialog extends BaseDialogX {

    @BindView(R.id.tv_off_title)
    TextView tvOffline;
    @BindView(R.id.iv_offline)
    ImageView ivOffline;
    private OnSureClickListener listener;
    /**
     * String resource ids; 0 means not set.
     */
    private int tipsContent;
    private int nextText;
    private int cancelText;

    TextView tvContent;
    TextView tvCancel;
    TextView tvSure;
    TextView tvTitle;

    public NoBindDialog(Builder builder) {
        this.tipsContent = builder.tipsContent;
        this.nextText = builder.nextText;
        this.cancelText = builder.cancelText;
        this.listener = builder.onSureClickListener;
    }

    @Override
    protected void config(Dialog dialog) {
        // Back presses and outside taps do not close it; only the buttons and the icon do.
        setCancelable(false);
    }

    @Override
    protected void initView(View view) {

        tvContent = view.findViewById(R.id.tv_default_content);
        tvCancel = view.findViewById(R.id.tv_default_cancel);
        tvSure = view.findViewById(R.id.tv_default_sure);
        tvTitle = view.findViewById(R.id.tv_default_title);

        // Each text is applied only when a non-zero id was given; otherwise the layout default
        // remains.
        if (tipsContent != 0) {
            tvContent.setText(tipsContent);
        }
        if (nextText != 0) {
            tvSure.setText(nextText);
        }

        tvCancel.setOnClickListener(view1 -> {
            if (null != listener) {
                listener.cancel();
                dismiss();
            }
        });

        ivOffline.setOnClickListener(view1 -> {
            if (null != listener) {
                listener.missDialog();
                dismiss();
            }
        });

        // The cancel button is made visible only when cancel text was supplied.
        if (cancelText != 0) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelText);
        }

        // Confirm reports missDialog, not sure, the same as the icon does.
        tvSure.setOnClickListener(view1 -> {
            if (null != listener) {
                listener.missDialog();
                dismiss();
            }
        });

        tvOffline.setTypeface(TextStyleUtils.createTypeface(getActivity(), "pmzdbtt2.ttf"));
    }

    @Override
    protected void initOnStart() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = params.height;
        params.height = params.width;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    /**
     * Collects resource ids and a listener; build hands them to the dialog constructor.
     */
    public static class Builder {
        private int tipsContent;
        private int nextText;
        private int cancelText;
        private int title;
        private OnSureClickListener onSureClickListener;

        public Builder onSureClickListener(OnSureClickListener listener) {
            this.onSureClickListener = listener;
            return this;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder cancelText(int cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder nextText(int nextText) {
            this.nextText = nextText;
            return this;
        }


        public Builder tipsContent(int tipsContent) {
            this.tipsContent = tipsContent;
            return this;
        }

        public NoBindDialog build() {
            return new NoBindDialog(this);
        }
    }

    /**
     * Replaces the listener given through Builder; the click handlers read this field on each tap.
     */
    public void setListener(OnSureClickListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for the dialog's controls; within this file only cancel and missDialog are called.
     */
    public interface OnSureClickListener {
        void sure();

        void cancel();

        void missDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nobind;
    }
}
