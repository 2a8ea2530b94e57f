/*
 * Holds typed references to the nine required child views of the activity_battery layout plus its
 * root, so callers reach them without doing their own lookups. Both inflate overloads build the
 * tree from that layout and pass its root to bind. bind finds each child by id in declaration
 * order, then either returns a filled instance or throws naming the first id it could not find.
 * The constructor is private, so bind is the only way an instance is made, and every field is set
 * once and never changes.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.tutk.IOTC.VideoMonitor;

public final class ActivityBatteryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied view to ConstraintLayout, so
   * the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectFailed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView log;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final CheckBox speech;

  @NonNull
  public final VideoMonitor testMonitor;

  @NonNull
  public final RelativeLayout title;

  private ActivityBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectFailed, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar loading, @NonNull TextView log,
      @NonNull ImageView offline, @NonNull CheckBox speech, @NonNull VideoMonitor testMonitor,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.connectFailed = connectFailed;
    this.ivBack = ivBack;
    this.layout = layout;
    this.loading = loading;
    this.log = log;
    this.offline = offline;
    this.speech = speech;
    this.testMonitor = testMonitor;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and
    // makes inflate return the inflated root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_battery, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so in that case parent has to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // A failed lookup leaves this block with id set to the view that was missing; success returns
    // from inside it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.connectFailed;
      ImageView connectFailed = rootView.findViewById(id);
      if (connectFailed == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = rootView.findViewById(id);
      if (log == null) {
        break missingId;
      }

      id = R.id.offline;
      ImageView offline = rootView.findViewById(id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.speech;
      CheckBox speech = rootView.findViewById(id);
      if (speech == null) {
        break missingId;
      }

      id = R.id.testMonitor;
      VideoMonitor testMonitor = rootView.findViewById(id);
      if (testMonitor == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBatteryBinding((ConstraintLayout) rootView, connectFailed, ivBack, layout,
          loading, log, offline, speech, testMonitor, title);
    }
    // The numeric id is turned into its resource name for the message; an id with no resource
    // entry would make this call throw a resource-not-found exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
