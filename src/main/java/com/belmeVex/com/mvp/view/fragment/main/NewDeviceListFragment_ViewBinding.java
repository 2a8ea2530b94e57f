/*
 * Connects NewDeviceListFragment to its layout. The constructor resolves the avatar, nick,
 * account, bind-action group and add views into the target's fields. It also sends clicks on the
 * nick, add, unbind and share views to the target's single onClick. unbind clears those fields and
 * listeners and may run only once; a repeat throws IllegalStateException.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;

public class NewDeviceListFragment_ViewBinding implements Unbinder {
  private NewDeviceListFragment target;

  private View userNickView;

  private View deviceAddView;

  private View unbindView;

  private View shareView;

  public NewDeviceListFragment_ViewBinding(final NewDeviceListFragment target, View source) {
    this.target = target;

    View view;
    // The cast is to the app's RoundImageView, so a layout with another view type at this id makes
    // binding throw.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.item_device_control_avatar, "field 'userAvatar'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.item_device_control_nick, "field 'userNick' and method 'onClick'");
    target.userNick = Utils.castView(view, R.id.item_device_control_nick, "field 'userNick'", TextView.class);
    userNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAccount = Utils.findRequiredViewAsType(source, R.id.item_device_control_account, "field 'userAccount'", TextView.class);
    // A ConstraintLayout Group sets visibility for all the views it references, so the target can
    // show or hide the bind controls together.
    target.bindActionGroup = Utils.findRequiredViewAsType(source, R.id.online_control_group, "field 'bindActionGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.device_list_add, "field 'deviceAdd' and method 'onClick'");
    target.deviceAdd = Utils.castView(view, R.id.device_list_add, "field 'deviceAdd'", TextView.class);
    deviceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unbind and share need only clicks: the target gets no field, and only this binding holds
    // these views so their listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.item_device_unbind, "method 'onClick'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_device_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDeviceListFragment target = this.target;
    // Guards against a second call, which would otherwise dereference view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userNick = null;
    target.userAccount = null;
    target.bindActionGroup = null;
    target.deviceAdd = null;

    // Detaching each listener drops its captured reference to the fragment.
    userNickView.setOnClickListener(null);
    userNickView = null;
    deviceAddView.setOnClickListener(null);
    deviceAddView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
