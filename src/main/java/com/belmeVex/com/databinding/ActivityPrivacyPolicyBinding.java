/*
 * Gives typed, non-null access to the views of the activity_privacy_policy layout, including its
 * WebView. Both inflate overloads end in bind, which finds each required view by id in a fixed
 * order and throws a NullPointerException naming the first one that is missing. The root must be a
 * LinearLayout.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrivacyPolicyBack;

  @NonNull
  public final TextView privacyPolicyMainTitle;

  @NonNull
  public final WebView webViewPrivacyPolicy;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPrivacyPolicyBack, @NonNull TextView privacyPolicyMainTitle,
      @NonNull WebView webViewPrivacyPolicy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPrivacyPolicyBack = ivPrivacyPolicyBack;
    this.privacyPolicyMainTitle = privacyPolicyMainTitle;
    this.webViewPrivacyPolicy = webViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind gets the layout's root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy_back;
      ImageView ivPrivacyPolicyBack = rootView.findViewById(id);
      if (ivPrivacyPolicyBack == null) {
        break missingId;
      }

      id = R.id.privacy_policy_main_title;
      TextView privacyPolicyMainTitle = rootView.findViewById(id);
      if (privacyPolicyMainTitle == null) {
        break missingId;
      }

      // The view under webView_privacy_policy must be a WebView or a subclass, or the assignment
      // throws ClassCastException.
      id = R.id.webView_privacy_policy;
      WebView webViewPrivacyPolicy = rootView.findViewById(id);
      if (webViewPrivacyPolicy == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException only once every view has been found.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, ivBack, ivPrivacyPolicyBack,
          privacyPolicyMainTitle, webViewPrivacyPolicy);
    }
    // If iv_back and iv_privacy_policy_back exist but privacy_policy_main_title does not, id holds
    // R.id.privacy_policy_main_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
