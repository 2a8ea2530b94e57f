/*
 * Shows a dialog that the user cannot cancel. Its content text, confirm label and cancel label
 * come from string resource ids set on the nested Builder, and the user's choice goes back through
 * OnSureClickListener. The constructor copies the Builder's values. initView then applies them to
 * the inflated dialog_offline layout and wires the three clickable views. A zero id means "keep
 * the layout's own text", so only non-zero ids replace text. Each click handler calls the listener
 * and then dismisses, so with no listener set the clicks do nothing.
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

public class OfflineDialog extends BaseDialogX {
  TextView tvTitle, tvContent, tvCancel, tvSure;
  @BindView(R.id.tv_offline) TextView tvOffline;
  @BindView(R.id.iv_offline) ImageView ivOffline;
  /**
   * String resource ids copied from the Builder; 0 is the unset value that initView treats as
   * "leave the layout text alone".
   */
  private int cancelText, tipsContent, nextText;
  /**
   * The listener may be set or replaced later through setListener; the click lambdas read this
   * field when clicked, so a listener set after initView still receives the clicks.
   */
  private OnSureClickListener listener;

  public OfflineDialog(Builder builder) {
    this.tipsContent = builder.tipsContent;
    this.nextText = builder.nextText;
    this.cancelText = builder.cancelText;
    this.listener = builder.onSureClickListener;
  }

  @Override protected void initView(View view) {
    tvContent = view.findViewById(R.id.tv_default_content);
    tvCancel = view.findViewById(R.id.tv_default_cancel);
    tvSure = view.findViewById(R.id.tv_default_sure);
    tvTitle = view.findViewById(R.id.tv_default_title);
    if (tipsContent != 0) {
      tvContent.setText(tipsContent);
    }
    if (nextText != 0) {
      tvSure.setText(nextText);
    }
    tvCancel.setOnClickListener(v -> {
      if (listener != null) {
        listener.cancel();
        dismiss();
      }
    });
    // The image maps to missDialog, a third outcome kept separate from cancel and confirm.
    ivOffline.setOnClickListener(v -> {
      if (listener != null) {
        listener.missDialog();
        dismiss();
      }
    });
    if (cancelText != 0) {
      // The cancel view is made visible here only when a cancel label was supplied.
      tvCancel.setVisibility(View.VISIBLE);
      tvCancel.setText(cancelText);
    }
    tvSure.setOnClickListener(v -> {
      if (listener!= null){
        listener.sure();
        dismiss();
      }
    });
    tvOffline.setTypeface(TextStyleUtils.createTypeface(getActivity(),"pmzdbtt2.ttf"));
  }

  @Override protected void config(Dialog dialog) {
    // Back presses and outside taps do not close the dialog; only the click handlers above dismiss
    // it.
    setCancelable(false);
  }

  @Override public int getLayoutId() {
    return R.layout.dialog_offline;
  }

  @Override protected int setStyle() {
    return R.style.DialogFragment;
  }

  @Override protected void initOnStart() {
    if (getDialog() == null) return;
    Window window = getDialog().getWindow();

    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
    // 设置宽高
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = params.height;
    params.height = params.width;
    // 设置透明度
    params.dimAmount = 0.5f;
    window.setAttributes(params);
  }

  public void setListener(OnSureClickListener listener) {
    this.listener = listener;
  }

  public interface OnSureClickListener {
    void sure();

    void cancel();

    void missDialog();
  }

  /**
   * Collects resource ids and the listener, and each setter returns this for chaining. build
   * passes the builder to the constructor, which copies the values, so changing the builder
   * afterwards does not affect a dialog already built.
   */
  public static class Builder {
    private int title;

    private int cancelText;

    private int tipsContent;

    private int nextText;

    private OnSureClickListener onSureClickListener;

    public Builder onSureClickListener(OnSureClickListener onSureClickListener) {
      this.onSureClickListener = onSureClickListener;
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

    public OfflineDialog build() {
      return new OfflineDialog(this);
    }
  }
}
