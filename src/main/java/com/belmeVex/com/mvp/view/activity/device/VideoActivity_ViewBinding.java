/*
 * Connects VideoActivity's layout to the activity: it fills the activity's view fields, sends taps
 * on fifteen views to onViewClicked and check changes on one switch to onVideoActionSwitch, and
 * collects fourteen image views into imageViewList. Several views are bound both to their own
 * field and into the list, so the same view object can be reached both ways. The constructor must
 * run once the layout is set, since each required lookup throws when an id is missing or has the
 * wrong type. unbind clears every field and detaches every listener it attached, and it may be
 * called only once.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.tutk.IOTC.VideoMonitor;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind clears it first and uses the null to
   * reject a repeated call.
   */
  private VideoActivity target;

  /**
   * These sixteen fields keep the views that received a listener, so unbind can remove each
   * listener later; they are not read anywhere else.
   */
  private View view7f09031a;

  private View view7f09032f;

  private View view7f090312;

  private View view7f09031b;

  private View view7f090330;

  private View view7f090313;

  private View view7f090329;

  private View view7f09032b;

  private View view7f090317;

  private View view7f090319;

  private View view7f0902fe;

  private View view7f090300;

  private View view7f090327;

  private View view7f090328;

  private View view7f0902fc;

  private View view7f090323;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Views assigned here get no listener; findRequiredViewAsType both finds the view and checks
    // its class, throwing IllegalStateException with the quoted description if either step fails.
    target.tv_record_video_time = Utils.findRequiredViewAsType(source, R.id.tv_record_video_time, "field 'tv_record_video_time'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_video, "field 'ivVideo'", ImageView.class);
    target.ivVideoed = Utils.findRequiredViewAsType(source, R.id.iv_video_videoed, "field 'ivVideoed'", ImageView.class);
    target.ivCable = Utils.findRequiredViewAsType(source, R.id.iv_video_cable, "field 'ivCable'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    // The monitor must be a VideoMonitor in the layout, otherwise the type check throws before any
    // later binding runs.
    target.monitor = Utils.findRequiredViewAsType(source, R.id.testMonitor, "field 'monitor'", VideoMonitor.class);
    // For views that need both a field and a listener, the view is found once, cast into the
    // field, stored for unbind, then given a listener, so the field and the listener refer to the
    // same view object.
    view = Utils.findRequiredView(source, R.id.iv_video_food, "field 'ivFood' and method 'onViewClicked'");
    target.ivFood = Utils.castView(view, R.id.iv_video_food, "field 'ivFood'", ImageView.class);
    view7f09031a = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks,
    // so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_video_top, "field 'ivTop'", ImageView.class);
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_video_down, "field 'ivDown'", ImageView.class);
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ed-suffixed views get the same handler as their plain partners, so onViewClicked
    // receives both and must tell them apart by view.
    view = Utils.findRequiredView(source, R.id.iv_video_fooded, "field 'ivFooded' and method 'onViewClicked'");
    target.ivFooded = Utils.castView(view, R.id.iv_video_fooded, "field 'ivFooded'", ImageView.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_toped, "field 'ivToped' and method 'onViewClicked'");
    target.ivToped = Utils.castView(view, R.id.iv_video_toped, "field 'ivToped'", ImageView.class);
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_downed, "field 'ivDowned' and method 'onViewClicked'");
    target.ivDowned = Utils.castView(view, R.id.iv_video_downed, "field 'ivDowned'", ImageView.class);
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label, line and container below are only assigned, with no listener; videoActionLine is
    // kept as a plain View, so no type check applies to it.
    target.videoFpsLabel = Utils.findRequiredViewAsType(source, R.id.iv_video_fps_label, "field 'videoFpsLabel'", TextView.class);
    target.videoActionLine = Utils.findRequiredView(source, R.id.iv_video_action_line, "field 'videoActionLine'");
    target.videoActionContainer = Utils.findRequiredViewAsType(source, R.id.iv_video_action_container, "field 'videoActionContainer'", LinearLayout.class);
    // The snapshot and take-video images and their pressed versions get no listener here; only the
    // plain snapshot and the two take-video views also go into imageViewList.
    target.snapshotImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_snapshot, "field 'snapshotImageView'", ImageView.class);
    target.snapshotPressedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_snapshot_pressed, "field 'snapshotPressedImageView'", ImageView.class);
    target.takeVideoImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo, "field 'takeVideoImageView'", ImageView.class);
    target.takeVideoPressedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo_pressed, "field 'takeVideoPressedImageView'", ImageView.class);
    // Each of the speaker, camera flip and charging images and its pressed version gets its own
    // listener, all routed to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_speaker, "field 'speakerImageView' and method 'onViewClicked'");
    target.speakerImageView = Utils.castView(view, R.id.iv_video_speaker, "field 'speakerImageView'", ImageView.class);
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_speaker_pressed, "field 'speakerPressedImageView' and method 'onViewClicked'");
    target.speakerPressedImageView = Utils.castView(view, R.id.iv_video_speaker_pressed, "field 'speakerPressedImageView'", ImageView.class);
    view7f09032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_flipcamera, "field 'cameraFlipImageView' and method 'onViewClicked'");
    target.cameraFlipImageView = Utils.castView(view, R.id.iv_video_flipcamera, "field 'cameraFlipImageView'", ImageView.class);
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_flipcamera_pressed, "field 'cameraFlipPressedImageView' and method 'onViewClicked'");
    target.cameraFlipPressedImageView = Utils.castView(view, R.id.iv_video_flipcamera_pressed, "field 'cameraFlipPressedImageView'", ImageView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_charging, "field 'chargingImageView' and method 'onViewClicked'");
    target.chargingImageView = Utils.castView(view, R.id.iv_video_charging, "field 'chargingImageView'", ImageView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_charging_pressed, "field 'chargingPressedImageView' and method 'onViewClicked'");
    target.chargingPressedImageView = Utils.castView(view, R.id.iv_video_charging_pressed, "field 'chargingPressedImageView'", ImageView.class);
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feed images are assigned without listeners; the plain feed image also ends up in
    // imageViewList.
    target.feedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_feed, "field 'feedImageView'", ImageView.class);
    target.feedPressedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_feed_pressed, "field 'feedPressedImageView'", ImageView.class);
    // The control area is typed as ConstraintLayout, so the layout must use that class for this id
    // or binding fails.
    target.videoControlContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_control, "field 'videoControlContainer'", ConstraintLayout.class);
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tv_fps, "field 'tvFps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_speak, "field 'ivSpeak' and method 'onViewClicked'");
    target.ivSpeak = Utils.castView(view, R.id.iv_video_speak, "field 'ivSpeak'", ImageView.class);
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_speaked, "field 'ivSpeaked' and method 'onViewClicked'");
    target.ivSpeaked = Utils.castView(view, R.id.iv_video_speaked, "field 'ivSpeaked'", ImageView.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch reports its new checked state through onVideoActionSwitch instead of a click, and
    // this listener is not debounced, so every state change is delivered.
    view = Utils.findRequiredView(source, R.id.iv_video_action_switch, "method 'onVideoActionSwitch'");
    view7f0902fc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVideoActionSwitch(p0, p1);
      }
    });
    // The return view gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_video_retrun, "method 'onViewClicked'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lists fourteen images in a fixed order, starting with the four camera move arrows; each
    // element is still a required lookup, so a missing id throws even though the list filters
    // nulls, and views such as ivVideo, ivTop, ivDown and ivFood appear here as well as in their
    // own fields.
    target.imageViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_camera_move_right, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_camera_move_left, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_camera_move_down, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_camera_move_up, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_picture, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_video, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_videoed, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_top, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_down, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_food, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_snapshot, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo_pressed, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_video_feed, "field 'imageViewList'", ImageView.class));
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second call throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the layout's views be collected even while the activity
    // object is still referenced.
    target.tv_record_video_time = null;
    target.ivVideo = null;
    target.ivVideoed = null;
    target.ivCable = null;
    target.frameLayout = null;
    target.monitor = null;
    target.ivFood = null;
    target.ivTop = null;
    target.ivDown = null;
    target.ivFooded = null;
    target.ivToped = null;
    target.ivDowned = null;
    target.videoFpsLabel = null;
    target.videoActionLine = null;
    target.videoActionContainer = null;
    target.snapshotImageView = null;
    target.snapshotPressedImageView = null;
    target.takeVideoImageView = null;
    target.takeVideoPressedImageView = null;
    target.speakerImageView = null;
    target.speakerPressedImageView = null;
    target.cameraFlipImageView = null;
    target.cameraFlipPressedImageView = null;
    target.chargingImageView = null;
    target.chargingPressedImageView = null;
    target.feedImageView = null;
    target.feedPressedImageView = null;
    target.videoControlContainer = null;
    target.tvFps = null;
    target.ivSpeak = null;
    target.ivSpeaked = null;
    // Only the list reference is cleared; the views it held are released along with the other
    // fields.
    target.imageViewList = null;

    // Removing each listener drops the activity reference the anonymous listener captured, then
    // the stored view is released.
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    ((CompoundButton) view7f0902fc).setOnCheckedChangeListener(null);
    view7f0902fc = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
  }
}
