/*
 * Connects Code64Activity to its layout. It looks up the QR image, animation image, agreement
 * toggle and complete text by id and stores them in the activity's fields. It attaches listeners
 * so that the toggle's checked changes reach onQRCodeScanDeviceBindAgreeChanged, and clicks on
 * complete, back and the agreement container reach onViewClicked. The four listened views are held
 * in fields so that unbind can detach each listener. Unbind also nulls the activity's fields and
 * can succeed only once.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class Code64Activity_ViewBinding implements Unbinder {
  private Code64Activity target;

  /**
   * Held as a plain View; unbind casts it back to CompoundButton to clear its checked-change
   * listener.
   */
  private View agreeToggleView;

  private View completeActionView;

  private View backView;

  private View agreeContainerView;

  public Code64Activity_ViewBinding(Code64Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Code64Activity_ViewBinding(final Code64Activity target, View source) {
    this.target = target;

    View view;
    target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'qrCodeImageView'", ImageView.class);
    target.vamGifImageView = Utils.findRequiredViewAsType(source, R.id.iv_vam_gif, "field 'vamGifImageView'", ImageView.class);
    // The toggle gets a plain checked-change listener, not a debouncing one. Every state change is
    // therefore forwarded, including setChecked calls triggered by the container click.
    view = Utils.findRequiredView(source, R.id.iv_bt_agree_icon, "field 'qrCodeScanAgreeToggle' and method 'onQRCodeScanDeviceBindAgreeChanged'");
    target.qrCodeScanAgreeToggle = Utils.castView(view, R.id.iv_bt_agree_icon, "field 'qrCodeScanAgreeToggle'", ToggleButton.class);
    agreeToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onQRCodeScanDeviceBindAgreeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_complete, "field 'qrCodeScanCompleteAction' and method 'onViewClicked'");
    target.qrCodeScanCompleteAction = Utils.castView(view, R.id.tv_bt_complete, "field 'qrCodeScanCompleteAction'", TextView.class);
    completeActionView = view;
    // The debouncing state is shared across such listeners, so a tap on complete and a tap on back
    // in the same instant do not both go through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and the toggle are separate views. This listener handles only the container's
    // taps. The toggle flip it causes reaches the activity through the checked-change path above.
    view = Utils.findRequiredView(source, R.id.iv_bt_agree_container, "method 'onViewClicked'");
    agreeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Code64Activity target = this.target;
    // Guards against a second unbind, which would otherwise find the view fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeImageView = null;
    target.vamGifImageView = null;
    target.qrCodeScanAgreeToggle = null;
    target.qrCodeScanCompleteAction = null;

    ((CompoundButton) agreeToggleView).setOnCheckedChangeListener(null);
    agreeToggleView = null;
    completeActionView.setOnClickListener(null);
    completeActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreeContainerView.setOnClickListener(null);
    agreeContainerView = null;
  }
}
