/*
 * Binds the activity_code64 layout, rooted in a LinearLayout, into ten typed references: three
 * ImageViews, one ConstraintLayout, one ToggleButton and five TextViews. inflate builds the layout
 * and passes its root to bind. bind finds each view by id in a fixed order. If every lookup
 * succeeds it returns a binding; otherwise it throws, naming the first id that had no view.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * Each public field holds whatever view bind found for its id. The types are fixed by the code,
 * not by the name prefixes: ivMainTitle is a TextView and ivBtAgreeContainer a ConstraintLayout.
 */
public final class ActivityCode64Binding implements ViewBinding {
  /**
   * The LinearLayout passed to bind as the root; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout ivBtAgreeContainer;

  @NonNull
  public final ToggleButton ivBtAgreeIcon;

  @NonNull
  public final TextView ivMainTitle;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivVamGif;

  @NonNull
  public final TextView tvBtAgreeTip;

  @NonNull
  public final TextView tvBtComplete;

  @NonNull
  public final TextView tvPlz1;

  @NonNull
  public final TextView tvPlz2;

  /**
   * Private, so construction goes through bind, which guarantees every argument is non-null.
   */
  private ActivityCode64Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout ivBtAgreeContainer, @NonNull ToggleButton ivBtAgreeIcon,
      @NonNull TextView ivMainTitle, @NonNull ImageView ivQRCode, @NonNull ImageView ivVamGif,
      @NonNull TextView tvBtAgreeTip, @NonNull TextView tvBtComplete, @NonNull TextView tvPlz1,
      @NonNull TextView tvPlz2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBtAgreeContainer = ivBtAgreeContainer;
    this.ivBtAgreeIcon = ivBtAgreeIcon;
    this.ivMainTitle = ivMainTitle;
    this.ivQRCode = ivQRCode;
    this.ivVamGif = ivVamGif;
    this.tvBtAgreeTip = tvBtAgreeTip;
    this.tvBtComplete = tvBtComplete;
    this.tvPlz1 = tvPlz1;
    this.tvPlz2 = tvPlz2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCode64Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCode64Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the root is added to parent below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_code64, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups see the whole inflated tree.
    return bind(root);
  }

  @NonNull
  public static ActivityCode64Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned just before each lookup, so on a break it still holds the missing one.
    // Example: if iv_back, iv_bt_agree_container and iv_bt_agree_icon are found but iv_main_title
    // is not, id equals R.id.iv_main_title, and the six later lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bt_agree_container;
      // The lookup's result is assigned to ConstraintLayout, so a view of another type under this
      // id throws ClassCastException rather than breaking out of the block.
      ConstraintLayout ivBtAgreeContainer = rootView.findViewById(id);
      if (ivBtAgreeContainer == null) {
        break missingId;
      }

      id = R.id.iv_bt_agree_icon;
      ToggleButton ivBtAgreeIcon = rootView.findViewById(id);
      if (ivBtAgreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_title;
      TextView ivMainTitle = rootView.findViewById(id);
      if (ivMainTitle == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = rootView.findViewById(id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.iv_vam_gif;
      ImageView ivVamGif = rootView.findViewById(id);
      if (ivVamGif == null) {
        break missingId;
      }

      id = R.id.tv_bt_agree_tip;
      TextView tvBtAgreeTip = rootView.findViewById(id);
      if (tvBtAgreeTip == null) {
        break missingId;
      }

      id = R.id.tv_bt_complete;
      TextView tvBtComplete = rootView.findViewById(id);
      if (tvBtComplete == null) {
        break missingId;
      }

      id = R.id.tv_plz1;
      TextView tvPlz1 = rootView.findViewById(id);
      if (tvPlz1 == null) {
        break missingId;
      }

      id = R.id.tv_plz2;
      TextView tvPlz2 = rootView.findViewById(id);
      if (tvPlz2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast still requires the root to be a
      // LinearLayout.
      return new ActivityCode64Binding((LinearLayout) rootView, ivBack, ivBtAgreeContainer,
          ivBtAgreeIcon, ivMainTitle, ivQRCode, ivVamGif, tvBtAgreeTip, tvBtComplete, tvPlz1,
          tvPlz2);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so callers can use every field without null
    // checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
