/*
 * Gives typed, non-null access to the views of the activity_privace layout. Both inflate overloads
 * end in bind, which finds each required child by id and throws a NullPointerException naming the
 * first one absent. The root must be a ConstraintLayout, and it is exposed both through getRoot
 * and as the main field.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityPrivaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPrivacy;

  /**
   * Same object as the root: bind assigns the cast root view here instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvPrivacyContent1;

  @NonNull
  public final TextView tvPrivacyContent2;

  @NonNull
  public final TextView tvPrivacyContent4;

  /**
   * Private, so bind is the only place a binding is created and the only check that no argument is
   * null.
   */
  private ActivityPrivaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPrivacy,
      @NonNull ConstraintLayout main, @NonNull ScrollView scrollView, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyContent, @NonNull TextView tvPrivacyContent1,
      @NonNull TextView tvPrivacyContent2, @NonNull TextView tvPrivacyContent4) {
    this.rootView = rootView;
    this.btnPrivacy = btnPrivacy;
    this.main = main;
    this.scrollView = scrollView;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvPrivacyContent1 = tvPrivacyContent1;
    this.tvPrivacyContent2 = tvPrivacyContent2;
    this.tvPrivacyContent4 = tvPrivacyContent4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout's root rather than the parent;
    // when attaching is requested it happens in the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivaceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The result is assigned to a TextView, so the view under btn_privacy must be a TextView or
      // a subclass of it, or the assignment throws ClassCastException.
      id = R.id.btn_privacy;
      TextView btnPrivacy = rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      // The cast follows the btn_privacy lookup, so a missing btn_privacy is reported even when
      // the root is not a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = rootView.findViewById(id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content_1;
      TextView tvPrivacyContent1 = rootView.findViewById(id);
      if (tvPrivacyContent1 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content_2;
      TextView tvPrivacyContent2 = rootView.findViewById(id);
      if (tvPrivacyContent2 == null) {
        break missingId;
      }

      // Views whose ids are not checked in this method get no field on the binding.
      id = R.id.tv_privacy_content_4;
      TextView tvPrivacyContent4 = rootView.findViewById(id);
      if (tvPrivacyContent4 == null) {
        break missingId;
      }

      return new ActivityPrivaceBinding((ConstraintLayout) rootView, btnPrivacy, main, scrollView,
          tvPrivacy, tvPrivacyContent, tvPrivacyContent1, tvPrivacyContent2, tvPrivacyContent4);
    }
    // id still holds the id whose lookup failed, for example R.id.tv_privacy_content_2 when the
    // five lookups before it succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
