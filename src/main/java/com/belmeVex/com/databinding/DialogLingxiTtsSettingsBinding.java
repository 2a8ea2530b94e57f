/*
 * Binds the dialog_lingxi_tts_settings layout, whose root LinearLayout is also exposed as
 * ttsSettingsPage. Besides plain views it holds three ItemTtsSettingSliderBinding objects, one for
 * each included slider, each built by passing the found sub-view to that class's bind. bind walks
 * the ids in a fixed order, builds each nested binding right after its view is found, and throws
 * naming the first missing id. The inflate overloads only inflate and then call bind.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogLingxiTtsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnTtsSettingsBack;

  @NonNull
  public final TextView btnTtsSettingsReset;

  @NonNull
  public final TextView btnTtsSettingsSave;

  @NonNull
  public final Spinner spTtsVoice;

  /**
   * Nested binding for the view with id tts_pitch_setting; the speed and volume fields below are
   * the same type, each bound from its own id.
   */
  @NonNull
  public final ItemTtsSettingSliderBinding ttsPitchSetting;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout ttsSettingsPage;

  @NonNull
  public final ScrollView ttsSettingsScroll;

  @NonNull
  public final ItemTtsSettingSliderBinding ttsSpeedSetting;

  @NonNull
  public final ItemTtsSettingSliderBinding ttsVolumeSetting;

  /**
   * bind passes rootView and ttsSettingsPage as the same reference.
   */
  private DialogLingxiTtsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnTtsSettingsBack, @NonNull TextView btnTtsSettingsReset,
      @NonNull TextView btnTtsSettingsSave, @NonNull Spinner spTtsVoice,
      @NonNull ItemTtsSettingSliderBinding ttsPitchSetting,
      @NonNull LinearLayout ttsSettingsPage, @NonNull ScrollView ttsSettingsScroll,
      @NonNull ItemTtsSettingSliderBinding ttsSpeedSetting,
      @NonNull ItemTtsSettingSliderBinding ttsVolumeSetting) {
    this.rootView = rootView;
    this.btnTtsSettingsBack = btnTtsSettingsBack;
    this.btnTtsSettingsReset = btnTtsSettingsReset;
    this.btnTtsSettingsSave = btnTtsSettingsSave;
    this.spTtsVoice = spTtsVoice;
    this.ttsPitchSetting = ttsPitchSetting;
    this.ttsSettingsPage = ttsSettingsPage;
    this.ttsSettingsScroll = ttsSettingsScroll;
    this.ttsSpeedSetting = ttsSpeedSetting;
    this.ttsVolumeSetting = ttsVolumeSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLingxiTtsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLingxiTtsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done below when requested.
    View root = inflater.inflate(R.layout.dialog_lingxi_tts_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLingxiTtsSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_tts_settings_back;
      ImageButton btnTtsSettingsBack = rootView.findViewById(id);
      if (btnTtsSettingsBack == null) {
        break missingId;
      }

      id = R.id.btn_tts_settings_reset;
      TextView btnTtsSettingsReset = rootView.findViewById(id);
      if (btnTtsSettingsReset == null) {
        break missingId;
      }

      id = R.id.btn_tts_settings_save;
      TextView btnTtsSettingsSave = rootView.findViewById(id);
      if (btnTtsSettingsSave == null) {
        break missingId;
      }

      id = R.id.sp_tts_voice;
      Spinner spTtsVoice = rootView.findViewById(id);
      if (spTtsVoice == null) {
        break missingId;
      }

      id = R.id.tts_pitch_setting;
      // Looked up as a plain View because only its nested binding is kept, not the view's concrete
      // type.
      View ttsPitchSetting = rootView.findViewById(id);
      if (ttsPitchSetting == null) {
        break missingId;
      }
      // Built right away, so the nested bind runs before later ids such as tts_settings_scroll are
      // checked.
      ItemTtsSettingSliderBinding binding_ttsPitchSetting = ItemTtsSettingSliderBinding.bind(ttsPitchSetting);

      // No lookup is done for this field: the root itself is cast, so the layout root must be a
      // LinearLayout or this line throws ClassCastException.
      LinearLayout ttsSettingsPage = (LinearLayout) rootView;

      id = R.id.tts_settings_scroll;
      ScrollView ttsSettingsScroll = rootView.findViewById(id);
      if (ttsSettingsScroll == null) {
        break missingId;
      }

      id = R.id.tts_speed_setting;
      View ttsSpeedSetting = rootView.findViewById(id);
      if (ttsSpeedSetting == null) {
        break missingId;
      }
      ItemTtsSettingSliderBinding binding_ttsSpeedSetting = ItemTtsSettingSliderBinding.bind(ttsSpeedSetting);

      id = R.id.tts_volume_setting;
      View ttsVolumeSetting = rootView.findViewById(id);
      if (ttsVolumeSetting == null) {
        break missingId;
      }
      ItemTtsSettingSliderBinding binding_ttsVolumeSetting = ItemTtsSettingSliderBinding.bind(ttsVolumeSetting);

      // Passes the three nested bindings instead of their raw View locals, which are not stored in
      // any field.
      return new DialogLingxiTtsSettingsBinding((LinearLayout) rootView, btnTtsSettingsBack,
          btnTtsSettingsReset, btnTtsSettingsSave, spTtsVoice, binding_ttsPitchSetting,
          ttsSettingsPage, ttsSettingsScroll, binding_ttsSpeedSetting, binding_ttsVolumeSetting);
    }
    // id is the last one assigned before the break; for example, if the speed slider view is
    // absent, the message names tts_speed_setting even though the pitch binding and the scroll
    // view were already obtained.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
