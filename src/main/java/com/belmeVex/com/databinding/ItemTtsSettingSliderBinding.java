/*
 * Gives typed access to one slider row of the item_tts_setting_slider layout: a SeekBar with a
 * label TextView and a value TextView inside a LinearLayout root. inflate builds the row and calls
 * bind. bind checks the three views in order and returns a holder only when all are present;
 * otherwise it throws with the missing ID.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemTtsSettingSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar ttsSlider;

  @NonNull
  public final TextView ttsSliderLabel;

  @NonNull
  public final TextView ttsSliderValue;

  private ItemTtsSettingSliderBinding(@NonNull LinearLayout rootView, @NonNull SeekBar ttsSlider,
      @NonNull TextView ttsSliderLabel, @NonNull TextView ttsSliderValue) {
    this.rootView = rootView;
    this.ttsSlider = ttsSlider;
    this.ttsSliderLabel = ttsSliderLabel;
    this.ttsSliderValue = ttsSliderValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtsSettingSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtsSettingSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only supplies layout params. The addView below
    // attaches, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tts_setting_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtsSettingSliderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // id is updated before every lookup, so after any break it names the view that was not found.
    // For example, it holds tts_slider_value if only that view is absent.
    missingId: {
      id = R.id.tts_slider;
      SeekBar ttsSlider = rootView.findViewById(id);
      if (ttsSlider == null) {
        break missingId;
      }

      id = R.id.tts_slider_label;
      TextView ttsSliderLabel = rootView.findViewById(id);
      if (ttsSliderLabel == null) {
        break missingId;
      }

      id = R.id.tts_slider_value;
      TextView ttsSliderValue = rootView.findViewById(id);
      if (ttsSliderValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTtsSettingSliderBinding((LinearLayout) rootView, ttsSlider, ttsSliderLabel,
          ttsSliderValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
