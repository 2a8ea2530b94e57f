/*
 * Turns the activity_video layout into a typed holder of its views. inflate builds the view tree
 * from the layout resource, adds it to a parent if asked, and passes the root to bind. bind looks
 * up each required child by id, stops at the first one that is absent and throws; otherwise it
 * hands every view it found to the private constructor. The result exposes the FrameLayout root
 * through getRoot and each child as a final field, so callers reach views without repeated
 * lookups. Since bind is the only way in, every field is guaranteed non-null.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.tutk.IOTC.VideoMonitor;

/**
 * Holds references into one inflated tree and creates no views of its own, so a change made
 * through any field shows up in that same tree.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root it is given to FrameLayout, so a
   * layout whose top element has another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view found under the layout id with the matching snake_case name,
   * for example flContent for fl_content. bind checks each one for null before construction, so
   * none of them is ever null.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCameraMoveDown;

  @NonNull
  public final ImageView ivCameraMoveLeft;

  @NonNull
  public final ImageView ivCameraMoveRight;

  @NonNull
  public final ImageView ivCameraMoveUp;

  @NonNull
  public final LinearLayout ivVideoActionContainer;

  @NonNull
  public final View ivVideoActionLine;

  @NonNull
  public final ToggleButton ivVideoActionSwitch;

  @NonNull
  public final ImageView ivVideoCable;

  @NonNull
  public final ImageView ivVideoCharging;

  @NonNull
  public final FrameLayout ivVideoChargingContainer;

  @NonNull
  public final ImageView ivVideoChargingPressed;

  @NonNull
  public final ImageView ivVideoCore;

  @NonNull
  public final ImageView ivVideoDown;

  @NonNull
  public final ImageView ivVideoDowned;

  @NonNull
  public final ImageView ivVideoFeed;

  @NonNull
  public final FrameLayout ivVideoFeedContainer;

  @NonNull
  public final ImageView ivVideoFeedPressed;

  @NonNull
  public final ImageView ivVideoFlipcamera;

  @NonNull
  public final FrameLayout ivVideoFlipcameraContainer;

  @NonNull
  public final ImageView ivVideoFlipcameraPressed;

  @NonNull
  public final ImageView ivVideoFood;

  @NonNull
  public final ImageView ivVideoFooded;

  @NonNull
  public final ConstraintLayout ivVideoFpsContainer;

  @NonNull
  public final TextView ivVideoFpsLabel;

  @NonNull
  public final ImageView ivVideoPicture;

  @NonNull
  public final ImageView ivVideoRetrun;

  @NonNull
  public final ImageView ivVideoSnapshot;

  @NonNull
  public final FrameLayout ivVideoSnapshotContainer;

  @NonNull
  public final ImageView ivVideoSnapshotPressed;

  @NonNull
  public final ImageView ivVideoSpeak;

  @NonNull
  public final ImageView ivVideoSpeaked;

  @NonNull
  public final ImageView ivVideoSpeaker;

  @NonNull
  public final FrameLayout ivVideoSpeakerContainer;

  @NonNull
  public final ImageView ivVideoSpeakerPressed;

  @NonNull
  public final ImageView ivVideoTakevideo;

  @NonNull
  public final FrameLayout ivVideoTakevideoContainer;

  @NonNull
  public final ImageView ivVideoTakevideoPressed;

  @NonNull
  public final ImageView ivVideoTop;

  @NonNull
  public final ImageView ivVideoToped;

  @NonNull
  public final ImageView ivVideoVideo;

  @NonNull
  public final ImageView ivVideoVideoed;

  @NonNull
  public final ConstraintLayout rlVideoControl;

  /**
   * Typed as VideoMonitor from the com.tutk.IOTC package. Like the other fields it only has to
   * exist under its id, which is R.id.testMonitor written exactly as in the layout rather than in
   * snake_case.
   */
  @NonNull
  public final VideoMonitor testMonitor;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvRecordVideoTime;

  /**
   * Private, so bind is the only way to get an instance. Parameters arrive in the same order as
   * the lookups and are stored as given without checks, because bind has already rejected every
   * null.
   */
  private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivCameraMoveDown, @NonNull ImageView ivCameraMoveLeft,
      @NonNull ImageView ivCameraMoveRight, @NonNull ImageView ivCameraMoveUp,
      @NonNull LinearLayout ivVideoActionContainer, @NonNull View ivVideoActionLine,
      @NonNull ToggleButton ivVideoActionSwitch, @NonNull ImageView ivVideoCable,
      @NonNull ImageView ivVideoCharging, @NonNull FrameLayout ivVideoChargingContainer,
      @NonNull ImageView ivVideoChargingPressed, @NonNull ImageView ivVideoCore,
      @NonNull ImageView ivVideoDown, @NonNull ImageView ivVideoDowned,
      @NonNull ImageView ivVideoFeed, @NonNull FrameLayout ivVideoFeedContainer,
      @NonNull ImageView ivVideoFeedPressed, @NonNull ImageView ivVideoFlipcamera,
      @NonNull FrameLayout ivVideoFlipcameraContainer,
      @NonNull ImageView ivVideoFlipcameraPressed, @NonNull ImageView ivVideoFood,
      @NonNull ImageView ivVideoFooded, @NonNull ConstraintLayout ivVideoFpsContainer,
      @NonNull TextView ivVideoFpsLabel, @NonNull ImageView ivVideoPicture,
      @NonNull ImageView ivVideoRetrun, @NonNull ImageView ivVideoSnapshot,
      @NonNull FrameLayout ivVideoSnapshotContainer, @NonNull ImageView ivVideoSnapshotPressed,
      @NonNull ImageView ivVideoSpeak, @NonNull ImageView ivVideoSpeaked,
      @NonNull ImageView ivVideoSpeaker, @NonNull FrameLayout ivVideoSpeakerContainer,
      @NonNull ImageView ivVideoSpeakerPressed, @NonNull ImageView ivVideoTakevideo,
      @NonNull FrameLayout ivVideoTakevideoContainer, @NonNull ImageView ivVideoTakevideoPressed,
      @NonNull ImageView ivVideoTop, @NonNull ImageView ivVideoToped,
      @NonNull ImageView ivVideoVideo, @NonNull ImageView ivVideoVideoed,
      @NonNull ConstraintLayout rlVideoControl, @NonNull VideoMonitor testMonitor,
      @NonNull TextView tvFps, @NonNull TextView tvRecordVideoTime) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCameraMoveDown = ivCameraMoveDown;
    this.ivCameraMoveLeft = ivCameraMoveLeft;
    this.ivCameraMoveRight = ivCameraMoveRight;
    this.ivCameraMoveUp = ivCameraMoveUp;
    this.ivVideoActionContainer = ivVideoActionContainer;
    this.ivVideoActionLine = ivVideoActionLine;
    this.ivVideoActionSwitch = ivVideoActionSwitch;
    this.ivVideoCable = ivVideoCable;
    this.ivVideoCharging = ivVideoCharging;
    this.ivVideoChargingContainer = ivVideoChargingContainer;
    this.ivVideoChargingPressed = ivVideoChargingPressed;
    this.ivVideoCore = ivVideoCore;
    this.ivVideoDown = ivVideoDown;
    this.ivVideoDowned = ivVideoDowned;
    this.ivVideoFeed = ivVideoFeed;
    this.ivVideoFeedContainer = ivVideoFeedContainer;
    this.ivVideoFeedPressed = ivVideoFeedPressed;
    this.ivVideoFlipcamera = ivVideoFlipcamera;
    this.ivVideoFlipcameraContainer = ivVideoFlipcameraContainer;
    this.ivVideoFlipcameraPressed = ivVideoFlipcameraPressed;
    this.ivVideoFood = ivVideoFood;
    this.ivVideoFooded = ivVideoFooded;
    this.ivVideoFpsContainer = ivVideoFpsContainer;
    this.ivVideoFpsLabel = ivVideoFpsLabel;
    this.ivVideoPicture = ivVideoPicture;
    this.ivVideoRetrun = ivVideoRetrun;
    this.ivVideoSnapshot = ivVideoSnapshot;
    this.ivVideoSnapshotContainer = ivVideoSnapshotContainer;
    this.ivVideoSnapshotPressed = ivVideoSnapshotPressed;
    this.ivVideoSpeak = ivVideoSpeak;
    this.ivVideoSpeaked = ivVideoSpeaked;
    this.ivVideoSpeaker = ivVideoSpeaker;
    this.ivVideoSpeakerContainer = ivVideoSpeakerContainer;
    this.ivVideoSpeakerPressed = ivVideoSpeakerPressed;
    this.ivVideoTakevideo = ivVideoTakevideo;
    this.ivVideoTakevideoContainer = ivVideoTakevideoContainer;
    this.ivVideoTakevideoPressed = ivVideoTakevideoPressed;
    this.ivVideoTop = ivVideoTop;
    this.ivVideoToped = ivVideoToped;
    this.ivVideoVideo = ivVideoVideo;
    this.ivVideoVideoed = ivVideoVideoed;
    this.rlVideoControl = rlVideoControl;
    this.testMonitor = testMonitor;
    this.tvFps = tvFps;
    this.tvRecordVideoTime = tvRecordVideoTime;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to FrameLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent: with a null parent the inflater gives the root no
   * LayoutParams from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies LayoutParams for the
    // root, and the inflater returns the layout's own root view. Attaching happens explicitly
    // below, which keeps the value passed to bind the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that root is a FrameLayout and every
   * required id appears among its descendants.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that failed.
    int id;
    // Labeled block: a missing view breaks out to the code after it and skips the return, so
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.fl_content;
      // findViewById searches rootView and its descendants and returns the first match or null.
      // Assigning to a typed local casts the result, so a view with this id but a different class
      // throws ClassCastException.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_down;
      ImageView ivCameraMoveDown = rootView.findViewById(id);
      // Example: if iv_camera_move_down is absent, id still holds R.id.iv_camera_move_down at this
      // break and every later lookup is skipped. The exception then reads "Missing required view
      // with ID: <package>:id/iv_camera_move_down".
      if (ivCameraMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_left;
      ImageView ivCameraMoveLeft = rootView.findViewById(id);
      if (ivCameraMoveLeft == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_right;
      ImageView ivCameraMoveRight = rootView.findViewById(id);
      if (ivCameraMoveRight == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_up;
      ImageView ivCameraMoveUp = rootView.findViewById(id);
      if (ivCameraMoveUp == null) {
        break missingId;
      }

      id = R.id.iv_video_action_container;
      LinearLayout ivVideoActionContainer = rootView.findViewById(id);
      if (ivVideoActionContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_action_line;
      // Stored as a plain View, so any view class under this id is accepted.
      View ivVideoActionLine = rootView.findViewById(id);
      if (ivVideoActionLine == null) {
        break missingId;
      }

      id = R.id.iv_video_action_switch;
      // ToggleButton here, so a plain Button or another widget under this id fails the cast
      // instead of returning null.
      ToggleButton ivVideoActionSwitch = rootView.findViewById(id);
      if (ivVideoActionSwitch == null) {
        break missingId;
      }

      id = R.id.iv_video_cable;
      ImageView ivVideoCable = rootView.findViewById(id);
      if (ivVideoCable == null) {
        break missingId;
      }

      id = R.id.iv_video_charging;
      ImageView ivVideoCharging = rootView.findViewById(id);
      if (ivVideoCharging == null) {
        break missingId;
      }

      id = R.id.iv_video_charging_container;
      FrameLayout ivVideoChargingContainer = rootView.findViewById(id);
      if (ivVideoChargingContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_charging_pressed;
      ImageView ivVideoChargingPressed = rootView.findViewById(id);
      if (ivVideoChargingPressed == null) {
        break missingId;
      }

      id = R.id.iv_video_core;
      ImageView ivVideoCore = rootView.findViewById(id);
      if (ivVideoCore == null) {
        break missingId;
      }

      id = R.id.iv_video_down;
      ImageView ivVideoDown = rootView.findViewById(id);
      if (ivVideoDown == null) {
        break missingId;
      }

      id = R.id.iv_video_downed;
      ImageView ivVideoDowned = rootView.findViewById(id);
      if (ivVideoDowned == null) {
        break missingId;
      }

      id = R.id.iv_video_feed;
      ImageView ivVideoFeed = rootView.findViewById(id);
      if (ivVideoFeed == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_container;
      FrameLayout ivVideoFeedContainer = rootView.findViewById(id);
      if (ivVideoFeedContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_pressed;
      ImageView ivVideoFeedPressed = rootView.findViewById(id);
      if (ivVideoFeedPressed == null) {
        break missingId;
      }

      id = R.id.iv_video_flipcamera;
      ImageView ivVideoFlipcamera = rootView.findViewById(id);
      if (ivVideoFlipcamera == null) {
        break missingId;
      }

      id = R.id.iv_video_flipcamera_container;
      FrameLayout ivVideoFlipcameraContainer = rootView.findViewById(id);
      if (ivVideoFlipcameraContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_flipcamera_pressed;
      ImageView ivVideoFlipcameraPressed = rootView.findViewById(id);
      if (ivVideoFlipcameraPressed == null) {
        break missingId;
      }

      id = R.id.iv_video_food;
      ImageView ivVideoFood = rootView.findViewById(id);
      if (ivVideoFood == null) {
        break missingId;
      }

      id = R.id.iv_video_fooded;
      ImageView ivVideoFooded = rootView.findViewById(id);
      if (ivVideoFooded == null) {
        break missingId;
      }

      id = R.id.iv_video_fps_container;
      // ConstraintLayout comes from androidx, so the layout must use that class and not a
      // different constraint container with the same id.
      ConstraintLayout ivVideoFpsContainer = rootView.findViewById(id);
      if (ivVideoFpsContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_fps_label;
      TextView ivVideoFpsLabel = rootView.findViewById(id);
      if (ivVideoFpsLabel == null) {
        break missingId;
      }

      id = R.id.iv_video_picture;
      ImageView ivVideoPicture = rootView.findViewById(id);
      if (ivVideoPicture == null) {
        break missingId;
      }

      id = R.id.iv_video_retrun;
      ImageView ivVideoRetrun = rootView.findViewById(id);
      if (ivVideoRetrun == null) {
        break missingId;
      }

      id = R.id.iv_video_snapshot;
      ImageView ivVideoSnapshot = rootView.findViewById(id);
      if (ivVideoSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_video_snapshot_container;
      FrameLayout ivVideoSnapshotContainer = rootView.findViewById(id);
      if (ivVideoSnapshotContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_snapshot_pressed;
      ImageView ivVideoSnapshotPressed = rootView.findViewById(id);
      if (ivVideoSnapshotPressed == null) {
        break missingId;
      }

      id = R.id.iv_video_speak;
      ImageView ivVideoSpeak = rootView.findViewById(id);
      if (ivVideoSpeak == null) {
        break missingId;
      }

      id = R.id.iv_video_speaked;
      ImageView ivVideoSpeaked = rootView.findViewById(id);
      if (ivVideoSpeaked == null) {
        break missingId;
      }

      id = R.id.iv_video_speaker;
      ImageView ivVideoSpeaker = rootView.findViewById(id);
      if (ivVideoSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_video_speaker_container;
      FrameLayout ivVideoSpeakerContainer = rootView.findViewById(id);
      if (ivVideoSpeakerContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_speaker_pressed;
      ImageView ivVideoSpeakerPressed = rootView.findViewById(id);
      if (ivVideoSpeakerPressed == null) {
        break missingId;
      }

      id = R.id.iv_video_takevideo;
      ImageView ivVideoTakevideo = rootView.findViewById(id);
      if (ivVideoTakevideo == null) {
        break missingId;
      }

      id = R.id.iv_video_takevideo_container;
      FrameLayout ivVideoTakevideoContainer = rootView.findViewById(id);
      if (ivVideoTakevideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_takevideo_pressed;
      ImageView ivVideoTakevideoPressed = rootView.findViewById(id);
      if (ivVideoTakevideoPressed == null) {
        break missingId;
      }

      id = R.id.iv_video_top;
      ImageView ivVideoTop = rootView.findViewById(id);
      if (ivVideoTop == null) {
        break missingId;
      }

      id = R.id.iv_video_toped;
      ImageView ivVideoToped = rootView.findViewById(id);
      if (ivVideoToped == null) {
        break missingId;
      }

      id = R.id.iv_video_video;
      ImageView ivVideoVideo = rootView.findViewById(id);
      if (ivVideoVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_videoed;
      ImageView ivVideoVideoed = rootView.findViewById(id);
      if (ivVideoVideoed == null) {
        break missingId;
      }

      id = R.id.rl_video_control;
      ConstraintLayout rlVideoControl = rootView.findViewById(id);
      if (rlVideoControl == null) {
        break missingId;
      }

      id = R.id.testMonitor;
      // VideoMonitor must be the actual class, or a subclass, of the view declared under this id,
      // or the assignment fails.
      VideoMonitor testMonitor = rootView.findViewById(id);
      if (testMonitor == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      TextView tvFps = rootView.findViewById(id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tv_record_video_time;
      TextView tvRecordVideoTime = rootView.findViewById(id);
      if (tvRecordVideoTime == null) {
        break missingId;
      }

      // Every lookup passed. The cast requires the layout root to be a FrameLayout, the same type
      // getRoot promises.
      return new ActivityVideoBinding((FrameLayout) rootView, flContent, ivCameraMoveDown,
          ivCameraMoveLeft, ivCameraMoveRight, ivCameraMoveUp, ivVideoActionContainer,
          ivVideoActionLine, ivVideoActionSwitch, ivVideoCable, ivVideoCharging,
          ivVideoChargingContainer, ivVideoChargingPressed, ivVideoCore, ivVideoDown, ivVideoDowned,
          ivVideoFeed, ivVideoFeedContainer, ivVideoFeedPressed, ivVideoFlipcamera,
          ivVideoFlipcameraContainer, ivVideoFlipcameraPressed, ivVideoFood, ivVideoFooded,
          ivVideoFpsContainer, ivVideoFpsLabel, ivVideoPicture, ivVideoRetrun, ivVideoSnapshot,
          ivVideoSnapshotContainer, ivVideoSnapshotPressed, ivVideoSpeak, ivVideoSpeaked,
          ivVideoSpeaker, ivVideoSpeakerContainer, ivVideoSpeakerPressed, ivVideoTakevideo,
          ivVideoTakevideoContainer, ivVideoTakevideoPressed, ivVideoTop, ivVideoToped,
          ivVideoVideo, ivVideoVideoed, rlVideoControl, testMonitor, tvFps, tvRecordVideoTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException when bind runs, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
