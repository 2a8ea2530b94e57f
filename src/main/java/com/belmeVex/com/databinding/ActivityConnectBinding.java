/*
 * Wraps the twenty-four required views of the activity_connect layout in a holder with final
 * fields: four Guidelines, four ConstraintLayouts, seven ImageViews and nine TextViews, all under
 * a ScrollView root. Both inflate overloads build the tree from that resource and pass the root to
 * bind. bind looks each id up in declaration order and either returns a holder with every field
 * set or throws NullPointerException naming the first id it could not find. No field can therefore
 * be null on a returned object.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityConnectBinding implements ViewBinding {
  /**
   * The root is a ScrollView, which takes at most one direct child, so every bound view sits
   * somewhere inside that child rather than directly under the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline connectUsValueGuideline;

  @NonNull
  public final TextView csMainTitle;

  @NonNull
  public final Guideline emailValueGuideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnectUs;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivWebsite;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ConstraintLayout rlConnectUs;

  @NonNull
  public final ConstraintLayout rlEmail;

  @NonNull
  public final ConstraintLayout rlWebsite;

  @NonNull
  public final ConstraintLayout rlWechat;

  @NonNull
  public final TextView tvContactPhoneValue;

  @NonNull
  public final TextView tvCp1;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final ImageView tvEmailCopy;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final TextView tvWebsiteValue;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final ImageView tvWechatCopy;

  @NonNull
  public final TextView tvWechatValue;

  @NonNull
  public final Guideline websiteValueGuideline;

  @NonNull
  public final Guideline wechatValueGuideline;

  private ActivityConnectBinding(@NonNull ScrollView rootView,
      @NonNull Guideline connectUsValueGuideline, @NonNull TextView csMainTitle,
      @NonNull Guideline emailValueGuideline, @NonNull ImageView ivBack,
      @NonNull ImageView ivConnectUs, @NonNull ImageView ivEmail, @NonNull ImageView ivWebsite,
      @NonNull ImageView ivWechat, @NonNull ConstraintLayout rlConnectUs,
      @NonNull ConstraintLayout rlEmail, @NonNull ConstraintLayout rlWebsite,
      @NonNull ConstraintLayout rlWechat, @NonNull TextView tvContactPhoneValue,
      @NonNull TextView tvCp1, @NonNull TextView tvEmail, @NonNull ImageView tvEmailCopy,
      @NonNull TextView tvEmailValue, @NonNull TextView tvWebsite, @NonNull TextView tvWebsiteValue,
      @NonNull TextView tvWechat, @NonNull ImageView tvWechatCopy, @NonNull TextView tvWechatValue,
      @NonNull Guideline websiteValueGuideline, @NonNull Guideline wechatValueGuideline) {
    this.rootView = rootView;
    this.connectUsValueGuideline = connectUsValueGuideline;
    this.csMainTitle = csMainTitle;
    this.emailValueGuideline = emailValueGuideline;
    this.ivBack = ivBack;
    this.ivConnectUs = ivConnectUs;
    this.ivEmail = ivEmail;
    this.ivWebsite = ivWebsite;
    this.ivWechat = ivWechat;
    this.rlConnectUs = rlConnectUs;
    this.rlEmail = rlEmail;
    this.rlWebsite = rlWebsite;
    this.rlWechat = rlWechat;
    this.tvContactPhoneValue = tvContactPhoneValue;
    this.tvCp1 = tvCp1;
    this.tvEmail = tvEmail;
    this.tvEmailCopy = tvEmailCopy;
    this.tvEmailValue = tvEmailValue;
    this.tvWebsite = tvWebsite;
    this.tvWebsiteValue = tvWebsiteValue;
    this.tvWechat = tvWechat;
    this.tvWechatCopy = tvWechatCopy;
    this.tvWechatValue = tvWechatValue;
    this.websiteValueGuideline = websiteValueGuideline;
    this.wechatValueGuideline = wechatValueGuideline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: with no parent the inflater skips the root's layout_ attributes, so whoever
    // adds it later must give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView itself, which bind casts; a
    // given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      // parent is not checked, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // The checks run one id at a time in declaration order, so the error names only the first
    // missing view even when several are absent.
    missingId: {
      id = R.id.connect_us_value_guideline;
      // Guideline is a View subclass, so it is found like any other view; findViewById searches
      // the root and all its descendants, which is how views nested inside the ScrollView's child
      // are reached.
      Guideline connectUsValueGuideline = rootView.findViewById(id);
      if (connectUsValueGuideline == null) {
        break missingId;
      }

      id = R.id.cs_main_title;
      TextView csMainTitle = rootView.findViewById(id);
      if (csMainTitle == null) {
        break missingId;
      }

      id = R.id.email_value_guideline;
      Guideline emailValueGuideline = rootView.findViewById(id);
      if (emailValueGuideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_connect_us;
      ImageView ivConnectUs = rootView.findViewById(id);
      if (ivConnectUs == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_website;
      ImageView ivWebsite = rootView.findViewById(id);
      if (ivWebsite == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      // The four ConstraintLayout lookups come after all the icon lookups; reordering changes only
      // which id an error names first, not the result on success.
      id = R.id.rl_connect_us;
      ConstraintLayout rlConnectUs = rootView.findViewById(id);
      if (rlConnectUs == null) {
        break missingId;
      }

      id = R.id.rl_email;
      ConstraintLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_website;
      ConstraintLayout rlWebsite = rootView.findViewById(id);
      if (rlWebsite == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      ConstraintLayout rlWechat = rootView.findViewById(id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone_value;
      TextView tvContactPhoneValue = rootView.findViewById(id);
      if (tvContactPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_cp1;
      TextView tvCp1 = rootView.findViewById(id);
      if (tvCp1 == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      // The declared type, ImageView, decides the cast: if the layout used some other view class
      // for this id, the assignment throws ClassCastException instead of the missing-view error.
      id = R.id.tv_email_copy;
      ImageView tvEmailCopy = rootView.findViewById(id);
      if (tvEmailCopy == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      TextView tvEmailValue = rootView.findViewById(id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tv_website_value;
      TextView tvWebsiteValue = rootView.findViewById(id);
      if (tvWebsiteValue == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_copy;
      ImageView tvWechatCopy = rootView.findViewById(id);
      if (tvWechatCopy == null) {
        break missingId;
      }

      id = R.id.tv_wechat_value;
      TextView tvWechatValue = rootView.findViewById(id);
      if (tvWechatValue == null) {
        break missingId;
      }

      // A missing guideline fails binding exactly like a missing visible view, even though
      // guidelines only position other views and draw nothing.
      id = R.id.website_value_guideline;
      Guideline websiteValueGuideline = rootView.findViewById(id);
      if (websiteValueGuideline == null) {
        break missingId;
      }

      id = R.id.wechat_value_guideline;
      Guideline wechatValueGuideline = rootView.findViewById(id);
      if (wechatValueGuideline == null) {
        break missingId;
      }

      // Runs only when all twenty-four lookups succeeded; a root that is not a ScrollView throws
      // ClassCastException here.
      return new ActivityConnectBinding((ScrollView) rootView, connectUsValueGuideline, csMainTitle,
          emailValueGuideline, ivBack, ivConnectUs, ivEmail, ivWebsite, ivWechat, rlConnectUs,
          rlEmail, rlWebsite, rlWechat, tvContactPhoneValue, tvCp1, tvEmail, tvEmailCopy,
          tvEmailValue, tvWebsite, tvWebsiteValue, tvWechat, tvWechatCopy, tvWechatValue,
          websiteValueGuideline, wechatValueGuideline);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message reads like
    // Missing required view with ID: followed by a name ending in id/rl_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
