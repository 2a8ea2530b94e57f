/*
 * Binds the activity_share_user layout, which uses two app widgets: a ValidatorEditText and a
 * RoundImageView. inflate creates the view tree and passes its root to bind. bind fetches thirteen
 * child views in a fixed order and constructs the binding only if all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id it could not find. The
 * binding holds final references, so callers reuse the same view objects for the life of the
 * layout.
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
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.utils.ui.ValidatorEditText;

/**
 * A view binding class for the layout {@code activity_share_user.xml}.
 */
public final class ActivityShareUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareUserHintEdit;

  /**
   * Declared as TextView, so callers get only the TextView API here without a cast, and any
   * TextView subclass under this id binds.
   */
  @NonNull
  public final TextView suEtAccount;

  /**
   * Requires the app's ValidatorEditText under this id; a plain EditText there makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final ValidatorEditText suEtFriend;

  @NonNull
  public final TextView suEtNickname;

  @NonNull
  public final ImageView suIvBack;

  @NonNull
  public final TextView suTiTitle;

  @NonNull
  public final ConstraintLayout suTvContentContainer;

  @NonNull
  public final TextView suTvOKAction;

  /**
   * Must be the app's RoundImageView, while the neighbouring field below accepts any ImageView.
   */
  @NonNull
  public final RoundImageView suTvShareAvatar;

  @NonNull
  public final ImageView suTvShareAvatarWrapper;

  @NonNull
  public final TextView suValidateTextError;

  @NonNull
  public final TextView suValidateTextHint;

  /**
   * Plain View, so bind checks only that something with this id exists.
   */
  @NonNull
  public final View suViewAccount;

  private ActivityShareUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareUserHintEdit, @NonNull TextView suEtAccount,
      @NonNull ValidatorEditText suEtFriend, @NonNull TextView suEtNickname,
      @NonNull ImageView suIvBack, @NonNull TextView suTiTitle,
      @NonNull ConstraintLayout suTvContentContainer, @NonNull TextView suTvOKAction,
      @NonNull RoundImageView suTvShareAvatar, @NonNull ImageView suTvShareAvatarWrapper,
      @NonNull TextView suValidateTextError, @NonNull TextView suValidateTextHint,
      @NonNull View suViewAccount) {
    this.rootView = rootView;
    this.shareUserHintEdit = shareUserHintEdit;
    this.suEtAccount = suEtAccount;
    this.suEtFriend = suEtFriend;
    this.suEtNickname = suEtNickname;
    this.suIvBack = suIvBack;
    this.suTiTitle = suTiTitle;
    this.suTvContentContainer = suTvContentContainer;
    this.suTvOKAction = suTvOKAction;
    this.suTvShareAvatar = suTvShareAvatar;
    this.suTvShareAvatarWrapper = suTvShareAvatarWrapper;
    this.suValidateTextError = suValidateTextError;
    this.suValidateTextHint = suValidateTextHint;
    this.suViewAccount = suViewAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment, when asked for, happens through addView
    // below. The nullable parent therefore must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root containing these ids, since findViewById also searches descendants; the root
   * itself must be a ConstraintLayout because of the cast at construction.
   */
  @NonNull
  public static ActivityShareUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives all thirteen checks one exit, and falling out of it is the only way
    // to reach the error path.
    missingId: {
      id = R.id.share_user_hint_edit;
      ImageView shareUserHintEdit = rootView.findViewById(id);
      if (shareUserHintEdit == null) {
        break missingId;
      }

      id = R.id.su_etAccount;
      TextView suEtAccount = rootView.findViewById(id);
      if (suEtAccount == null) {
        break missingId;
      }

      id = R.id.su_et_friend;
      ValidatorEditText suEtFriend = rootView.findViewById(id);
      if (suEtFriend == null) {
        break missingId;
      }

      id = R.id.su_etNickname;
      TextView suEtNickname = rootView.findViewById(id);
      if (suEtNickname == null) {
        break missingId;
      }

      id = R.id.su_iv_Back;
      ImageView suIvBack = rootView.findViewById(id);
      if (suIvBack == null) {
        break missingId;
      }

      id = R.id.su_ti_title;
      TextView suTiTitle = rootView.findViewById(id);
      if (suTiTitle == null) {
        break missingId;
      }

      id = R.id.su_tv_content_container;
      ConstraintLayout suTvContentContainer = rootView.findViewById(id);
      if (suTvContentContainer == null) {
        break missingId;
      }

      id = R.id.su_tvOKAction;
      TextView suTvOKAction = rootView.findViewById(id);
      if (suTvOKAction == null) {
        break missingId;
      }

      id = R.id.su_tv_share_avatar;
      RoundImageView suTvShareAvatar = rootView.findViewById(id);
      if (suTvShareAvatar == null) {
        break missingId;
      }

      id = R.id.su_tv_share_avatar_wrapper;
      ImageView suTvShareAvatarWrapper = rootView.findViewById(id);
      if (suTvShareAvatarWrapper == null) {
        break missingId;
      }

      id = R.id.su_validate_text_error;
      TextView suValidateTextError = rootView.findViewById(id);
      if (suValidateTextError == null) {
        break missingId;
      }

      id = R.id.su_validate_text_hint;
      TextView suValidateTextHint = rootView.findViewById(id);
      if (suValidateTextHint == null) {
        break missingId;
      }

      id = R.id.su_viewAccount;
      View suViewAccount = rootView.findViewById(id);
      if (suViewAccount == null) {
        break missingId;
      }

      // Parameter order here must match the constructor; fields of the same type, such as the
      // several TextViews, would be swapped without a compile error.
      return new ActivityShareUserBinding((ConstraintLayout) rootView, shareUserHintEdit,
          suEtAccount, suEtFriend, suEtNickname, suIvBack, suTiTitle, suTvContentContainer,
          suTvOKAction, suTvShareAvatar, suTvShareAvatarWrapper, suValidateTextError,
          suValidateTextHint, suViewAccount);
    }
    // Only the first missing id is reported. For example, if share_user_hint_edit is absent, the
    // message names it even if su_viewAccount is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
