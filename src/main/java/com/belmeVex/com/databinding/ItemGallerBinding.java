/*
 * Binds a gallery cell on a FrameLayout that holds a rounded content image, a selection image, a
 * selection toggle and a time text. inflate creates the cell detached and attaches it only when
 * asked, then bind looks up the four children in order. A cell missing any of them produces a
 * NullPointerException naming the first absent ID instead of a binding.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;

public final class ItemGallerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivItemContent0;

  @NonNull
  public final ImageView ivItemSelect0;

  @NonNull
  public final ToggleButton ivItemSelectToggle;

  @NonNull
  public final TextView tvMp4Time;

  /**
   * Private; instances only come from bind once all four lookups succeed.
   */
  private ItemGallerBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView ivItemContent0, @NonNull ImageView ivItemSelect0,
      @NonNull ToggleButton ivItemSelectToggle, @NonNull TextView tvMp4Time) {
    this.rootView = rootView;
    this.ivItemContent0 = ivItemContent0;
    this.ivItemSelect0 = ivItemSelect0;
    this.ivItemSelectToggle = ivItemSelectToggle;
    this.tvMp4Time = tvMp4Time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the cell root, and the parent, when given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_galler, parent, false);
    // attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivItemContent0;
      // Expects the app's RoundImageView under this ID; a different view class there throws a
      // ClassCastException on assignment, not the missing-view exception.
      RoundImageView ivItemContent0 = rootView.findViewById(id);
      if (ivItemContent0 == null) {
        break missingId;
      }

      id = R.id.ivItemSelect0;
      ImageView ivItemSelect0 = rootView.findViewById(id);
      if (ivItemSelect0 == null) {
        break missingId;
      }

      id = R.id.ivItemSelect_Toggle;
      ToggleButton ivItemSelectToggle = rootView.findViewById(id);
      if (ivItemSelectToggle == null) {
        break missingId;
      }

      id = R.id.tv_mp4_time;
      TextView tvMp4Time = rootView.findViewById(id);
      if (tvMp4Time == null) {
        break missingId;
      }

      // The cell root must be a FrameLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown after all lookups pass.
      return new ItemGallerBinding((FrameLayout) rootView, ivItemContent0, ivItemSelect0,
          ivItemSelectToggle, tvMp4Time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
