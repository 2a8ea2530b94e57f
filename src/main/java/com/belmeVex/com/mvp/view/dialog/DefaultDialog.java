/*
 * Shows a non-cancelable confirm dialog whose title, message and button labels are string resource
 * ids supplied through the nested Builder. build copies the builder's fields into a new dialog.
 * initView applies each id only when it is non-zero, so any field left unset keeps the layout's
 * own text and visibility. Both buttons call the OnSureClickListener and then close the dialog,
 * but only when a listener is present.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;

public class DefaultDialog extends BaseDialogX {

    TextView tvCancel;
    TextView tvContent;
    TextView tvSure;
    TextView tvTitle;
    /**
     * Like the other int fields, holds a string resource id, where 0 means not set.
     */
    private int tipsContent;
    private OnSureClickListener listener;
    private int nextText;
    private int cancelText;
    private int title;


    /**
     * Copies the builder's current values. A later setListener call replaces the listener taken
     * from here.
     */
    public DefaultDialog(Builder builder) {
        title = builder.title;
        tipsContent = builder.tipsContent;
        nextText = builder.nextText;
        cancelText = builder.cancelText;
        listener = builder.onSureClickListener;
    }

    /**
     * Leaves every id at 0 and the listener null, so the layout's defaults show and the buttons do
     * nothing until setListener is called.
     */
    public DefaultDialog() {
    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.tv_default_content);
        tvCancel = view.findViewById(R.id.tv_default_cancel);
        tvSure = view.findViewById(R.id.tv_default_sure);
        tvTitle = view.findViewById(R.id.tv_default_title);

        // Android resource ids are never 0, so 0 safely marks a value the caller did not supply.
        if(tipsContent != 0){
            tvContent.setText(tipsContent);
        }
        if (nextText != 0) {
            tvSure.setText(nextText);
        }
        // Without a listener, a cancel tap neither calls back nor dismisses. Because config makes
        // the dialog non-cancelable, it then stays open.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
                dismiss();
            }
        });
        // Visibility is changed only when a label is given. Otherwise the visibility declared in
        // the layout stays.
        if (cancelText != 0) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelText);
        }
        if (title != 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvSure.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure();
                dismiss();
            }
        });
    }

    /**
     * Shows the existing Dialog. It returns quietly when no Dialog has been created yet.
     */
    public void show() {
        if (getDialog() == null) {
            return;
        }
        getDialog().show();
    }


    @Override
    protected void config(Dialog dialog) {
        // The back key and outside taps no longer close the dialog, so closing depends on the
        // buttons or on code calling dismiss.
        setCancelable(false);
    }

    @Override
    protected void initOnStart() {
        // Skips window setup when there is no Dialog.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = p.height;
        p.height = p.width;
        // Dims whatever is behind the dialog by half.
        p.dimAmount = 0.5f;
        window.setAttributes(p);
    }

    public void setListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    public interface OnSureClickListener {
        void sure();

        void cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_default;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    /**
     * Every field starts at 0 or null, which initView treats as unset.
     */
    public static class Builder {
        private DefaultDialog.OnSureClickListener onSureClickListener;
        private int nextText;
        private int cancelText;
        private int title;
        private int tipsContent;


        public DefaultDialog.Builder onSureClickListener(DefaultDialog.OnSureClickListener onSureClickListener) {
            this.onSureClickListener = onSureClickListener;
            return this;
        }

        public DefaultDialog.Builder title(int title) {
            this.title = title;
            return this;
        }
        public DefaultDialog.Builder cancelText(int cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DefaultDialog.Builder nextText(int nextText) {
            this.nextText = nextText;
            return this;
        }
        public DefaultDialog.Builder tipsContent(int tipsContent) {
            this.tipsContent = tipsContent;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public DefaultDialog build() {
            return new DefaultDialog(this);
        }
    }
}
