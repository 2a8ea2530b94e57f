/*
 * Binds the popupwindow_video_record_setting layout, whose root is a ConstraintLayout, to five
 * typed fields: a content container, a title, an image view and two ToggleButtons for recording
 * with and without voice. inflate builds the tree and hands it to bind, which looks up each id in
 * declaration order and either returns a complete binding or throws for the first id that is
 * missing.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class PopupwindowVideoRecordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout videoRecordSettingContentContainer;

  @NonNull
  public final TextView videoRecordSettingContentTitle;

  @NonNull
  public final ImageView videoRecordSettingLinkImageview;

  /**
   * The with-voice and without-voice buttons are independent ToggleButtons; nothing here makes
   * checking one uncheck the other, so any choice between them must be enforced by the code that
   * uses this binding.
   */
  @NonNull
  public final ToggleButton videoRecordSettingRecordWithVoiceBtn;

  @NonNull
  public final ToggleButton videoRecordSettingRecordWithoutVoiceBtn;

  private PopupwindowVideoRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoRecordSettingContentContainer,
      @NonNull TextView videoRecordSettingContentTitle,
      @NonNull ImageView videoRecordSettingLinkImageview,
      @NonNull ToggleButton videoRecordSettingRecordWithVoiceBtn,
      @NonNull ToggleButton videoRecordSettingRecordWithoutVoiceBtn) {
    this.rootView = rootView;
    this.videoRecordSettingContentContainer = videoRecordSettingContentContainer;
    this.videoRecordSettingContentTitle = videoRecordSettingContentTitle;
    this.videoRecordSettingLinkImageview = videoRecordSettingLinkImageview;
    this.videoRecordSettingRecordWithVoiceBtn = videoRecordSettingRecordWithVoiceBtn;
    this.videoRecordSettingRecordWithoutVoiceBtn = videoRecordSettingRecordWithoutVoiceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowVideoRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get fitting LayoutParams, but attaches only when attachToParent is
   * true; in that case parent must be non-null.
   */
  @NonNull
  public static PopupwindowVideoRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_video_record_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowVideoRecordSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      // These ids use the mixed-case videoRecordSetting_ prefix as written, unlike the snake_case
      // field-style names elsewhere, so resource lookups and searches need that exact spelling.
      id = R.id.videoRecordSetting_content_container;
      ConstraintLayout videoRecordSettingContentContainer = rootView.findViewById(id);
      if (videoRecordSettingContentContainer == null) {
        break missingId;
      }

      id = R.id.videoRecordSetting_content_title;
      TextView videoRecordSettingContentTitle = rootView.findViewById(id);
      if (videoRecordSettingContentTitle == null) {
        break missingId;
      }

      id = R.id.videoRecordSetting_link_imageview;
      ImageView videoRecordSettingLinkImageview = rootView.findViewById(id);
      if (videoRecordSettingLinkImageview == null) {
        break missingId;
      }

      id = R.id.videoRecordSetting_record_with_voice_btn;
      ToggleButton videoRecordSettingRecordWithVoiceBtn = rootView.findViewById(id);
      if (videoRecordSettingRecordWithVoiceBtn == null) {
        break missingId;
      }

      id = R.id.videoRecordSetting_record_without_voice_btn;
      ToggleButton videoRecordSettingRecordWithoutVoiceBtn = rootView.findViewById(id);
      if (videoRecordSettingRecordWithoutVoiceBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here; a root of another type that has every id
      // throws ClassCastException.
      return new PopupwindowVideoRecordSettingBinding((ConstraintLayout) rootView,
          videoRecordSettingContentContainer, videoRecordSettingContentTitle,
          videoRecordSettingLinkImageview, videoRecordSettingRecordWithVoiceBtn,
          videoRecordSettingRecordWithoutVoiceBtn);
    }
    // For a missing videoRecordSetting_link_imageview, the message ends in
    // :id/videoRecordSetting_link_imageview, and the two button ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
