/*
 * Lets the user enter a new nickname. initView styles the title, the old-name line and the input,
 * shows the current nickname parsed from the stored user JSON, and wires Cancel and Confirm with a
 * 125 ms press animation. Confirm refuses empty input with a toast. Any other text dismisses the
 * dialog and goes to the OnUpdateName callback, with no format check. initOnStart sizes the window
 * to 76% of the screen width.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class UpdateNameDialog extends BaseDialogX {
    private EditText etNameNew;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvNameOld;
    /**
     * Optional and set through setOnUpdateName; it is read only when Confirm runs with non-empty
     * text.
     */
    private OnUpdateName onUpdateName;

    public UpdateNameDialog() {
    }

    @Override
    protected void initView(final View view) {
        this.tvConfirm = view.findViewById(R.id.tvConfirm);
        this.tvCancel = view.findViewById(R.id.tvCancel);
        this.etNameNew = view.findViewById(R.id.etNameNew);
        this.tvNameOld = view.findViewById(R.id.tvNameOld);
        Typeface regularTypeface = TextStyleUtils.createTypeface(this.requireContext(), "pingfang_medium.ttf");
        TextView dialogTitle=view.findViewById(R.id.tvTitle);
        dialogTitle.setTypeface(regularTypeface);
        this.tvNameOld.setTypeface(regularTypeface);
        this.etNameNew.setTypeface(regularTypeface);
        // The user is stored as JSON under "user". If parsing gives no bean or the bean has no
        // data, the old-name line keeps its layout text.
        String userJson = MMKVHelper.getInstance().getDefault().decodeString("user");
        Gson gson = new Gson();
        LoginBean userBean = gson.fromJson(userJson, LoginBean.class);
        if (userBean != null && userBean.data != null) {
            // String concatenation turns a null nickname into the text "null" after the prefix.
            this.tvNameOld.setText("当前昵称:" + userBean.data.nickname);
        }

        this.tvCancel.setTypeface(regularTypeface);
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                view.findViewById(R.id.tv_cancel_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
                XBounceUtil.startXBounce(v);
                (new Handler()).postDelayed(() -> {
                    UpdateNameDialog.this.dismiss();
                }, 125L);
            }
        });
        this.tvConfirm.setTypeface(regularTypeface);
        this.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
                XBounceUtil.startXBounce(v);
                (new Handler()).postDelayed(() -> {
                    // Only emptiness is checked, so text made only of spaces counts as non-empty
                    // and is passed on.
                    if (TextUtils.isEmpty(UpdateNameDialog.this.etNameNew.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_input_newname);
                        // Marks the failed attempt on the icon and keeps the dialog open for
                        // another try.
                        view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_negative_icon);
                    } else {
                        // Dismisses before calling back, and reads the field again for the value
                        // handed over.
                        UpdateNameDialog.this.dismiss();
                        if (UpdateNameDialog.this.onUpdateName != null) {
                            UpdateNameDialog.this.onUpdateName.onUpdateName(UpdateNameDialog.this.etNameNew.getText().toString());
                        }

                    }
                }, 125L);
            }
        });
    }

    @Override
    protected void initOnStart() {
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.dimAmount = 0.4F;
        // 76% of the screen width, so 1080 px gives 820 px; height is WRAP_CONTENT.
        params.width = (int)((float)this.getScreenWidth() * 0.76F);
        params.height = -2;
        params.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(params);
    }

    public int getScreenWidth() {
        WindowManager manager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void setOnUpdateName(final UpdateNameDialog.OnUpdateName onUpdateName) {
        this.onUpdateName = onUpdateName;
    }

    @Override
    protected void config(@NonNull Dialog dialog) {
    }

    public int getLayoutId() {
        return R.layout.dialog_upate_name_flat;
    }

    protected int setStyle() {
        return R.style.DialogFragment;
    }

    /**
     * Receives the entered name. UpdateFriendNameDialog also uses this type and adds its own
     * format check before calling it.
     */
    public interface OnUpdateName {
        void onUpdateName(final String name);
    }
}
