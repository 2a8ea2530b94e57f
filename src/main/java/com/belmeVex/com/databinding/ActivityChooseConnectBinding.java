/*
 * Binds the activity_choose_connect layout, whose root is a LinearLayout, into typed references to
 * two FrameLayouts and one TextView. inflate builds the layout and passes its root to bind. bind
 * looks up the three ids in order and returns the binding, or throws naming the first id it did
 * not find.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * 选择设备连接
 */
public final class ActivityChooseConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChooseBt;

  @NonNull
  public final FrameLayout flChooseCode;

  @NonNull
  public final TextView tvChoosePattern;

  /**
   * Private, so instances are built only by bind after all three lookups succeed.
   */
  private ActivityChooseConnectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChooseBt, @NonNull FrameLayout flChooseCode,
      @NonNull TextView tvChoosePattern) {
    this.rootView = rootView;
    this.flChooseBt = flChooseBt;
    this.flChooseCode = flChooseCode;
    this.tvChoosePattern = tvChoosePattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only; the addView below attaches the root
    // when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_choose_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if fl_choose_bt is found but fl_choose_code is not, the message names fl_choose_code and
    // tv_choose_pattern is never searched.
    missingId: {
      id = R.id.fl_choose_bt;
      FrameLayout flChooseBt = rootView.findViewById(id);
      if (flChooseBt == null) {
        break missingId;
      }

      id = R.id.fl_choose_code;
      FrameLayout flChooseCode = rootView.findViewById(id);
      if (flChooseCode == null) {
        break missingId;
      }

      id = R.id.tv_choose_pattern;
      TextView tvChoosePattern = rootView.findViewById(id);
      if (tvChoosePattern == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException after all three lookups succeed.
      return new ActivityChooseConnectBinding((LinearLayout) rootView, flChooseBt, flChooseCode,
          tvChoosePattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
