/*
 * Binds views from MainActivity's layout into the activity's fields, and sends clicks on five
 * views to its single onViewClicked method. The constructor looks up every view by id in the given
 * source view. Each click listener forwards the clicked view to the activity. The clickable views
 * are also kept in this object's own fields, so that unbind can detach their listeners. unbind
 * works once per binding and throws on a second call.
 */
package com.belmeVex.com.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks these bindings as cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the four view fields
   * below.
   */
  private View flDeviceView;

  private View flDataView;

  private View flAccountView;

  private View ivDeviceView;

  private View ivDeviceFakeView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the source, so the ids are searched across the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given class; the quoted string names
    // the field in that error message.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_tab_device, "field 'ivDevice'", ImageView.class);
    target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_tab_data, "field 'ivData'", ImageView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_tab_account, "field 'ivAccount'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
    target.tabBottomNavBar = Utils.findRequiredViewAsType(source, R.id.fl_bottom_navbar, "field 'tabBottomNavBar'", LinearLayout.class);
    target.checkedTabDevice = Utils.findRequiredViewAsType(source, R.id.iv_tab_device_checked, "field 'checkedTabDevice'", ImageView.class);
    target.checkedTabData = Utils.findRequiredViewAsType(source, R.id.iv_tab_data_checked, "field 'checkedTabData'", ImageView.class);
    target.checkedTabAccount = Utils.findRequiredViewAsType(source, R.id.iv_tab_account_checked, "field 'checkedTabAccount'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.drawer_layout_fake, "field 'contentContainer'", CoordinatorLayout.class);
    // All five clickable views share one handler, so onViewClicked must tell them apart by the
    // view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.flDevice, "method 'onViewClicked'");
    flDeviceView = view;
    // The debouncing wrapper drops a click that arrives while an earlier click is still being
    // debounced, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flData, "method 'onViewClicked'");
    flDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAccount, "method 'onViewClicked'");
    flAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device, "method 'onViewClicked'");
    ivDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_fake, "method 'onViewClicked'");
    ivDeviceFakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are built in the order device, data, account, so index 1 in tabs and index 1 in
    // tabsText both refer to the data tab; the same flDevice, flData and flAccount views also
    // carry the click listeners above.
    target.tabs = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.flDevice, "field 'tabs'", FrameLayout.class), Utils.findRequiredViewAsType(source, R.id.flData, "field 'tabs'", FrameLayout.class), Utils.findRequiredViewAsType(source, R.id.flAccount, "field 'tabs'", FrameLayout.class));
    target.tabsText = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_tab_device, "field 'tabsText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_tab_data, "field 'tabsText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_tab_account, "field 'tabsText'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind reaches this check with target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call fail fast instead of
    // touching the activity again.
    this.target = null;

    target.ivDevice = null;
    target.ivData = null;
    target.ivAccount = null;
    target.content = null;
    target.recyclerView = null;
    target.tabBottomNavBar = null;
    target.checkedTabDevice = null;
    target.checkedTabData = null;
    target.checkedTabAccount = null;
    target.contentContainer = null;
    target.tabs = null;
    target.tabsText = null;

    // Removing each listener ensures the views no longer hold the anonymous listeners, which
    // reference the activity.
    flDeviceView.setOnClickListener(null);
    flDeviceView = null;
    flDataView.setOnClickListener(null);
    flDataView = null;
    flAccountView.setOnClickListener(null);
    flAccountView = null;
    ivDeviceView.setOnClickListener(null);
    ivDeviceView = null;
    ivDeviceFakeView.setOnClickListener(null);
    ivDeviceFakeView = null;
  }
}
