/*
 * Collects a new name in a validating text field and hands it to an UpdateNameDialog.OnUpdateName
 * callback. The argument bundle picks one of two regex rules, which initView reads back. The
 * field's text-changed listener records whether the current input passes and toggles a tip or
 * error line. After a 125 ms press animation, Confirm refuses empty text, then text that failed
 * the rule, and otherwise dismisses and passes the text on. Cancel only dismisses.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.ValidatorEditText;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class UpdateFriendNameDialog extends BaseDialogX {

    private static final String ARG_SHARED_EDIT = "isSharedEdit";
    /**
     * Selects the validation rule in initView. It is fixed at construction and kept in the
     * arguments, so a dialog the framework re-creates keeps its rule.
     */
    private boolean isSharedEdit;
    private ValidatorEditText etNameNew;
    private TextView tvConfirm;
    private TextView tvCancel;
    /**
     * Shares its callback type with UpdateNameDialog, so one handler can serve both dialogs.
     */
    private UpdateNameDialog.OnUpdateName onUpdateName;
    /**
     * Holds the last regex verdict from the text-changed listener. It stays false until the field
     * reports a passing input, so Confirm rejects until then.
     */
    private boolean passwordValidate = false;
    private View et_underLine;

    /**
     * The form the framework calls when it re-creates the dialog, e.g. after a rotation.
     */
    public UpdateFriendNameDialog() {
    }

    public UpdateFriendNameDialog(boolean isSharedEdit) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHARED_EDIT, isSharedEdit);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        // requireArguments throws if no bundle was set, so the no-argument constructor depends on
        // the framework restoring the saved arguments.
        isSharedEdit = requireArguments().getBoolean(ARG_SHARED_EDIT);
        this.tvConfirm = view.findViewById(R.id.tvConfirm);
        this.tvCancel = view.findViewById(R.id.tvCancel);
        this.etNameNew = view.findViewById(R.id.etNameNew);
        this.et_underLine=view.findViewById(R.id.et_viewNameNew);
        Typeface regularTypeface = TextStyleUtils.createTypeface(this.requireContext(), "pingfang_medium.ttf");

        this.etNameNew.setTypeface(regularTypeface);
        this.tvCancel.setTypeface(regularTypeface);
        this.tvCancel.setOnClickListener((v) -> {
            view.findViewById(R.id.tv_cancel_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
            XBounceUtil.startXBounce(v);
            (new Handler()).postDelayed(() -> {
                this.dismiss();
            }, 125L);
        });
        this.tvConfirm.setTypeface(regularTypeface);
        this.tvConfirm.setOnClickListener((v) -> {
            view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
            XBounceUtil.startXBounce(v);
            (new Handler()).postDelayed(() -> {
                // Checks run in this order: empty text gets the input-name toast, then text that
                // failed the rule gets the invalid toast. In each case the confirm icon switches
                // to the negative drawable and the dialog stays open.
                if (TextUtils.isEmpty(this.etNameNew.getText().toString())) {
                    ToastUtils.showToast(R.string.toast_input_newname);
                    view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_negative_icon);
                } else if (!passwordValidate) {
                    ToastUtils.showToast("密码不合法，请重新输入");
                    view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_negative_icon);
                } else {
                    // The text is read again after dismiss, so the callback gets what the field
                    // held when the check ran.
                    this.dismiss();
                    if (this.onUpdateName != null) {
                        this.onUpdateName.onUpdateName(this.etNameNew.getText().toString());
                    }

                }
            }, 125L);
        });
        TextView tips = view.findViewById(R.id.tv_validate_tip);
        TextView error = view.findViewById(R.id.tv_validate_tip_error);
        // Shared rule: one CJK ideograph, then either 1–13 more ideographs or 1–12 ideographs and
        // a final digit, so 2 to 14 characters in all. For example, two ideographs pass, one
        // ideograph fails, and any letter fails. The layout's own tip texts are kept.
        if (isSharedEdit) {
            this.etNameNew.setRegexp("^[\\u4e00-\\u9fa5]([\\u4e00-\\u9fa5]{1,13}|[\\u4e00-\\u9fa5]{1,12}[0-9])$");
        } else {
            // Other rule: a CJK ideograph or ASCII letter first, then any 1–13 characters, so 2 to
            // 14 in all; "a1" passes and "1a" fails. The tip and error lines get the nickname
            // texts.
            this.etNameNew.setRegexp("^[\\u4e00-\\u9fa5a-zA-Z].{1,13}$");
            tips.setText(R.string.update_nickname_rule);
            error.setText(R.string.update_nickname_error);
        }
        // Runs on every change. pass is stored even for empty input. The underline takes one
        // colour while there is text and another when the field is empty.
        this.etNameNew.setOnTextChangedListener((pass, input) -> {
            passwordValidate = pass;
            if (!TextUtils.isEmpty(input)) {
                et_underLine.setBackgroundColor( Color.parseColor("#5ED5FF"));
                //显示正确
                if (pass) {
                    tips.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                    //显示错误
                } else {
                    tips.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            } else {
                // Empty input always shows the tip and never the error, whatever pass says.
                tips.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                et_underLine.setBackgroundColor( Color.parseColor("#CBCDDB"));
            }
        });
    }

    @Override
    protected void initOnStart() {
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.dimAmount = 0.4F;
        // 67% of the screen width, so 1080 px gives 723 px after truncating 723.6.
        params.width = (int)((float)this.getScreenWidth() * 0.67F);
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

    public void setOnUpdateName(UpdateNameDialog.OnUpdateName onUpdateName) {
        this.onUpdateName = onUpdateName;
    }

    @Override
    protected void config(@NonNull Dialog dialog) {
    }

    public int getLayoutId() {
        return R.layout.dialog_update_friend_name;
    }

    protected int setStyle() {
        return R.style.DialogFragment;
    }

}
