/*
 * Gives typed, non-null access to the twelve views of R.layout.fragment_storage_management as a
 * ViewBinding. Both inflate methods inflate the layout and pass its root to bind, and bind may
 * also be called directly on an existing tree. bind looks up each id in turn and builds the
 * binding through the private constructor only when all of them are found. Otherwise it throws
 * with the name of the first missing id. The fields are final, so a binding keeps the same views
 * for its whole life.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FragmentStorageManagementBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView formatSdCardArrow;

  @NonNull
  public final TextView formatSdCardLabel;

  @NonNull
  public final ConstraintLayout formatSdCardRow;

  @NonNull
  public final ImageButton storageManagementBack;

  /**
   * Declared as View, so the lookup accepts a view of any class; the same holds for the divider
   * and top gap fields.
   */
  @NonNull
  public final View storageManagementBottomPlaceholder;

  @NonNull
  public final View storageManagementDivider;

  @NonNull
  public final TextView storageManagementTitle;

  @NonNull
  public final View storageManagementTopGap;

  @NonNull
  public final TextView storageRemainingCapacity;

  /**
   * FrameLayout, unlike the text fields. A view with this id of another class makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout storageStatusCircle;

  @NonNull
  public final TextView storageStatusText;

  @NonNull
  public final TextView storageTotalCapacity;

  /**
   * Private, so bind is the one place bindings are made, which keeps every field non-null.
   */
  private FragmentStorageManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView formatSdCardArrow, @NonNull TextView formatSdCardLabel,
      @NonNull ConstraintLayout formatSdCardRow, @NonNull ImageButton storageManagementBack,
      @NonNull View storageManagementBottomPlaceholder, @NonNull View storageManagementDivider,
      @NonNull TextView storageManagementTitle, @NonNull View storageManagementTopGap,
      @NonNull TextView storageRemainingCapacity, @NonNull FrameLayout storageStatusCircle,
      @NonNull TextView storageStatusText, @NonNull TextView storageTotalCapacity) {
    this.rootView = rootView;
    this.formatSdCardArrow = formatSdCardArrow;
    this.formatSdCardLabel = formatSdCardLabel;
    this.formatSdCardRow = formatSdCardRow;
    this.storageManagementBack = storageManagementBack;
    this.storageManagementBottomPlaceholder = storageManagementBottomPlaceholder;
    this.storageManagementDivider = storageManagementDivider;
    this.storageManagementTitle = storageManagementTitle;
    this.storageManagementTopGap = storageManagementTopGap;
    this.storageRemainingCapacity = storageRemainingCapacity;
    this.storageStatusCircle = storageStatusCircle;
    this.storageStatusText = storageStatusText;
    this.storageTotalCapacity = storageTotalCapacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless variant: no container is given, so the root's layout params from the XML are not
   * applied and nothing is attached.
   */
  @NonNull
  public static FragmentStorageManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here. When attachToParent is set, the root is added below, so bind gets the
    // inflated root rather than the parent that inflate would return on attaching.
    View root = inflater.inflate(R.layout.fragment_storage_management, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null. If bind later
      // fails, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left by break at the first null lookup, with id holding that id. Lookups run in
    // alphabetical order of id, so with format_sd_card_row and storage_status_text both missing,
    // the error names format_sd_card_row.
    missingId: {
      id = R.id.format_sd_card_arrow;
      TextView formatSdCardArrow = rootView.findViewById(id);
      if (formatSdCardArrow == null) {
        break missingId;
      }

      id = R.id.format_sd_card_label;
      TextView formatSdCardLabel = rootView.findViewById(id);
      if (formatSdCardLabel == null) {
        break missingId;
      }

      id = R.id.format_sd_card_row;
      ConstraintLayout formatSdCardRow = rootView.findViewById(id);
      if (formatSdCardRow == null) {
        break missingId;
      }

      id = R.id.storage_management_back;
      ImageButton storageManagementBack = rootView.findViewById(id);
      if (storageManagementBack == null) {
        break missingId;
      }

      id = R.id.storage_management_bottom_placeholder;
      View storageManagementBottomPlaceholder = rootView.findViewById(id);
      if (storageManagementBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.storage_management_divider;
      View storageManagementDivider = rootView.findViewById(id);
      if (storageManagementDivider == null) {
        break missingId;
      }

      id = R.id.storage_management_title;
      TextView storageManagementTitle = rootView.findViewById(id);
      if (storageManagementTitle == null) {
        break missingId;
      }

      id = R.id.storage_management_top_gap;
      View storageManagementTopGap = rootView.findViewById(id);
      if (storageManagementTopGap == null) {
        break missingId;
      }

      id = R.id.storage_remaining_capacity;
      TextView storageRemainingCapacity = rootView.findViewById(id);
      if (storageRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.storage_status_circle;
      FrameLayout storageStatusCircle = rootView.findViewById(id);
      if (storageStatusCircle == null) {
        break missingId;
      }

      id = R.id.storage_status_text;
      TextView storageStatusText = rootView.findViewById(id);
      if (storageStatusText == null) {
        break missingId;
      }

      id = R.id.storage_total_capacity;
      TextView storageTotalCapacity = rootView.findViewById(id);
      if (storageTotalCapacity == null) {
        break missingId;
      }

      return new FragmentStorageManagementBinding((ConstraintLayout) rootView, formatSdCardArrow,
          formatSdCardLabel, formatSdCardRow, storageManagementBack,
          storageManagementBottomPlaceholder, storageManagementDivider, storageManagementTitle,
          storageManagementTopGap, storageRemainingCapacity, storageStatusCircle, storageStatusText,
          storageTotalCapacity);
    }
    // Reached only through a break. It turns the int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
