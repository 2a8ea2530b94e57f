/*
 * Holds typed references to every view the feedback layout must contain, so callers use final
 * fields instead of repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind resolves the thirteen ids under that root, checks that each is present and
 * hands them to the private constructor. bind can also be called alone on a tree that is already
 * inflated. A binding exists only when every lookup succeeded, so no public field is ever null,
 * and getRoot returns the ConstraintLayout the tree was bound from.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.InputEditText;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it was given to ConstraintLayout, so a tree with
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputEditText fbContact;

  @NonNull
  public final InputEditText fbContactEdittext;

  @NonNull
  public final LinearLayout fbContactEdittextIconContainer;

  @NonNull
  public final ToggleButton fbContactIcon;

  /**
   * bind fills this from a generic findViewById. If the view under this id is not a ToggleButton,
   * the assignment throws ClassCastException instead of breaking out with the missing-id message.
   */
  @NonNull
  public final ToggleButton fbContactIconContentSeperator;

  @NonNull
  public final InputEditText fbContent;

  @NonNull
  public final RelativeLayout fbEditContentContainer;

  @NonNull
  public final InputEditText fbEditContentEdittext;

  @NonNull
  public final ImageView fbIvBack;

  @NonNull
  public final TextView fbTvFeedbackSubmit;

  @NonNull
  public final TextView fbTvTitleMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFeedbackSubmit;

  /**
   * Private, so instances come only from bind after every argument has been checked non-null. Each
   * argument is stored as given into the field of the same name.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull InputEditText fbContact,
      @NonNull InputEditText fbContactEdittext, @NonNull LinearLayout fbContactEdittextIconContainer,
      @NonNull ToggleButton fbContactIcon, @NonNull ToggleButton fbContactIconContentSeperator,
      @NonNull InputEditText fbContent, @NonNull RelativeLayout fbEditContentContainer,
      @NonNull InputEditText fbEditContentEdittext, @NonNull ImageView fbIvBack,
      @NonNull TextView fbTvFeedbackSubmit, @NonNull TextView fbTvTitleMain, @NonNull ImageView ivBack,
      @NonNull TextView tvFeedbackSubmit) {
    this.rootView = rootView;
    this.fbContact = fbContact;
    this.fbContactEdittext = fbContactEdittext;
    this.fbContactEdittextIconContainer = fbContactEdittextIconContainer;
    this.fbContactIcon = fbContactIcon;
    this.fbContactIconContentSeperator = fbContactIconContentSeperator;
    this.fbContent = fbContent;
    this.fbEditContentContainer = fbEditContentContainer;
    this.fbEditContentEdittext = fbEditContentEdittext;
    this.fbIvBack = fbIvBack;
    this.fbTvFeedbackSubmit = fbTvFeedbackSubmit;
    this.fbTvTitleMain = fbTvTitleMain;
    this.ivBack = ivBack;
    this.tvFeedbackSubmit = tvFeedbackSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs for its cast. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // id is assigned before each lookup, and the first assignment comes before any break, so id is
    // definitely assigned at the throw after this block.
    missingId: {
      // For example, if fbContact is found but fb_contact_edittext is not, the second check breaks
      // with id equal to R.id.fb_contact_edittext, and the later lookups never run.
      id = R.id.fbContact;
      InputEditText fbContact = rootView.findViewById(R.id.fbContact);
      if (fbContact == null) {
        break missingId;
      }

      id = R.id.fb_contact_edittext;
      InputEditText fbContactEdittext = rootView.findViewById(R.id.fb_contact_edittext);
      if (fbContactEdittext == null) {
        break missingId;
      }

      id = R.id.fb_contact_edittext_icon_container;
      LinearLayout fbContactEdittextIconContainer = rootView.findViewById(R.id.fb_contact_edittext_icon_container);
      if (fbContactEdittextIconContainer == null) {
        break missingId;
      }

      id = R.id.fb_contact_icon;
      ToggleButton fbContactIcon = rootView.findViewById(R.id.fb_contact_icon);
      if (fbContactIcon == null) {
        break missingId;
      }

      id = R.id.fb_contact_icon_content_seperator;
      ToggleButton fbContactIconContentSeperator = rootView.findViewById(R.id.fb_contact_icon_content_seperator);
      if (fbContactIconContentSeperator == null) {
        break missingId;
      }

      id = R.id.fbContent;
      InputEditText fbContent = rootView.findViewById(R.id.fbContent);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fb_edit_content_container;
      RelativeLayout fbEditContentContainer = rootView.findViewById(R.id.fb_edit_content_container);
      if (fbEditContentContainer == null) {
        break missingId;
      }

      id = R.id.fb_edit_content_edittext;
      InputEditText fbEditContentEdittext = rootView.findViewById(R.id.fb_edit_content_edittext);
      if (fbEditContentEdittext == null) {
        break missingId;
      }

      id = R.id.fb_iv_back;
      ImageView fbIvBack = rootView.findViewById(R.id.fb_iv_back);
      if (fbIvBack == null) {
        break missingId;
      }

      id = R.id.fb_tv_feedback_submit;
      TextView fbTvFeedbackSubmit = rootView.findViewById(R.id.fb_tv_feedback_submit);
      if (fbTvFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.fb_tvTitleMain;
      TextView fbTvTitleMain = rootView.findViewById(R.id.fb_tvTitleMain);
      if (fbTvTitleMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submit;
      TextView tvFeedbackSubmit = rootView.findViewById(R.id.tv_feedback_submit);
      if (tvFeedbackSubmit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast happens here, so a
      // wrong root type surfaces only after every id was found.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, fbContact, fbContactEdittext,
          fbContactEdittextIconContainer, fbContactIcon, fbContactIconContentSeperator, fbContent,
          fbEditContentContainer, fbEditContentEdittext, fbIvBack, fbTvFeedbackSubmit, fbTvTitleMain,
          ivBack, tvFeedbackSubmit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as written in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
