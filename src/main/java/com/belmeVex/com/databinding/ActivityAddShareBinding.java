/*
 * Gives typed access to the views of the R.layout.activity_add_share layout. Both inflate methods
 * produce the view tree and pass it to bind, which fetches twenty child views by id and feeds
 * them, plus the root, to the private constructor. Since the constructor runs only when every
 * lookup has returned a view, each public field is non-null for as long as the instance exists. On
 * the first id that bind cannot find, in its fixed lookup order, it throws a NullPointerException
 * carrying that id's resource name. bind casts the root to ConstraintLayout, so it must be called
 * with a tree whose top view is one.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityAddShareBinding implements ViewBinding {
  /**
   * Top view of the tree; private, and returned by getRoot with its ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, not a Button, because that is the type bind looks it up as; code using it
   * gets only TextView methods.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final FrameLayout layoutReceptionContainer;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutSentShares;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set anywhere in
   * this class, so the caller has to supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerSentShares;

  @NonNull
  public final ImageView topBanner;

  @NonNull
  public final TextView tvSentShareEmpty;

  @NonNull
  public final TextView tvTabReception;

  @NonNull
  public final TextView tvTabShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUserNickname;

  /**
   * Private, so instances come only from bind, which passes arguments it has already checked for
   * null.
   */
  private ActivityAddShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnSearch, @NonNull ConstraintLayout contentContainer,
      @NonNull EditText etAccount, @NonNull EditText etRemark, @NonNull ImageView ivBack,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout layoutInput,
      @NonNull FrameLayout layoutReceptionContainer, @NonNull LinearLayout layoutRemark,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutSentShares,
      @NonNull RecyclerView recyclerSentShares, @NonNull ImageView topBanner,
      @NonNull TextView tvSentShareEmpty, @NonNull TextView tvTabReception,
      @NonNull TextView tvTabShare, @NonNull TextView tvTitle, @NonNull TextView tvUserAccount,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSearch = btnSearch;
    this.contentContainer = contentContainer;
    this.etAccount = etAccount;
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutInput = layoutInput;
    this.layoutReceptionContainer = layoutReceptionContainer;
    this.layoutRemark = layoutRemark;
    this.layoutResult = layoutResult;
    this.layoutSentShares = layoutSentShares;
    this.recyclerSentShares = recyclerSentShares;
    this.topBanner = topBanner;
    this.tvSentShareEmpty = tvSentShareEmpty;
    this.tvTabReception = tvTabReception;
    this.tvTabShare = tvTabShare;
    this.tvTitle = tvTitle;
    this.tvUserAccount = tvUserAccount;
    this.tvUserNickname = tvUserNickname;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params come only from the layout file until the caller
   * adds it to a container.
   */
  @NonNull
  public static ActivityAddShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, which bind needs, rather than
    // the parent; parent is passed only so layout params fit it.
    View root = inflater.inflate(R.layout.activity_add_share, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before calling findViewById, so breaking out leaves id
    // naming the view that failed; for example, with btn_confirm through et_account present but
    // et_remark absent, id is R.id.et_remark when the block exits and the later eighteen-plus
    // lookups never run.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_reception_container;
      FrameLayout layoutReceptionContainer = rootView.findViewById(id);
      if (layoutReceptionContainer == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_sent_shares;
      LinearLayout layoutSentShares = rootView.findViewById(id);
      if (layoutSentShares == null) {
        break missingId;
      }

      id = R.id.recycler_sent_shares;
      RecyclerView recyclerSentShares = rootView.findViewById(id);
      if (recyclerSentShares == null) {
        break missingId;
      }

      id = R.id.top_banner;
      ImageView topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tv_sent_share_empty;
      TextView tvSentShareEmpty = rootView.findViewById(id);
      if (tvSentShareEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tab_reception;
      TextView tvTabReception = rootView.findViewById(id);
      if (tvTabReception == null) {
        break missingId;
      }

      id = R.id.tv_tab_share;
      TextView tvTabShare = rootView.findViewById(id);
      if (tvTabShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      TextView tvUserAccount = rootView.findViewById(id);
      if (tvUserAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // Only reached once all twenty lookups have succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here despite every child being present.
      return new ActivityAddShareBinding((ConstraintLayout) rootView, btnConfirm, btnSearch,
          contentContainer, etAccount, etRemark, ivBack, ivUserAvatar, layoutInput,
          layoutReceptionContainer, layoutRemark, layoutResult, layoutSentShares, recyclerSentShares,
          topBanner, tvSentShareEmpty, tvTabReception, tvTabShare, tvTitle, tvUserAccount,
          tvUserNickname);
    }
    // getResourceName yields the package:type/entry form of the failing id, so the message ends in
    // something like id/et_remark instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
