/*
 * Gives typed access to the thirteen child views of the logoff account layout and to its root;
 * these include five CheckBox fields, an EditText and a nested ConstraintLayout. Both inflate
 * methods end in bind, which can also wrap a view inflated elsewhere. bind finds each child in
 * turn and throws on the first one absent. Because the constructor is private and called only from
 * bind, a binding exists only with all thirteen fields set.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityLogoffAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CheckBox cbDifferent;

  @NonNull
  public final CheckBox cbExcessive;

  @NonNull
  public final CheckBox cbNeverUse;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbSecurityPrivacyConcerns;

  /**
   * A ConstraintLayout nested inside the root; bind finds it because findViewById searches the
   * whole subtree of rootView, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout clLogoffWarn;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llReasons;

  @NonNull
  public final TextView tvLogoffWarn;

  @NonNull
  public final TextView tvTitle;

  /**
   * All arguments are positional and five share the CheckBox type, so the call in bind must list
   * them in this exact order; a swapped pair would compile and bind two fields to each other's
   * views.
   */
  private ActivityLogoffAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull CheckBox cbDifferent, @NonNull CheckBox cbExcessive,
      @NonNull CheckBox cbNeverUse, @NonNull CheckBox cbOther,
      @NonNull CheckBox cbSecurityPrivacyConcerns, @NonNull ConstraintLayout clLogoffWarn,
      @NonNull EditText etReason, @NonNull ImageView ivBack, @NonNull ImageView ivWarn,
      @NonNull LinearLayout llReasons, @NonNull TextView tvLogoffWarn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cbDifferent = cbDifferent;
    this.cbExcessive = cbExcessive;
    this.cbNeverUse = cbNeverUse;
    this.cbOther = cbOther;
    this.cbSecurityPrivacyConcerns = cbSecurityPrivacyConcerns;
    this.clLogoffWarn = clLogoffWarn;
    this.etReason = etReason;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
    this.llReasons = llReasons;
    this.tvLogoffWarn = tvLogoffWarn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, which bind casts and
    // searches; with true it would return the parent. The parent is still passed so the root gets
    // layout parameters for it.
    View root = inflater.inflate(R.layout.activity_logoff_account, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view. With
    // cb_other and tv_title both absent, cb_other is reported because it is checked first.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cb_different;
      CheckBox cbDifferent = rootView.findViewById(id);
      if (cbDifferent == null) {
        break missingId;
      }

      id = R.id.cb_excessive;
      CheckBox cbExcessive = rootView.findViewById(id);
      if (cbExcessive == null) {
        break missingId;
      }

      id = R.id.cb_never_use;
      CheckBox cbNeverUse = rootView.findViewById(id);
      if (cbNeverUse == null) {
        break missingId;
      }

      id = R.id.cb_other;
      CheckBox cbOther = rootView.findViewById(id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cb_security_privacy_concerns;
      CheckBox cbSecurityPrivacyConcerns = rootView.findViewById(id);
      if (cbSecurityPrivacyConcerns == null) {
        break missingId;
      }

      id = R.id.cl_logoff_warn;
      // The local's type makes findViewById cast the result, so a view of another class under
      // cl_logoff_warn throws ClassCastException rather than the missing-view error.
      ConstraintLayout clLogoffWarn = rootView.findViewById(id);
      if (clLogoffWarn == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_reasons;
      LinearLayout llReasons = rootView.findViewById(id);
      if (llReasons == null) {
        break missingId;
      }

      id = R.id.tv_logoff_warn;
      TextView tvLogoffWarn = rootView.findViewById(id);
      if (tvLogoffWarn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; this cast runs only after all thirteen lookups
      // succeed, and any other root class throws ClassCastException here.
      return new ActivityLogoffAccountBinding((ConstraintLayout) rootView, btnFinish, cbDifferent,
          cbExcessive, cbNeverUse, cbOther, cbSecurityPrivacyConcerns, clLogoffWarn, etReason,
          ivBack, ivWarn, llReasons, tvLogoffWarn, tvTitle);
    }
    // getResourceName gives the full name of the failed id, for example one ending in id/tv_title,
    // and that name becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
