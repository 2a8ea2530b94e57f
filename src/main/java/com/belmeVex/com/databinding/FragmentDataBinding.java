/*
 * Gives typed access to the views of the data screen layout, R.layout.fragment_data, using the
 * same inflate, bind and constructor pattern as the account binding. bind looks up 7 views in a
 * fixed order and throws on the first one it cannot find. The root here is a NestedScrollView, so
 * the layout's top element must be of that type.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FragmentDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout dataCardsContainer;

  @NonNull
  public final ImageView dataFlGallery;

  @NonNull
  public final ImageView dataFlRecord;

  @NonNull
  public final ImageView dataIvGalleryUnderline;

  @NonNull
  public final ImageView dataTabTopBannerIcon;

  @NonNull
  public final TextView dataTabTopBannerTip;

  @NonNull
  public final TextView dataTvGallery;

  /**
   * The argument order must match the call at the end of bind; six of the seven views are
   * ImageView or TextView, so a swap would still compile.
   */
  private FragmentDataBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout dataCardsContainer, @NonNull ImageView dataFlGallery,
      @NonNull ImageView dataFlRecord, @NonNull ImageView dataIvGalleryUnderline,
      @NonNull ImageView dataTabTopBannerIcon, @NonNull TextView dataTabTopBannerTip,
      @NonNull TextView dataTvGallery) {
    this.rootView = rootView;
    this.dataCardsContainer = dataCardsContainer;
    this.dataFlGallery = dataFlGallery;
    this.dataFlRecord = dataFlRecord;
    this.dataIvGalleryUnderline = dataIvGalleryUnderline;
    this.dataTabTopBannerIcon = dataTabTopBannerIcon;
    this.dataTabTopBannerTip = dataTabTopBannerTip;
    this.dataTvGallery = dataTvGallery;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root itself is returned and can be handed to bind. addView
    // on the parent then does the attaching, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out leaves id set to the lookup that failed, which the code after the block
    // reports.
    missingId: {
      id = R.id.data_cards_container;
      ConstraintLayout dataCardsContainer = rootView.findViewById(id);
      if (dataCardsContainer == null) {
        break missingId;
      }

      id = R.id.data_fl_gallery;
      ImageView dataFlGallery = rootView.findViewById(id);
      if (dataFlGallery == null) {
        break missingId;
      }

      id = R.id.data_fl_record;
      ImageView dataFlRecord = rootView.findViewById(id);
      if (dataFlRecord == null) {
        break missingId;
      }

      id = R.id.data_iv_gallery_underline;
      ImageView dataIvGalleryUnderline = rootView.findViewById(id);
      if (dataIvGalleryUnderline == null) {
        break missingId;
      }

      id = R.id.data_tab_top_banner_icon;
      ImageView dataTabTopBannerIcon = rootView.findViewById(id);
      if (dataTabTopBannerIcon == null) {
        break missingId;
      }

      id = R.id.data_tab_top_banner_tip;
      TextView dataTabTopBannerTip = rootView.findViewById(id);
      if (dataTabTopBannerTip == null) {
        break missingId;
      }

      id = R.id.data_tv_gallery;
      TextView dataTvGallery = rootView.findViewById(id);
      if (dataTvGallery == null) {
        break missingId;
      }

      // Reached only when all 7 views were found; a root of another type fails this cast.
      return new FragmentDataBinding((NestedScrollView) rootView, dataCardsContainer, dataFlGallery,
          dataFlRecord, dataIvGalleryUnderline, dataTabTopBannerIcon, dataTabTopBannerTip,
          dataTvGallery);
    }
    // Example: if data_iv_gallery_underline is absent, the last two lookups are never made, and
    // the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
