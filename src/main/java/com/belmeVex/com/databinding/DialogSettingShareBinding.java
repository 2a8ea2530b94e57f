/*
 * Binds dialog_setting_share, a LinearLayout holding a RadioGroup and two RadioButtons, into final
 * typed fields. inflate creates the views, and bind resolves the three children before calling the
 * private constructor, throwing if any is absent.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogSettingShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds references; checked state and listeners are left to whoever uses it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbHide;

  @NonNull
  public final RadioButton rbShow;

  /**
   * Private and unchecked; bind supplies only views it has already confirmed exist.
   */
  private DialogSettingShareBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbHide, @NonNull RadioButton rbShow) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbHide = rbHide;
    this.rbShow = rbShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_setting_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingShareBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // rb_hide is looked up before rb_show, so if both are missing, only rb_hide is named.
      id = R.id.rb_hide;
      RadioButton rbHide = rootView.findViewById(id);
      if (rbHide == null) {
        break missingId;
      }

      id = R.id.rb_show;
      RadioButton rbShow = rootView.findViewById(id);
      if (rbShow == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new DialogSettingShareBinding((LinearLayout) rootView, radioGroup, rbHide, rbShow);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
