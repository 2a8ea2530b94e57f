/*
 * Gives typed access to the views of the R.layout.activity_about layout. Either inflate method
 * builds the view tree and passes it to bind, which looks up seventeen child views by id and hands
 * them, with the root, to the private constructor. An instance exists only once every lookup has
 * succeeded, so every public field is non-null for the object's whole life. If any id is absent,
 * bind stops at the first one in its lookup order and throws a NullPointerException naming it. The
 * root must be a ScrollView, because bind casts it only after all lookups pass.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and handed out through getRoot, which returns
   * it already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final TextView aboutMainTitle;

  @NonNull
  public final RelativeLayout flAboutFb;

  @NonNull
  public final RelativeLayout flAboutPrivacy;

  @NonNull
  public final RelativeLayout flAboutProtocol;

  @NonNull
  public final RelativeLayout flAboutUpdate;

  @NonNull
  public final ImageView ivAboutFb;

  @NonNull
  public final TextView ivAboutFeedbackLabel;

  @NonNull
  public final ImageView ivAboutPrivacy;

  @NonNull
  public final TextView ivAboutPrivacyLabel;

  @NonNull
  public final ImageView ivAboutProtocol;

  @NonNull
  public final TextView ivAboutProtocolLabel;

  @NonNull
  public final ImageView ivAboutUpdate;

  @NonNull
  public final TextView ivAboutUpdateLabel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvappName;

  private ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull ImageView aboutLogo,
      @NonNull TextView aboutMainTitle, @NonNull RelativeLayout flAboutFb,
      @NonNull RelativeLayout flAboutPrivacy, @NonNull RelativeLayout flAboutProtocol,
      @NonNull RelativeLayout flAboutUpdate, @NonNull ImageView ivAboutFb,
      @NonNull TextView ivAboutFeedbackLabel, @NonNull ImageView ivAboutPrivacy,
      @NonNull TextView ivAboutPrivacyLabel, @NonNull ImageView ivAboutProtocol,
      @NonNull TextView ivAboutProtocolLabel, @NonNull ImageView ivAboutUpdate,
      @NonNull TextView ivAboutUpdateLabel, @NonNull ImageView ivBack, @NonNull TextView tvVersion,
      @NonNull TextView tvappName) {
    this.rootView = rootView;
    this.aboutLogo = aboutLogo;
    this.aboutMainTitle = aboutMainTitle;
    this.flAboutFb = flAboutFb;
    this.flAboutPrivacy = flAboutPrivacy;
    this.flAboutProtocol = flAboutProtocol;
    this.flAboutUpdate = flAboutUpdate;
    this.ivAboutFb = ivAboutFb;
    this.ivAboutFeedbackLabel = ivAboutFeedbackLabel;
    this.ivAboutPrivacy = ivAboutPrivacy;
    this.ivAboutPrivacyLabel = ivAboutPrivacyLabel;
    this.ivAboutProtocol = ivAboutProtocol;
    this.ivAboutProtocolLabel = ivAboutProtocolLabel;
    this.ivAboutUpdate = ivAboutUpdate;
    this.ivAboutUpdateLabel = ivAboutUpdateLabel;
    this.ivBack = ivBack;
    this.tvVersion = tvVersion;
    this.tvappName = tvappName;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers need no cast to use
   * scroll-specific methods on the root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root keeps
   * only what the layout file declares until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // new root when attaching, and bind needs the root; passing parent still lets the inflater
    // create matching layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id set to the view that
    // was missing; for example, if about_logo and about_main_title are found but fl_about_fb is
    // not, id equals R.id.fl_about_fb when the block exits. findViewById also matches rootView
    // itself, not only its descendants.
    missingId: {
      id = R.id.about_logo;
      ImageView aboutLogo = rootView.findViewById(id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_main_title;
      TextView aboutMainTitle = rootView.findViewById(id);
      if (aboutMainTitle == null) {
        break missingId;
      }

      id = R.id.fl_about_fb;
      RelativeLayout flAboutFb = rootView.findViewById(id);
      if (flAboutFb == null) {
        break missingId;
      }

      id = R.id.fl_about_privacy;
      RelativeLayout flAboutPrivacy = rootView.findViewById(id);
      if (flAboutPrivacy == null) {
        break missingId;
      }

      id = R.id.fl_about_protocol;
      RelativeLayout flAboutProtocol = rootView.findViewById(id);
      if (flAboutProtocol == null) {
        break missingId;
      }

      id = R.id.fl_about_update;
      RelativeLayout flAboutUpdate = rootView.findViewById(id);
      if (flAboutUpdate == null) {
        break missingId;
      }

      id = R.id.iv_about_fb;
      ImageView ivAboutFb = rootView.findViewById(id);
      if (ivAboutFb == null) {
        break missingId;
      }

      id = R.id.iv_about_feedback_label;
      TextView ivAboutFeedbackLabel = rootView.findViewById(id);
      if (ivAboutFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.iv_about_privacy;
      ImageView ivAboutPrivacy = rootView.findViewById(id);
      if (ivAboutPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_about_privacy_label;
      TextView ivAboutPrivacyLabel = rootView.findViewById(id);
      if (ivAboutPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.iv_about_protocol;
      ImageView ivAboutProtocol = rootView.findViewById(id);
      if (ivAboutProtocol == null) {
        break missingId;
      }

      id = R.id.iv_about_protocol_label;
      TextView ivAboutProtocolLabel = rootView.findViewById(id);
      if (ivAboutProtocolLabel == null) {
        break missingId;
      }

      id = R.id.iv_about_update;
      ImageView ivAboutUpdate = rootView.findViewById(id);
      if (ivAboutUpdate == null) {
        break missingId;
      }

      id = R.id.iv_about_update_label;
      TextView ivAboutUpdateLabel = rootView.findViewById(id);
      if (ivAboutUpdateLabel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvappName;
      TextView tvappName = rootView.findViewById(id);
      if (tvappName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the cast throws ClassCastException
      // if rootView is not a ScrollView, even though every child was found.
      return new ActivityAboutBinding((ScrollView) rootView, aboutLogo, aboutMainTitle, flAboutFb,
          flAboutPrivacy, flAboutProtocol, flAboutUpdate, ivAboutFb, ivAboutFeedbackLabel,
          ivAboutPrivacy, ivAboutPrivacyLabel, ivAboutProtocol, ivAboutProtocolLabel, ivAboutUpdate,
          ivAboutUpdateLabel, ivBack, tvVersion, tvappName);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message ends
    // in something like id/fl_about_fb rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
