/*
 * Binds the activity_agreement layout's two ImageViews and its WebView to final fields. The layout
 * is inflated without attaching, the root is optionally added to a parent, and then bind runs on
 * it. bind stops at the first id it cannot find and throws a NullPointerException that names it.
 * The root must be a LinearLayout, which getRoot returns.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgreementBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView webViewAgreement;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAgreementBack, @NonNull ImageView ivBack,
      @NonNull WebView webViewAgreement) {
    this.rootView = rootView;
    this.ivAgreementBack = ivAgreementBack;
    this.ivBack = ivBack;
    this.webViewAgreement = webViewAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching is left to addView. So parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_agreement_back and webView_agreement are both absent, id still holds iv_agreement_back
    // when the block is left, so that is the id reported.
    missingId: {
      id = R.id.iv_agreement_back;
      ImageView ivAgreementBack = rootView.findViewById(id);
      if (ivAgreementBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.webView_agreement;
      WebView webViewAgreement = rootView.findViewById(id);
      if (webViewAgreement == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException only after all three views have been found.
      return new ActivityAgreementBinding((LinearLayout) rootView, ivAgreementBack, ivBack,
          webViewAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
