/*
 * Holds direct references to the views of the activity_share layout so callers can use them
 * without repeated findViewById calls. Either inflate overload inflates the layout and hands the
 * new root to bind. bind looks up fifteen child views by id in a fixed order and passes them, with
 * the root, to the private constructor. bind stops at the first id that resolves to no view and
 * throws a NullPointerException naming it, so an instance exists only when every view was found.
 * All fields are final and set once, so a binding keeps the same view instances for its whole
 * life.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;
import com.belmeVex.com.widget.refresh.VerticalSwipeRefreshLayout;

/**
 * A view binding class for the layout {@code activity_share.xml}.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so a root
   * of any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's VerticalSwipeRefreshLayout, so a different view type under this id makes
   * bind's assignment throw ClassCastException.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refresher;

  @NonNull
  public final SwipeRecyclerView rvDatas;

  @NonNull
  public final ConstraintLayout rvNoDatasTipContainer;

  /**
   * A Guideline draws nothing, yet bind still requires it and fails if the id is absent.
   */
  @NonNull
  public final Guideline rvNoDatasTipContainerBottom;

  @NonNull
  public final ImageView rvNoDatasTipIcon;

  @NonNull
  public final TextView rvShareNodatasTip;

  @NonNull
  public final ImageView slIvBack;

  @NonNull
  public final ImageView slIvShareAction;

  @NonNull
  public final ConstraintLayout slTvReception;

  @NonNull
  public final ImageView slTvReceptionBottom;

  @NonNull
  public final TextView slTvReceptionPlus;

  @NonNull
  public final ConstraintLayout slTvShare;

  @NonNull
  public final ImageView slTvShareBottom;

  @NonNull
  public final TextView slTvSharePlus;

  @NonNull
  public final ConstraintLayout slTvShareReceptionActionContainer;

  /**
   * Private, so bind is the only way to build an instance; the constructor runs no checks and only
   * stores views bind has already verified.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalSwipeRefreshLayout refresher, @NonNull SwipeRecyclerView rvDatas,
      @NonNull ConstraintLayout rvNoDatasTipContainer,
      @NonNull Guideline rvNoDatasTipContainerBottom, @NonNull ImageView rvNoDatasTipIcon,
      @NonNull TextView rvShareNodatasTip, @NonNull ImageView slIvBack,
      @NonNull ImageView slIvShareAction, @NonNull ConstraintLayout slTvReception,
      @NonNull ImageView slTvReceptionBottom, @NonNull TextView slTvReceptionPlus,
      @NonNull ConstraintLayout slTvShare, @NonNull ImageView slTvShareBottom,
      @NonNull TextView slTvSharePlus,
      @NonNull ConstraintLayout slTvShareReceptionActionContainer) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.rvDatas = rvDatas;
    this.rvNoDatasTipContainer = rvNoDatasTipContainer;
    this.rvNoDatasTipContainerBottom = rvNoDatasTipContainerBottom;
    this.rvNoDatasTipIcon = rvNoDatasTipIcon;
    this.rvShareNodatasTip = rvShareNodatasTip;
    this.slIvBack = slIvBack;
    this.slIvShareAction = slIvShareAction;
    this.slTvReception = slTvReception;
    this.slTvReceptionBottom = slTvReceptionBottom;
    this.slTvReceptionPlus = slTvReceptionPlus;
    this.slTvShare = slTvShare;
    this.slTvShareBottom = slTvShareBottom;
    this.slTvSharePlus = slTvSharePlus;
    this.slTvShareReceptionActionContainer = slTvShareReceptionActionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // A null parent works only when attachToParent is false; with true, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one inflated here, because
   * findViewById searches the view and its descendants.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the single error path after this block, so reaching the return
    // inside it means all fifteen views were found.
    missingId: {
      id = R.id.refresher;
      VerticalSwipeRefreshLayout refresher = rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rvDatas;
      SwipeRecyclerView rvDatas = rootView.findViewById(id);
      if (rvDatas == null) {
        break missingId;
      }

      id = R.id.rv_no_datas_tip_container;
      ConstraintLayout rvNoDatasTipContainer = rootView.findViewById(id);
      if (rvNoDatasTipContainer == null) {
        break missingId;
      }

      id = R.id.rv_no_datas_tip_container_bottom;
      Guideline rvNoDatasTipContainerBottom = rootView.findViewById(id);
      if (rvNoDatasTipContainerBottom == null) {
        break missingId;
      }

      id = R.id.rv_no_datas_tip_icon;
      ImageView rvNoDatasTipIcon = rootView.findViewById(id);
      if (rvNoDatasTipIcon == null) {
        break missingId;
      }

      id = R.id.rv_share_nodatas_tip;
      TextView rvShareNodatasTip = rootView.findViewById(id);
      if (rvShareNodatasTip == null) {
        break missingId;
      }

      id = R.id.sl_iv_back;
      ImageView slIvBack = rootView.findViewById(id);
      if (slIvBack == null) {
        break missingId;
      }

      id = R.id.sl_iv_share_action;
      ImageView slIvShareAction = rootView.findViewById(id);
      if (slIvShareAction == null) {
        break missingId;
      }

      id = R.id.sl_tv_reception;
      ConstraintLayout slTvReception = rootView.findViewById(id);
      if (slTvReception == null) {
        break missingId;
      }

      id = R.id.sl_tv_reception_bottom;
      ImageView slTvReceptionBottom = rootView.findViewById(id);
      if (slTvReceptionBottom == null) {
        break missingId;
      }

      id = R.id.sl_tv_reception_plus;
      TextView slTvReceptionPlus = rootView.findViewById(id);
      if (slTvReceptionPlus == null) {
        break missingId;
      }

      id = R.id.sl_tv_share;
      ConstraintLayout slTvShare = rootView.findViewById(id);
      if (slTvShare == null) {
        break missingId;
      }

      id = R.id.sl_tv_share_bottom;
      ImageView slTvShareBottom = rootView.findViewById(id);
      if (slTvShareBottom == null) {
        break missingId;
      }

      id = R.id.sl_tv_share_plus;
      TextView slTvSharePlus = rootView.findViewById(id);
      if (slTvSharePlus == null) {
        break missingId;
      }

      id = R.id.sl_tv_share_reception_action_container;
      ConstraintLayout slTvShareReceptionActionContainer = rootView.findViewById(id);
      if (slTvShareReceptionActionContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since several neighbours
      // share a type and would swap silently.
      return new ActivityShareBinding((ConstraintLayout) rootView, refresher, rvDatas,
          rvNoDatasTipContainer, rvNoDatasTipContainerBottom, rvNoDatasTipIcon, rvShareNodatasTip,
          slIvBack, slIvShareAction, slTvReception, slTvReceptionBottom, slTvReceptionPlus,
          slTvShare, slTvShareBottom, slTvSharePlus, slTvShareReceptionActionContainer);
    }
    // id still holds the id that failed, so only the first missing view is reported. For example,
    // if refresher is absent, the message names its resource and rvDatas is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
