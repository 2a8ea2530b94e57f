/*
 * Binds the views of the activity_sign_up layout. inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up each required child by id and hands them all, with
 * the root cast to ConstraintLayout, to the private constructor. The resulting object keeps final
 * references to the root and every child, so callers reach those views without their own lookups.
 * Binding stops at the first id it cannot find and throws a NullPointerException that names that
 * id's resource. Nothing is cached between calls: each bind call searches the given tree again and
 * returns a new instance.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.ValidatorEditText;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Every field is final and set once there, so a binding always refers to the same view
 * objects. If the activity inflates the layout again, it needs a new binding.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView suEmailTvBackground;

  @NonNull
  public final TextView suEmailtvTitle;

  @NonNull
  public final EditText suEtAccount;

  @NonNull
  public final ToggleButton suEtAccountIcon;

  @NonNull
  public final EditText suEtAccountPhone;

  @NonNull
  public final EditText suEtAccountemail;

  @NonNull
  public final ToggleButton suEtAccountemailIcon;

  @NonNull
  public final EditText suEtConfirmCode;

  @NonNull
  public final EditText suEtConfirmCodePhone;

  @NonNull
  public final ToggleButton suEtConfirmcodeIcon;

  @NonNull
  public final ConstraintLayout suEtEmailLayout;

  @NonNull
  public final EditText suEtPwd;

  @NonNull
  public final ToggleButton suEtPwdIcon;

  /**
   * Typed as ValidatorEditText, not EditText, so callers can use that subclass's own members
   * without casting. Because findViewById is generic, the cast to this type happens where bind
   * assigns its result. If the id belongs to a view of another class, bind fails with
   * ClassCastException, not through its null check.
   */
  @NonNull
  public final ValidatorEditText suEtPwdPhone;

  @NonNull
  public final ToggleButton suEtPwdphoneIcon;

  @NonNull
  public final ImageView suIvBack;

  @NonNull
  public final ImageView suIvEmailMatchTip;

  @NonNull
  public final ToggleButton suIvPwdLight;

  @NonNull
  public final ToggleButton suIvPwdPhoneLight;

  @NonNull
  public final LinearLayout suLlEmailPlane;

  @NonNull
  public final LinearLayout suLlPhonePlane;

  /**
   * Same typing as suEtPwdPhone: a ValidatorEditText, reached through the su_nickname_et id. A
   * mismatched view class surfaces as ClassCastException in bind.
   */
  @NonNull
  public final ValidatorEditText suNicknameEt;

  @NonNull
  public final TextView suNicknameHint;

  @NonNull
  public final TextView suNicknameHintError;

  /**
   * Declared as plain View, so the binding accepts any view class for this id. Callers get only
   * View members unless they cast.
   */
  @NonNull
  public final View suNicknameView;

  @NonNull
  public final ImageView suPhoneIvCountySelectPhone;

  @NonNull
  public final ConstraintLayout suPhoneLlCountyPhone;

  @NonNull
  public final LinearLayout suPhoneLlCountySelectPhone;

  @NonNull
  public final ImageView suPhoneTvBackground;

  @NonNull
  public final TextView suPhoneTvCountryPhone;

  @NonNull
  public final TextView suPhoneTvCountryPhoneLabel;

  @NonNull
  public final TextView suPhonetvTitle;

  @NonNull
  public final TextView suPwdError;

  @NonNull
  public final TextView suPwdHint;

  @NonNull
  public final ToggleButton suTvConfirmcodeIcon;

  @NonNull
  public final TextView suTvGetCode;

  @NonNull
  public final TextView suTvGetCodeEmail;

  @NonNull
  public final TextView suTvGetCodePhone;

  @NonNull
  public final TextView suTvSignUp;

  /**
   * This and the other su_view fields below are plain View references. Their lookups in bind can
   * only fail by being absent, never by type.
   */
  @NonNull
  public final View suViewAccount;

  @NonNull
  public final View suViewAccountEmail;

  @NonNull
  public final View suViewAccountPhone;

  @NonNull
  public final View suViewConfirmCode;

  @NonNull
  public final View suViewConfirmCodePhone;

  @NonNull
  public final View suViewPwd;

  @NonNull
  public final View suViewPwdPhone;

  /**
   * The four Space fields are bound like the other views and must all be present in the layout. A
   * missing one makes bind throw, the same as any other child.
   */
  @NonNull
  public final Space txtEmailBottomSpacer;

  @NonNull
  public final Space txtEmailTopSpacer;

  @NonNull
  public final Space txtPhoneBottomSpacer;

  @NonNull
  public final Space txtPhoneTopSpacer;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView suEmailTvBackground, @NonNull TextView suEmailtvTitle,
      @NonNull EditText suEtAccount, @NonNull ToggleButton suEtAccountIcon,
      @NonNull EditText suEtAccountPhone, @NonNull EditText suEtAccountemail,
      @NonNull ToggleButton suEtAccountemailIcon, @NonNull EditText suEtConfirmCode,
      @NonNull EditText suEtConfirmCodePhone, @NonNull ToggleButton suEtConfirmcodeIcon,
      @NonNull ConstraintLayout suEtEmailLayout, @NonNull EditText suEtPwd,
      @NonNull ToggleButton suEtPwdIcon, @NonNull ValidatorEditText suEtPwdPhone,
      @NonNull ToggleButton suEtPwdphoneIcon, @NonNull ImageView suIvBack,
      @NonNull ImageView suIvEmailMatchTip, @NonNull ToggleButton suIvPwdLight,
      @NonNull ToggleButton suIvPwdPhoneLight, @NonNull LinearLayout suLlEmailPlane,
      @NonNull LinearLayout suLlPhonePlane, @NonNull ValidatorEditText suNicknameEt,
      @NonNull TextView suNicknameHint, @NonNull TextView suNicknameHintError,
      @NonNull View suNicknameView, @NonNull ImageView suPhoneIvCountySelectPhone,
      @NonNull ConstraintLayout suPhoneLlCountyPhone,
      @NonNull LinearLayout suPhoneLlCountySelectPhone, @NonNull ImageView suPhoneTvBackground,
      @NonNull TextView suPhoneTvCountryPhone, @NonNull TextView suPhoneTvCountryPhoneLabel,
      @NonNull TextView suPhonetvTitle, @NonNull TextView suPwdError, @NonNull TextView suPwdHint,
      @NonNull ToggleButton suTvConfirmcodeIcon, @NonNull TextView suTvGetCode,
      @NonNull TextView suTvGetCodeEmail, @NonNull TextView suTvGetCodePhone,
      @NonNull TextView suTvSignUp, @NonNull View suViewAccount, @NonNull View suViewAccountEmail,
      @NonNull View suViewAccountPhone, @NonNull View suViewConfirmCode,
      @NonNull View suViewConfirmCodePhone, @NonNull View suViewPwd, @NonNull View suViewPwdPhone,
      @NonNull Space txtEmailBottomSpacer, @NonNull Space txtEmailTopSpacer,
      @NonNull Space txtPhoneBottomSpacer, @NonNull Space txtPhoneTopSpacer) {
    this.rootView = rootView;
    this.suEmailTvBackground = suEmailTvBackground;
    this.suEmailtvTitle = suEmailtvTitle;
    this.suEtAccount = suEtAccount;
    this.suEtAccountIcon = suEtAccountIcon;
    this.suEtAccountPhone = suEtAccountPhone;
    this.suEtAccountemail = suEtAccountemail;
    this.suEtAccountemailIcon = suEtAccountemailIcon;
    this.suEtConfirmCode = suEtConfirmCode;
    this.suEtConfirmCodePhone = suEtConfirmCodePhone;
    this.suEtConfirmcodeIcon = suEtConfirmcodeIcon;
    this.suEtEmailLayout = suEtEmailLayout;
    this.suEtPwd = suEtPwd;
    this.suEtPwdIcon = suEtPwdIcon;
    this.suEtPwdPhone = suEtPwdPhone;
    this.suEtPwdphoneIcon = suEtPwdphoneIcon;
    this.suIvBack = suIvBack;
    this.suIvEmailMatchTip = suIvEmailMatchTip;
    this.suIvPwdLight = suIvPwdLight;
    this.suIvPwdPhoneLight = suIvPwdPhoneLight;
    this.suLlEmailPlane = suLlEmailPlane;
    this.suLlPhonePlane = suLlPhonePlane;
    this.suNicknameEt = suNicknameEt;
    this.suNicknameHint = suNicknameHint;
    this.suNicknameHintError = suNicknameHintError;
    this.suNicknameView = suNicknameView;
    this.suPhoneIvCountySelectPhone = suPhoneIvCountySelectPhone;
    this.suPhoneLlCountyPhone = suPhoneLlCountyPhone;
    this.suPhoneLlCountySelectPhone = suPhoneLlCountySelectPhone;
    this.suPhoneTvBackground = suPhoneTvBackground;
    this.suPhoneTvCountryPhone = suPhoneTvCountryPhone;
    this.suPhoneTvCountryPhoneLabel = suPhoneTvCountryPhoneLabel;
    this.suPhonetvTitle = suPhonetvTitle;
    this.suPwdError = suPwdError;
    this.suPwdHint = suPwdHint;
    this.suTvConfirmcodeIcon = suTvConfirmcodeIcon;
    this.suTvGetCode = suTvGetCode;
    this.suTvGetCodeEmail = suTvGetCodeEmail;
    this.suTvGetCodePhone = suTvGetCodePhone;
    this.suTvSignUp = suTvSignUp;
    this.suViewAccount = suViewAccount;
    this.suViewAccountEmail = suViewAccountEmail;
    this.suViewAccountPhone = suViewAccountPhone;
    this.suViewConfirmCode = suViewConfirmCode;
    this.suViewConfirmCodePhone = suViewConfirmCodePhone;
    this.suViewPwd = suViewPwd;
    this.suViewPwdPhone = suViewPwdPhone;
    this.txtEmailBottomSpacer = txtEmailBottomSpacer;
    this.txtEmailTopSpacer = txtEmailTopSpacer;
    this.txtPhoneBottomSpacer = txtPhoneBottomSpacer;
    this.txtPhoneTopSpacer = txtPhoneTopSpacer;
  }

  /**
   * Satisfies ViewBinding by returning the layout root. An activity would pass this object to
   * setContentView, and a parent container would add it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches. With no parent, LayoutInflater does not apply the layout_
   * attributes of the root element, so the caller decides the root's size.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. LayoutInflater
    // returns the parent, not the inflated root, when it attaches. Inflating detached means root
    // is the layout's own top view, which bind needs. Passing parent still lets the inflater build
    // layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // Attaching is done here instead. attachToParent true therefore requires a non-null parent:
    // with a null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the returned binding describes views that are already in
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException after
   * all lookups succeed. findViewById searches rootView itself and all its descendants. Duplicate
   * ids resolve to whichever match that search finds first.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit for every failed lookup. A break skips the remaining
    // lookups and the return, landing on the code after the block. That code is only reachable
    // through a break. For example, if su_etAccount, the third lookup, is missing, id still holds
    // R.id.su_etAccount when the break runs. The exception then names that id, and the 47 lookups
    // after it are never tried.
    missingId: {
      // Lookups run in the same order as the constructor parameters. When several ids are missing,
      // only the first one in this sequence is reported.
      id = R.id.su_email_tv_background;
      ImageView suEmailTvBackground = rootView.findViewById(id);
      if (suEmailTvBackground == null) {
        break missingId;
      }

      id = R.id.su_EmailtvTitle;
      TextView suEmailtvTitle = rootView.findViewById(id);
      if (suEmailtvTitle == null) {
        break missingId;
      }

      id = R.id.su_etAccount;
      EditText suEtAccount = rootView.findViewById(id);
      if (suEtAccount == null) {
        break missingId;
      }

      id = R.id.su_et_account_icon;
      ToggleButton suEtAccountIcon = rootView.findViewById(id);
      if (suEtAccountIcon == null) {
        break missingId;
      }

      id = R.id.su_etAccountPhone;
      EditText suEtAccountPhone = rootView.findViewById(id);
      if (suEtAccountPhone == null) {
        break missingId;
      }

      id = R.id.su_etAccountemail;
      EditText suEtAccountemail = rootView.findViewById(id);
      if (suEtAccountemail == null) {
        break missingId;
      }

      id = R.id.su_et_accountemail_icon;
      ToggleButton suEtAccountemailIcon = rootView.findViewById(id);
      if (suEtAccountemailIcon == null) {
        break missingId;
      }

      id = R.id.su_etConfirmCode;
      EditText suEtConfirmCode = rootView.findViewById(id);
      if (suEtConfirmCode == null) {
        break missingId;
      }

      id = R.id.su_etConfirmCodePhone;
      EditText suEtConfirmCodePhone = rootView.findViewById(id);
      if (suEtConfirmCodePhone == null) {
        break missingId;
      }

      id = R.id.su_et_confirmcode_icon;
      ToggleButton suEtConfirmcodeIcon = rootView.findViewById(id);
      if (suEtConfirmcodeIcon == null) {
        break missingId;
      }

      id = R.id.su_et_email_layout;
      ConstraintLayout suEtEmailLayout = rootView.findViewById(id);
      if (suEtEmailLayout == null) {
        break missingId;
      }

      id = R.id.su_etPwd;
      EditText suEtPwd = rootView.findViewById(id);
      if (suEtPwd == null) {
        break missingId;
      }

      id = R.id.su_et_pwd_icon;
      ToggleButton suEtPwdIcon = rootView.findViewById(id);
      if (suEtPwdIcon == null) {
        break missingId;
      }

      id = R.id.su_etPwdPhone;
      // The assignment casts to ValidatorEditText. A view found under this id that is not that
      // class throws here instead of reaching the null check below.
      ValidatorEditText suEtPwdPhone = rootView.findViewById(id);
      if (suEtPwdPhone == null) {
        break missingId;
      }

      id = R.id.su_et_pwdphone_icon;
      ToggleButton suEtPwdphoneIcon = rootView.findViewById(id);
      if (suEtPwdphoneIcon == null) {
        break missingId;
      }

      id = R.id.su_iv_Back;
      ImageView suIvBack = rootView.findViewById(id);
      if (suIvBack == null) {
        break missingId;
      }

      id = R.id.su_ivEmailMatchTip;
      ImageView suIvEmailMatchTip = rootView.findViewById(id);
      if (suIvEmailMatchTip == null) {
        break missingId;
      }

      id = R.id.su_ivPwdLight;
      ToggleButton suIvPwdLight = rootView.findViewById(id);
      if (suIvPwdLight == null) {
        break missingId;
      }

      id = R.id.su_ivPwdPhoneLight;
      ToggleButton suIvPwdPhoneLight = rootView.findViewById(id);
      if (suIvPwdPhoneLight == null) {
        break missingId;
      }

      id = R.id.su_llEmailPlane;
      LinearLayout suLlEmailPlane = rootView.findViewById(id);
      if (suLlEmailPlane == null) {
        break missingId;
      }

      id = R.id.su_llPhonePlane;
      LinearLayout suLlPhonePlane = rootView.findViewById(id);
      if (suLlPhonePlane == null) {
        break missingId;
      }

      id = R.id.su_nickname_et;
      ValidatorEditText suNicknameEt = rootView.findViewById(id);
      if (suNicknameEt == null) {
        break missingId;
      }

      id = R.id.su_nickname_hint;
      TextView suNicknameHint = rootView.findViewById(id);
      if (suNicknameHint == null) {
        break missingId;
      }

      id = R.id.su_nickname_hint_error;
      TextView suNicknameHintError = rootView.findViewById(id);
      if (suNicknameHintError == null) {
        break missingId;
      }

      id = R.id.su_nickname_view;
      // Typed as View, so any view class under su_nickname_view passes, and only its absence makes
      // bind fail.
      View suNicknameView = rootView.findViewById(id);
      if (suNicknameView == null) {
        break missingId;
      }

      id = R.id.su_phone_ivCountySelectPhone;
      ImageView suPhoneIvCountySelectPhone = rootView.findViewById(id);
      if (suPhoneIvCountySelectPhone == null) {
        break missingId;
      }

      id = R.id.su_phone_llCountyPhone;
      ConstraintLayout suPhoneLlCountyPhone = rootView.findViewById(id);
      if (suPhoneLlCountyPhone == null) {
        break missingId;
      }

      id = R.id.su_phone_llCountySelectPhone;
      LinearLayout suPhoneLlCountySelectPhone = rootView.findViewById(id);
      if (suPhoneLlCountySelectPhone == null) {
        break missingId;
      }

      id = R.id.su_phone_tv_background;
      ImageView suPhoneTvBackground = rootView.findViewById(id);
      if (suPhoneTvBackground == null) {
        break missingId;
      }

      id = R.id.su_phone_tvCountryPhone;
      TextView suPhoneTvCountryPhone = rootView.findViewById(id);
      if (suPhoneTvCountryPhone == null) {
        break missingId;
      }

      id = R.id.su_phone_tvCountryPhoneLabel;
      TextView suPhoneTvCountryPhoneLabel = rootView.findViewById(id);
      if (suPhoneTvCountryPhoneLabel == null) {
        break missingId;
      }

      id = R.id.su_PhonetvTitle;
      TextView suPhonetvTitle = rootView.findViewById(id);
      if (suPhonetvTitle == null) {
        break missingId;
      }

      id = R.id.su_pwd_error;
      TextView suPwdError = rootView.findViewById(id);
      if (suPwdError == null) {
        break missingId;
      }

      id = R.id.su_pwd_hint;
      TextView suPwdHint = rootView.findViewById(id);
      if (suPwdHint == null) {
        break missingId;
      }

      id = R.id.su_tv_confirmcode_icon;
      ToggleButton suTvConfirmcodeIcon = rootView.findViewById(id);
      if (suTvConfirmcodeIcon == null) {
        break missingId;
      }

      id = R.id.su_tv_get_code;
      TextView suTvGetCode = rootView.findViewById(id);
      if (suTvGetCode == null) {
        break missingId;
      }

      id = R.id.su_tv_get_code_email;
      TextView suTvGetCodeEmail = rootView.findViewById(id);
      if (suTvGetCodeEmail == null) {
        break missingId;
      }

      id = R.id.su_tv_get_code_phone;
      TextView suTvGetCodePhone = rootView.findViewById(id);
      if (suTvGetCodePhone == null) {
        break missingId;
      }

      id = R.id.su_tvSignUp;
      TextView suTvSignUp = rootView.findViewById(id);
      if (suTvSignUp == null) {
        break missingId;
      }

      id = R.id.su_viewAccount;
      View suViewAccount = rootView.findViewById(id);
      if (suViewAccount == null) {
        break missingId;
      }

      id = R.id.su_viewAccountEmail;
      View suViewAccountEmail = rootView.findViewById(id);
      if (suViewAccountEmail == null) {
        break missingId;
      }

      id = R.id.su_viewAccountPhone;
      View suViewAccountPhone = rootView.findViewById(id);
      if (suViewAccountPhone == null) {
        break missingId;
      }

      id = R.id.su_viewConfirmCode;
      View suViewConfirmCode = rootView.findViewById(id);
      if (suViewConfirmCode == null) {
        break missingId;
      }

      id = R.id.su_viewConfirmCodePhone;
      View suViewConfirmCodePhone = rootView.findViewById(id);
      if (suViewConfirmCodePhone == null) {
        break missingId;
      }

      id = R.id.su_viewPwd;
      View suViewPwd = rootView.findViewById(id);
      if (suViewPwd == null) {
        break missingId;
      }

      id = R.id.su_viewPwdPhone;
      View suViewPwdPhone = rootView.findViewById(id);
      if (suViewPwdPhone == null) {
        break missingId;
      }

      id = R.id.txt_email_bottom_spacer;
      Space txtEmailBottomSpacer = rootView.findViewById(id);
      if (txtEmailBottomSpacer == null) {
        break missingId;
      }

      id = R.id.txt_email_top_spacer;
      Space txtEmailTopSpacer = rootView.findViewById(id);
      if (txtEmailTopSpacer == null) {
        break missingId;
      }

      id = R.id.txt_phone_bottom_spacer;
      Space txtPhoneBottomSpacer = rootView.findViewById(id);
      if (txtPhoneBottomSpacer == null) {
        break missingId;
      }

      id = R.id.txt_phone_top_spacer;
      Space txtPhoneTopSpacer = rootView.findViewById(id);
      if (txtPhoneTopSpacer == null) {
        break missingId;
      }

      // Reached only when all 50 child lookups returned non-null. The root is cast here, not
      // earlier, so a missing child is reported before a wrong root type. Arguments follow the
      // constructor's parameter order one for one.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, suEmailTvBackground,
          suEmailtvTitle, suEtAccount, suEtAccountIcon, suEtAccountPhone, suEtAccountemail,
          suEtAccountemailIcon, suEtConfirmCode, suEtConfirmCodePhone, suEtConfirmcodeIcon,
          suEtEmailLayout, suEtPwd, suEtPwdIcon, suEtPwdPhone, suEtPwdphoneIcon, suIvBack,
          suIvEmailMatchTip, suIvPwdLight, suIvPwdPhoneLight, suLlEmailPlane, suLlPhonePlane,
          suNicknameEt, suNicknameHint, suNicknameHintError, suNicknameView,
          suPhoneIvCountySelectPhone, suPhoneLlCountyPhone, suPhoneLlCountySelectPhone,
          suPhoneTvBackground, suPhoneTvCountryPhone, suPhoneTvCountryPhoneLabel, suPhonetvTitle,
          suPwdError, suPwdHint, suTvConfirmcodeIcon, suTvGetCode, suTvGetCodeEmail,
          suTvGetCodePhone, suTvSignUp, suViewAccount, suViewAccountEmail, suViewAccountPhone,
          suViewConfirmCode, suViewConfirmCodePhone, suViewPwd, suViewPwdPhone,
          txtEmailBottomSpacer, txtEmailTopSpacer, txtPhoneBottomSpacer, txtPhoneTopSpacer);
    }
    // Runs only after a break, with id set to the lookup that failed. getResourceName gives the
    // name in package:type/entry form rather than a raw integer. That lets the message identify
    // the missing entry of the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not an absent or partial binding. Callers never receive a
    // binding with null fields and do not need to check each view themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
