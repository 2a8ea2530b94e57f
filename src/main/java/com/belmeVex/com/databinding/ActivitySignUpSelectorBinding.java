/*
 * Binds the views of the activity_sign_up_selector layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its top
 * view to bind. bind looks up each required id in a fixed order and constructs the binding through
 * the private constructor only when all thirteen are found. A missing view stops the lookup at
 * once and surfaces as a NullPointerException naming that id, so a layout edit that drops or
 * renames a view fails here rather than at first use. Every field is final and set once, so a
 * binding refers to the one tree it was made from.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivitySignUpSelectorBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView susIvBack;

  @NonNull
  public final LinearLayout susTvContentContainer;

  /**
   * The email and phone groups hold the same four kinds of view, a container, a guideline, a
   * RadioButton and a CheckedTextView, each bound from its own id.
   */
  @NonNull
  public final ConstraintLayout susTvContentEmailContainer;

  @NonNull
  public final Guideline susTvContentEmailGuideline;

  @NonNull
  public final RadioButton susTvContentEmailIcon;

  @NonNull
  public final CheckedTextView susTvContentEmailLabel;

  @NonNull
  public final ConstraintLayout susTvContentPhoneContainer;

  @NonNull
  public final Guideline susTvContentPhoneGuideline;

  @NonNull
  public final RadioButton susTvContentPhoneIcon;

  @NonNull
  public final CheckedTextView susTvContentPhoneLabel;

  @NonNull
  public final TextView susTvContentTip;

  @NonNull
  public final TextView susTvOKAction;

  @NonNull
  public final TextView susTvTitleMain;

  private ActivitySignUpSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView susIvBack, @NonNull LinearLayout susTvContentContainer,
      @NonNull ConstraintLayout susTvContentEmailContainer,
      @NonNull Guideline susTvContentEmailGuideline, @NonNull RadioButton susTvContentEmailIcon,
      @NonNull CheckedTextView susTvContentEmailLabel,
      @NonNull ConstraintLayout susTvContentPhoneContainer,
      @NonNull Guideline susTvContentPhoneGuideline, @NonNull RadioButton susTvContentPhoneIcon,
      @NonNull CheckedTextView susTvContentPhoneLabel, @NonNull TextView susTvContentTip,
      @NonNull TextView susTvOKAction, @NonNull TextView susTvTitleMain) {
    this.rootView = rootView;
    this.susIvBack = susIvBack;
    this.susTvContentContainer = susTvContentContainer;
    this.susTvContentEmailContainer = susTvContentEmailContainer;
    this.susTvContentEmailGuideline = susTvContentEmailGuideline;
    this.susTvContentEmailIcon = susTvContentEmailIcon;
    this.susTvContentEmailLabel = susTvContentEmailLabel;
    this.susTvContentPhoneContainer = susTvContentPhoneContainer;
    this.susTvContentPhoneGuideline = susTvContentPhoneGuideline;
    this.susTvContentPhoneIcon = susTvContentPhoneIcon;
    this.susTvContentPhoneLabel = susTvContentPhoneLabel;
    this.susTvContentTip = susTvContentTip;
    this.susTvOKAction = susTvOKAction;
    this.susTvTitleMain = susTvTitleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container; use
    // the three-argument form when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent instead of the inflated view when it attaches. Keeping it false makes root the
    // layout's own top view, which bind needs, while parent still supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sign_up_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup writes its id before searching, so any break leaves id naming exactly the view
    // not found. For example, if only the email icon is absent, the first four lookups succeed, id
    // holds R.id.sus_tv_content_email_icon, and the exception names it. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.sus_iv_Back;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth of the tree.
      ImageView susIvBack = rootView.findViewById(id);
      if (susIvBack == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_container;
      LinearLayout susTvContentContainer = rootView.findViewById(id);
      if (susTvContentContainer == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_email_container;
      ConstraintLayout susTvContentEmailContainer = rootView.findViewById(id);
      if (susTvContentEmailContainer == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_emailGuideline;
      Guideline susTvContentEmailGuideline = rootView.findViewById(id);
      if (susTvContentEmailGuideline == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_email_icon;
      RadioButton susTvContentEmailIcon = rootView.findViewById(id);
      if (susTvContentEmailIcon == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_email_label;
      CheckedTextView susTvContentEmailLabel = rootView.findViewById(id);
      if (susTvContentEmailLabel == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_phone_container;
      ConstraintLayout susTvContentPhoneContainer = rootView.findViewById(id);
      if (susTvContentPhoneContainer == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_phoneGuideline;
      Guideline susTvContentPhoneGuideline = rootView.findViewById(id);
      if (susTvContentPhoneGuideline == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_phone_icon;
      RadioButton susTvContentPhoneIcon = rootView.findViewById(id);
      if (susTvContentPhoneIcon == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_phone_label;
      CheckedTextView susTvContentPhoneLabel = rootView.findViewById(id);
      if (susTvContentPhoneLabel == null) {
        break missingId;
      }

      id = R.id.sus_tv_content_tip;
      TextView susTvContentTip = rootView.findViewById(id);
      if (susTvContentTip == null) {
        break missingId;
      }

      id = R.id.sus_tvOKAction;
      TextView susTvOKAction = rootView.findViewById(id);
      if (susTvOKAction == null) {
        break missingId;
      }

      id = R.id.sus_tvTitleMain;
      TextView susTvTitleMain = rootView.findViewById(id);
      if (susTvTitleMain == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
      // here with a ClassCastException after all lookups succeed.
      return new ActivitySignUpSelectorBinding((ConstraintLayout) rootView, susIvBack,
          susTvContentContainer, susTvContentEmailContainer, susTvContentEmailGuideline,
          susTvContentEmailIcon, susTvContentEmailLabel, susTvContentPhoneContainer,
          susTvContentPhoneGuideline, susTvContentPhoneIcon, susTvContentPhoneLabel,
          susTvContentTip, susTvOKAction, susTvTitleMain);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
