/*
 * Binds the dialog_lingxi_tts layout, rooted at a FrameLayout, and exposes its buttons, EditText,
 * ProgressBar, LinearLayout page and two TextViews as public fields. Control runs from inflate to
 * bind to the private constructor. bind checks all nine ids in turn and stops at the first absent
 * one with a NullPointerException that names it. Nothing is cached between calls, so each bind on
 * the same root returns a new instance holding the same view objects.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogLingxiTtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTtsClose;

  @NonNull
  public final TextView btnTtsSend;

  @NonNull
  public final ImageButton btnTtsSettings;

  @NonNull
  public final TextView btnTtsStop;

  @NonNull
  public final EditText etTtsText;

  @NonNull
  public final ProgressBar pbTts;

  @NonNull
  public final LinearLayout ttsEditorPage;

  @NonNull
  public final TextView tvTtsCount;

  @NonNull
  public final TextView tvTtsState;

  /**
   * Takes views that bind has already checked for null and stores them without checking again.
   */
  private DialogLingxiTtsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnTtsClose,
      @NonNull TextView btnTtsSend, @NonNull ImageButton btnTtsSettings,
      @NonNull TextView btnTtsStop, @NonNull EditText etTtsText, @NonNull ProgressBar pbTts,
      @NonNull LinearLayout ttsEditorPage, @NonNull TextView tvTtsCount,
      @NonNull TextView tvTtsState) {
    this.rootView = rootView;
    this.btnTtsClose = btnTtsClose;
    this.btnTtsSend = btnTtsSend;
    this.btnTtsSettings = btnTtsSettings;
    this.btnTtsStop = btnTtsStop;
    this.etTtsText = etTtsText;
    this.pbTts = pbTts;
    this.ttsEditorPage = ttsEditorPage;
    this.tvTtsCount = tvTtsCount;
    this.tvTtsState = tvTtsState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLingxiTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLingxiTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lingxi_tts, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating without attaching keeps root pointing at the layout's
      // own root view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLingxiTtsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_tts_close;
      TextView btnTtsClose = rootView.findViewById(id);
      if (btnTtsClose == null) {
        break missingId;
      }

      id = R.id.btn_tts_send;
      TextView btnTtsSend = rootView.findViewById(id);
      if (btnTtsSend == null) {
        break missingId;
      }

      // btn_tts_settings is an ImageButton while the other btn_ ids here are TextViews; the
      // declared local type must match the view in the layout, or the assignment fails with
      // ClassCastException.
      id = R.id.btn_tts_settings;
      ImageButton btnTtsSettings = rootView.findViewById(id);
      if (btnTtsSettings == null) {
        break missingId;
      }

      id = R.id.btn_tts_stop;
      TextView btnTtsStop = rootView.findViewById(id);
      if (btnTtsStop == null) {
        break missingId;
      }

      id = R.id.et_tts_text;
      EditText etTtsText = rootView.findViewById(id);
      if (etTtsText == null) {
        break missingId;
      }

      id = R.id.pb_tts;
      ProgressBar pbTts = rootView.findViewById(id);
      if (pbTts == null) {
        break missingId;
      }

      id = R.id.tts_editor_page;
      LinearLayout ttsEditorPage = rootView.findViewById(id);
      if (ttsEditorPage == null) {
        break missingId;
      }

      id = R.id.tv_tts_count;
      TextView tvTtsCount = rootView.findViewById(id);
      if (tvTtsCount == null) {
        break missingId;
      }

      id = R.id.tv_tts_state;
      TextView tvTtsState = rootView.findViewById(id);
      if (tvTtsState == null) {
        break missingId;
      }

      // All nine lookups have passed at this point; the cast succeeds only if the root is a
      // FrameLayout.
      return new DialogLingxiTtsBinding((FrameLayout) rootView, btnTtsClose, btnTtsSend,
          btnTtsSettings, btnTtsStop, etTtsText, pbTts, ttsEditorPage, tvTtsCount, tvTtsState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
