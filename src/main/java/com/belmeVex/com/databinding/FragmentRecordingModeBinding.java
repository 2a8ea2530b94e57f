/*
 * Gives typed access to the 9 views of the recording-mode screen layout. Both inflate overloads
 * funnel into bind, which is the only route to the private constructor. bind checks each id in
 * turn, stops at the first view it cannot find, and throws with that resource's name. Otherwise it
 * returns an object whose public final fields are all non-null.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FragmentRecordingModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventRecordingChecked;

  @NonNull
  public final TextView eventRecordingLabel;

  @NonNull
  public final ConstraintLayout eventRecordingRow;

  @NonNull
  public final TextView persistentRecordingLabel;

  @NonNull
  public final ConstraintLayout persistentRecordingRow;

  @NonNull
  public final ImageButton recordingModeBack;

  /**
   * Declared as plain View, so bind accepts any view class under this id and only requires that it
   * exists.
   */
  @NonNull
  public final View recordingModeBottomPlaceholder;

  @NonNull
  public final TextView recordingModeTitle;

  @NonNull
  public final View recordingModeTopGap;

  /**
   * Arguments are positional and several share a type (four TextView, two ConstraintLayout, two
   * View), so their order must match the constructor call in bind.
   */
  private FragmentRecordingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventRecordingChecked, @NonNull TextView eventRecordingLabel,
      @NonNull ConstraintLayout eventRecordingRow, @NonNull TextView persistentRecordingLabel,
      @NonNull ConstraintLayout persistentRecordingRow, @NonNull ImageButton recordingModeBack,
      @NonNull View recordingModeBottomPlaceholder, @NonNull TextView recordingModeTitle,
      @NonNull View recordingModeTopGap) {
    this.rootView = rootView;
    this.eventRecordingChecked = eventRecordingChecked;
    this.eventRecordingLabel = eventRecordingLabel;
    this.eventRecordingRow = eventRecordingRow;
    this.persistentRecordingLabel = persistentRecordingLabel;
    this.persistentRecordingRow = persistentRecordingRow;
    this.recordingModeBack = recordingModeBack;
    this.recordingModeBottomPlaceholder = recordingModeBottomPlaceholder;
    this.recordingModeTitle = recordingModeTitle;
    this.recordingModeTopGap = recordingModeTopGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done explicitly below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recording_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of the block to the throw at the end; id still holds the id that
    // failed, and only the first missing id in this order is reported.
    missingId: {
      id = R.id.event_recording_checked;
      TextView eventRecordingChecked = rootView.findViewById(id);
      if (eventRecordingChecked == null) {
        break missingId;
      }

      id = R.id.event_recording_label;
      TextView eventRecordingLabel = rootView.findViewById(id);
      if (eventRecordingLabel == null) {
        break missingId;
      }

      id = R.id.event_recording_row;
      ConstraintLayout eventRecordingRow = rootView.findViewById(id);
      if (eventRecordingRow == null) {
        break missingId;
      }

      id = R.id.persistent_recording_label;
      TextView persistentRecordingLabel = rootView.findViewById(id);
      if (persistentRecordingLabel == null) {
        break missingId;
      }

      id = R.id.persistent_recording_row;
      ConstraintLayout persistentRecordingRow = rootView.findViewById(id);
      if (persistentRecordingRow == null) {
        break missingId;
      }

      id = R.id.recording_mode_back;
      ImageButton recordingModeBack = rootView.findViewById(id);
      if (recordingModeBack == null) {
        break missingId;
      }

      // Being a plain View, this lookup cannot fail on type, only on absence.
      id = R.id.recording_mode_bottom_placeholder;
      View recordingModeBottomPlaceholder = rootView.findViewById(id);
      if (recordingModeBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.recording_mode_title;
      TextView recordingModeTitle = rootView.findViewById(id);
      if (recordingModeTitle == null) {
        break missingId;
      }

      id = R.id.recording_mode_top_gap;
      View recordingModeTopGap = rootView.findViewById(id);
      if (recordingModeTopGap == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException after all lookups succeeded.
      return new FragmentRecordingModeBinding((ConstraintLayout) rootView, eventRecordingChecked,
          eventRecordingLabel, eventRecordingRow, persistentRecordingLabel,
          persistentRecordingRow, recordingModeBack, recordingModeBottomPlaceholder,
          recordingModeTitle, recordingModeTopGap);
    }
    // For a missing recording_mode_title the message ends in id/recording_mode_title, the
    // package:type/entry form of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
