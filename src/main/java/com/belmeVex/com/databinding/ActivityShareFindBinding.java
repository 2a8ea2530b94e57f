/*
 * Binds the activity_share_find layout: inflate creates the layout and delegates to bind, which
 * checks six child views in order. A missing view stops binding with a NullPointerException naming
 * its id, so every field of a returned binding is set.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * A view binding class for the layout {@code activity_share_find.xml}.
 */
public final class ActivityShareFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText sfEtAccount;

  @NonNull
  public final ImageView sfIvBack;

  @NonNull
  public final TextView sfTiTitle;

  @NonNull
  public final ImageView sfTiTopBannerIcon;

  @NonNull
  public final TextView sfTvComplete;

  /**
   * Bound as plain View, so any view class under this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View sfViewAccount;

  private ActivityShareFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText sfEtAccount, @NonNull ImageView sfIvBack, @NonNull TextView sfTiTitle,
      @NonNull ImageView sfTiTopBannerIcon, @NonNull TextView sfTvComplete,
      @NonNull View sfViewAccount) {
    this.rootView = rootView;
    this.sfEtAccount = sfEtAccount;
    this.sfIvBack = sfIvBack;
    this.sfTiTitle = sfTiTitle;
    this.sfTiTopBannerIcon = sfTiTopBannerIcon;
    this.sfTvComplete = sfTvComplete;
    this.sfViewAccount = sfViewAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout itself, then adds it to parent
    // only on request; a null parent with attach requested throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareFindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and the first null one leaves the block with id naming the
    // culprit; later ids are not checked.
    missingId: {
      id = R.id.sf_etAccount;
      EditText sfEtAccount = rootView.findViewById(id);
      if (sfEtAccount == null) {
        break missingId;
      }

      id = R.id.sf_iv_Back;
      ImageView sfIvBack = rootView.findViewById(id);
      if (sfIvBack == null) {
        break missingId;
      }

      id = R.id.sf_ti_title;
      TextView sfTiTitle = rootView.findViewById(id);
      if (sfTiTitle == null) {
        break missingId;
      }

      id = R.id.sf_ti_top_banner_icon;
      ImageView sfTiTopBannerIcon = rootView.findViewById(id);
      if (sfTiTopBannerIcon == null) {
        break missingId;
      }

      id = R.id.sf_tv_complete;
      TextView sfTvComplete = rootView.findViewById(id);
      if (sfTvComplete == null) {
        break missingId;
      }

      id = R.id.sf_viewAccount;
      View sfViewAccount = rootView.findViewById(id);
      if (sfViewAccount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new ActivityShareFindBinding((ConstraintLayout) rootView, sfEtAccount, sfIvBack,
          sfTiTitle, sfTiTopBannerIcon, sfTvComplete, sfViewAccount);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
