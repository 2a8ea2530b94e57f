/*
 * Holds typed references to the gallery layout's views: a back ImageButton, a title, two
 * ToggleButtons and two dividers, plus a SwipeRecyclerView inside a CoordinatorLayout. It also
 * covers two groups of tip views, each with ConstraintLayout containers, a TextView, an ImageView
 * and a Guideline, and an operations container with delete and save entries, each an icon and a
 * text inside a wrapper. Both inflate overloads build the layout and pass its root to bind. bind
 * resolves all twenty-five ids in a fixed order, stops at the first one that is absent, and
 * otherwise hands them to the private constructor. A binding never holds a null field, and getRoot
 * yields the LinearLayout root.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;

public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a tree with a different root
   * class cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton galleryBack;

  /**
   * Declared as plain View, so bind accepts any widget class under this id. Only this field and
   * galleryOperatesContainerDivider are typed this loosely; every other field needs its exact
   * class.
   */
  @NonNull
  public final View galleryFuncDivider;

  @NonNull
  public final TextView galleryMainTitle;

  @NonNull
  public final View galleryOperatesContainerDivider;

  /**
   * A Guideline is a ConstraintLayout helper with no visible content, yet bind still requires its
   * id to be present.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ToggleButton ivGalleryAllselectToggle;

  @NonNull
  public final ToggleButton ivGallerySelectToggle;

  /**
   * A type from the app's own widget package. bind requires only that the id resolves to an
   * instance of it, and does nothing else with it.
   */
  @NonNull
  public final SwipeRecyclerView rvGalleryDatas;

  @NonNull
  public final CoordinatorLayout rvGalleryDatasContainer;

  @NonNull
  public final ConstraintLayout rvGalleryDatasGettingContainer;

  /**
   * This field and rvGalleryNodatasTipContainerBottom are the two Guidelines, one for each group
   * of tip views. Each must be present, or bind fails.
   */
  @NonNull
  public final Guideline rvGalleryDatasGettingContainerBottom;

  @NonNull
  public final TextView rvGalleryDatasGettingTip;

  @NonNull
  public final ConstraintLayout rvGalleryDatasGettingTipContainer;

  @NonNull
  public final ImageView rvGalleryDatasGettingTipIcon;

  @NonNull
  public final TextView rvGalleryNodatasTip;

  @NonNull
  public final ConstraintLayout rvGalleryNodatasTipContainer;

  @NonNull
  public final Guideline rvGalleryNodatasTipContainerBottom;

  @NonNull
  public final ImageView rvGalleryNodatasTipIcon;

  /**
   * The delete entry is bound as three separate references (text, icon and wrapper), so callers
   * can reach any one of them directly. The save entry below repeats the same three-part pattern.
   */
  @NonNull
  public final TextView rvGalleryOperateDelete;

  @NonNull
  public final ImageView rvGalleryOperateDeleteIcon;

  @NonNull
  public final ConstraintLayout rvGalleryOperateDeleteWrapper;

  @NonNull
  public final TextView rvGalleryOperateSave;

  @NonNull
  public final ImageView rvGalleryOperateSaveIcon;

  @NonNull
  public final ConstraintLayout rvGalleryOperateSaveWrapper;

  @NonNull
  public final ConstraintLayout rvGalleryOperatesContainer;

  /**
   * Takes the twenty-five views in the order bind finds them. All are final and checked before
   * this call, so an instance is never partly filled.
   */
  private ActivityGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton galleryBack,
      @NonNull View galleryFuncDivider, @NonNull TextView galleryMainTitle,
      @NonNull View galleryOperatesContainerDivider, @NonNull Guideline guide,
      @NonNull ToggleButton ivGalleryAllselectToggle, @NonNull ToggleButton ivGallerySelectToggle,
      @NonNull SwipeRecyclerView rvGalleryDatas, @NonNull CoordinatorLayout rvGalleryDatasContainer,
      @NonNull ConstraintLayout rvGalleryDatasGettingContainer,
      @NonNull Guideline rvGalleryDatasGettingContainerBottom,
      @NonNull TextView rvGalleryDatasGettingTip,
      @NonNull ConstraintLayout rvGalleryDatasGettingTipContainer,
      @NonNull ImageView rvGalleryDatasGettingTipIcon, @NonNull TextView rvGalleryNodatasTip,
      @NonNull ConstraintLayout rvGalleryNodatasTipContainer,
      @NonNull Guideline rvGalleryNodatasTipContainerBottom, @NonNull ImageView rvGalleryNodatasTipIcon,
      @NonNull TextView rvGalleryOperateDelete, @NonNull ImageView rvGalleryOperateDeleteIcon,
      @NonNull ConstraintLayout rvGalleryOperateDeleteWrapper, @NonNull TextView rvGalleryOperateSave,
      @NonNull ImageView rvGalleryOperateSaveIcon,
      @NonNull ConstraintLayout rvGalleryOperateSaveWrapper,
      @NonNull ConstraintLayout rvGalleryOperatesContainer) {
    this.rootView = rootView;
    this.galleryBack = galleryBack;
    this.galleryFuncDivider = galleryFuncDivider;
    this.galleryMainTitle = galleryMainTitle;
    this.galleryOperatesContainerDivider = galleryOperatesContainerDivider;
    this.guide = guide;
    this.ivGalleryAllselectToggle = ivGalleryAllselectToggle;
    this.ivGallerySelectToggle = ivGallerySelectToggle;
    this.rvGalleryDatas = rvGalleryDatas;
    this.rvGalleryDatasContainer = rvGalleryDatasContainer;
    this.rvGalleryDatasGettingContainer = rvGalleryDatasGettingContainer;
    this.rvGalleryDatasGettingContainerBottom = rvGalleryDatasGettingContainerBottom;
    this.rvGalleryDatasGettingTip = rvGalleryDatasGettingTip;
    this.rvGalleryDatasGettingTipContainer = rvGalleryDatasGettingTipContainer;
    this.rvGalleryDatasGettingTipIcon = rvGalleryDatasGettingTipIcon;
    this.rvGalleryNodatasTip = rvGalleryNodatasTip;
    this.rvGalleryNodatasTipContainer = rvGalleryNodatasTipContainer;
    this.rvGalleryNodatasTipContainerBottom = rvGalleryNodatasTipContainerBottom;
    this.rvGalleryNodatasTipIcon = rvGalleryNodatasTipIcon;
    this.rvGalleryOperateDelete = rvGalleryOperateDelete;
    this.rvGalleryOperateDeleteIcon = rvGalleryOperateDeleteIcon;
    this.rvGalleryOperateDeleteWrapper = rvGalleryOperateDeleteWrapper;
    this.rvGalleryOperateSave = rvGalleryOperateSave;
    this.rvGalleryOperateSaveIcon = rvGalleryOperateSaveIcon;
    this.rvGalleryOperateSaveWrapper = rvGalleryOperateSaveWrapper;
    this.rvGalleryOperatesContainer = rvGalleryOperatesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root, which bind then
    // casts to LinearLayout. A given parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if an id is missing the exception is thrown while
    // the view is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // id is assigned before the first check and before every later one, so it is definitely
    // assigned at the throw after the block and always names the id just tested.
    missingId: {
      // The order of checks decides what is reported. If guide and rv_gallery_operate_save are
      // both absent, guide is tested first and named in the message, and the save id shows up only
      // once guide exists.
      id = R.id.gallery_back;
      ImageButton galleryBack = rootView.findViewById(R.id.gallery_back);
      if (galleryBack == null) {
        break missingId;
      }

      id = R.id.gallery_func_divider;
      // findViewById is generic and here targets View, so any widget carrying this id passes. For
      // typed targets such as the ImageButton above, a view of another class throws
      // ClassCastException at assignment instead of reaching the missing-id message.
      View galleryFuncDivider = rootView.findViewById(R.id.gallery_func_divider);
      if (galleryFuncDivider == null) {
        break missingId;
      }

      id = R.id.gallery_main_title;
      TextView galleryMainTitle = rootView.findViewById(R.id.gallery_main_title);
      if (galleryMainTitle == null) {
        break missingId;
      }

      id = R.id.gallery_operates_container_divider;
      View galleryOperatesContainerDivider = rootView.findViewById(R.id.gallery_operates_container_divider);
      if (galleryOperatesContainerDivider == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = rootView.findViewById(R.id.guide);
      if (guide == null) {
        break missingId;
      }

      id = R.id.iv_gallery_allselect_toggle;
      // findViewById returns the first match it meets in the root's subtree. If the layout reused
      // an id, only that first view would be bound.
      ToggleButton ivGalleryAllselectToggle = rootView.findViewById(R.id.iv_gallery_allselect_toggle);
      if (ivGalleryAllselectToggle == null) {
        break missingId;
      }

      id = R.id.iv_gallery_select_toggle;
      ToggleButton ivGallerySelectToggle = rootView.findViewById(R.id.iv_gallery_select_toggle);
      if (ivGallerySelectToggle == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas;
      // The lookup searches the whole subtree under the root, so the list is found even though it
      // sits inside the CoordinatorLayout bound next.
      SwipeRecyclerView rvGalleryDatas = rootView.findViewById(R.id.rv_gallery_datas);
      if (rvGalleryDatas == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas_container;
      CoordinatorLayout rvGalleryDatasContainer = rootView.findViewById(R.id.rv_gallery_datas_container);
      if (rvGalleryDatasContainer == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas_getting_container;
      // The container, its bottom Guideline, its tip, the tip container and the icon are looked up
      // as separate ids, so removing any one of them from the layout makes bind fail.
      ConstraintLayout rvGalleryDatasGettingContainer = rootView.findViewById(R.id.rv_gallery_datas_getting_container);
      if (rvGalleryDatasGettingContainer == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas_getting_container_bottom;
      Guideline rvGalleryDatasGettingContainerBottom = rootView.findViewById(R.id.rv_gallery_datas_getting_container_bottom);
      if (rvGalleryDatasGettingContainerBottom == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas_getting_tip;
      TextView rvGalleryDatasGettingTip = rootView.findViewById(R.id.rv_gallery_datas_getting_tip);
      if (rvGalleryDatasGettingTip == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas_getting_tip_container;
      ConstraintLayout rvGalleryDatasGettingTipContainer = rootView.findViewById(R.id.rv_gallery_datas_getting_tip_container);
      if (rvGalleryDatasGettingTipContainer == null) {
        break missingId;
      }

      id = R.id.rv_gallery_datas_getting_tip_icon;
      ImageView rvGalleryDatasGettingTipIcon = rootView.findViewById(R.id.rv_gallery_datas_getting_tip_icon);
      if (rvGalleryDatasGettingTipIcon == null) {
        break missingId;
      }

      id = R.id.rv_gallery_nodatas_tip;
      TextView rvGalleryNodatasTip = rootView.findViewById(R.id.rv_gallery_nodatas_tip);
      if (rvGalleryNodatasTip == null) {
        break missingId;
      }

      id = R.id.rv_gallery_nodatas_tip_container;
      ConstraintLayout rvGalleryNodatasTipContainer = rootView.findViewById(R.id.rv_gallery_nodatas_tip_container);
      if (rvGalleryNodatasTipContainer == null) {
        break missingId;
      }

      id = R.id.rv_gallery_nodatas_tip_container_bottom;
      Guideline rvGalleryNodatasTipContainerBottom = rootView.findViewById(R.id.rv_gallery_nodatas_tip_container_bottom);
      if (rvGalleryNodatasTipContainerBottom == null) {
        break missingId;
      }

      id = R.id.rv_gallery_nodatas_tip_icon;
      ImageView rvGalleryNodatasTipIcon = rootView.findViewById(R.id.rv_gallery_nodatas_tip_icon);
      if (rvGalleryNodatasTipIcon == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operate_delete;
      TextView rvGalleryOperateDelete = rootView.findViewById(R.id.rv_gallery_operate_delete);
      if (rvGalleryOperateDelete == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operate_delete_icon;
      ImageView rvGalleryOperateDeleteIcon = rootView.findViewById(R.id.rv_gallery_operate_delete_icon);
      if (rvGalleryOperateDeleteIcon == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operate_delete_wrapper;
      ConstraintLayout rvGalleryOperateDeleteWrapper = rootView.findViewById(R.id.rv_gallery_operate_delete_wrapper);
      if (rvGalleryOperateDeleteWrapper == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operate_save;
      TextView rvGalleryOperateSave = rootView.findViewById(R.id.rv_gallery_operate_save);
      if (rvGalleryOperateSave == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operate_save_icon;
      ImageView rvGalleryOperateSaveIcon = rootView.findViewById(R.id.rv_gallery_operate_save_icon);
      if (rvGalleryOperateSaveIcon == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operate_save_wrapper;
      ConstraintLayout rvGalleryOperateSaveWrapper = rootView.findViewById(R.id.rv_gallery_operate_save_wrapper);
      if (rvGalleryOperateSaveWrapper == null) {
        break missingId;
      }

      id = R.id.rv_gallery_operates_container;
      ConstraintLayout rvGalleryOperatesContainer = rootView.findViewById(R.id.rv_gallery_operates_container);
      if (rvGalleryOperatesContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view. The LinearLayout cast is applied
      // last, after every id check.
      return new ActivityGalleryBinding((LinearLayout) rootView, galleryBack, galleryFuncDivider,
          galleryMainTitle, galleryOperatesContainerDivider, guide, ivGalleryAllselectToggle,
          ivGallerySelectToggle, rvGalleryDatas, rvGalleryDatasContainer,
          rvGalleryDatasGettingContainer, rvGalleryDatasGettingContainerBottom,
          rvGalleryDatasGettingTip, rvGalleryDatasGettingTipContainer, rvGalleryDatasGettingTipIcon,
          rvGalleryNodatasTip, rvGalleryNodatasTipContainer, rvGalleryNodatasTipContainerBottom,
          rvGalleryNodatasTipIcon, rvGalleryOperateDelete, rvGalleryOperateDeleteIcon,
          rvGalleryOperateDeleteWrapper, rvGalleryOperateSave, rvGalleryOperateSaveIcon,
          rvGalleryOperateSaveWrapper, rvGalleryOperatesContainer);
    }
    // For example, a missing gallery_back yields a message ending in the full name of that id in
    // package:id/gallery_back form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so callers never null-check
    // the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
