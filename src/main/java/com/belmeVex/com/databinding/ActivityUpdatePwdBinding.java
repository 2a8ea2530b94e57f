/*
 * Binds the views of the activity_update_pwd layout to ten typed fields. They cover an account
 * field, a confirm-code field with its container and ToggleButton, back, get-code, next and title
 * views, and two views typed only as View. The inflate overloads build the tree and pass its top
 * view to bind, which resolves each id in a fixed order and constructs the binding only when every
 * view is present. The first absent id ends the lookup and is reported by name in a
 * NullPointerException, so a renamed or removed view in the layout fails at bind time.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout upConfirmCodeContainer;

  @NonNull
  public final EditText upEtAccount;

  @NonNull
  public final EditText upEtConfirmCode;

  /**
   * Declared as ToggleButton, so the layout must use that class or a subclass under
   * up_et_confirmcode_icon, or bind throws a ClassCastException.
   */
  @NonNull
  public final ToggleButton upEtConfirmcodeIcon;

  @NonNull
  public final ImageView upIvBack;

  @NonNull
  public final TextView upTvGetCode;

  @NonNull
  public final TextView upTvNextAction;

  @NonNull
  public final TextView upTvTitleMain;

  @NonNull
  public final View upViewAccount;

  @NonNull
  public final View upViewConfirmCode;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private ActivityUpdatePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout upConfirmCodeContainer, @NonNull EditText upEtAccount,
      @NonNull EditText upEtConfirmCode, @NonNull ToggleButton upEtConfirmcodeIcon,
      @NonNull ImageView upIvBack, @NonNull TextView upTvGetCode, @NonNull TextView upTvNextAction,
      @NonNull TextView upTvTitleMain, @NonNull View upViewAccount, @NonNull View upViewConfirmCode) {
    this.rootView = rootView;
    this.upConfirmCodeContainer = upConfirmCodeContainer;
    this.upEtAccount = upEtAccount;
    this.upEtConfirmCode = upEtConfirmCode;
    this.upEtConfirmcodeIcon = upEtConfirmcodeIcon;
    this.upIvBack = upIvBack;
    this.upTvGetCode = upTvGetCode;
    this.upTvNextAction = upTvNextAction;
    this.upTvTitleMain = upTvTitleMain;
    this.upViewAccount = upViewAccount;
    this.upViewConfirmCode = upViewConfirmCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. Attaching
    // happens next through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups follow field order. If up_tv_get_code and up_viewAccount are both absent, the break
    // happens at R.id.up_tv_get_code and only that id is named.
    missingId: {
      id = R.id.up_confirmCode_container;
      ConstraintLayout upConfirmCodeContainer = rootView.findViewById(id);
      if (upConfirmCodeContainer == null) {
        break missingId;
      }

      id = R.id.up_etAccount;
      EditText upEtAccount = rootView.findViewById(id);
      if (upEtAccount == null) {
        break missingId;
      }

      id = R.id.up_etConfirmCode;
      EditText upEtConfirmCode = rootView.findViewById(id);
      if (upEtConfirmCode == null) {
        break missingId;
      }

      id = R.id.up_et_confirmcode_icon;
      ToggleButton upEtConfirmcodeIcon = rootView.findViewById(id);
      if (upEtConfirmcodeIcon == null) {
        break missingId;
      }

      id = R.id.up_iv_Back;
      ImageView upIvBack = rootView.findViewById(id);
      if (upIvBack == null) {
        break missingId;
      }

      id = R.id.up_tv_get_code;
      TextView upTvGetCode = rootView.findViewById(id);
      if (upTvGetCode == null) {
        break missingId;
      }

      id = R.id.up_tvNextAction;
      TextView upTvNextAction = rootView.findViewById(id);
      if (upTvNextAction == null) {
        break missingId;
      }

      id = R.id.up_tvTitleMain;
      TextView upTvTitleMain = rootView.findViewById(id);
      if (upTvTitleMain == null) {
        break missingId;
      }

      id = R.id.up_viewAccount;
      // Plain View lookups accept any view class, unlike the typed lookups above.
      View upViewAccount = rootView.findViewById(id);
      if (upViewAccount == null) {
        break missingId;
      }

      id = R.id.up_viewConfirmCode;
      View upViewConfirmCode = rootView.findViewById(id);
      if (upViewConfirmCode == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type fails here with a
      // ClassCastException.
      return new ActivityUpdatePwdBinding((ConstraintLayout) rootView, upConfirmCodeContainer,
          upEtAccount, upEtConfirmCode, upEtConfirmcodeIcon, upIvBack, upTvGetCode, upTvNextAction,
          upTvTitleMain, upViewAccount, upViewConfirmCode);
    }
    // Reached only by a break, with id holding the missing view's id; its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
