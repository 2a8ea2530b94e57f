/*
 * Connects the views of NewVideoActivity's layout to the activity's fields, routes their events to
 * the activity's handler methods, and later undoes all of it. The constructor looks each id up
 * under one root view and stores most found views in activity fields. For interactive views it
 * also keeps a private reference here and attaches a listener that forwards to onViewClicked,
 * onViewLongClicked, onControlActionExchangedChanged, onLaserItemsControlStateChanged,
 * onControlsStateChanged or onVideoActionSwitch. unbind may run only once, after the activity has
 * stopped using its views: it nulls the activity's fields, then detaches each listener through the
 * kept references and clears them.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.meijia.ControlJoystickView;
import com.belmeVex.com.utils.meijia.CustomLongClickButton;
import com.belmeVex.com.utils.meijia.HorizontalDirectionControlJoystickView;
import com.belmeVex.com.utils.meijia.VerticalDirectionControlJoystickView;
import com.belmeVex.com.utils.ui.FisheyePanoramaView;
import com.tutk.IOTC.VideoMonitor;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the activity plus one View reference for each view that receives a listener; the
 * constructors fill these and unbind empties them, so one instance supports exactly one bind
 * followed by one unbind.
 */
public class NewVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound: non-null from construction until unbind, which sets it to null and
   * relies on that null to reject a second call. The anonymous listeners below never read this
   * field, since they capture the constructor parameter, so nulling it alone would not stop them
   * from calling the activity.
   */
  private NewVideoActivity target;

  /**
   * Each ...ViewRef field keeps a view that received a listener, only so unbind can reach that
   * view again and remove the listener. The activity's fields cannot serve that role, because
   * unbind nulls them first and some views, such as the return button, have no activity field at
   * all.
   */
  private View ivFoodViewRef;

  private View ivTopViewRef;

  private View ivDownViewRef;

  private View ivFoodedViewRef;

  private View ivTopedViewRef;

  private View ivDownedViewRef;

  private View speakerImageViewRef;

  private View speakerPressedImageViewRef;

  private View cameraFlipImageViewRef;

  private View cameraFlipPressedImageViewRef;

  private View chargingImageViewRef;

  private View chargingPressedImageViewRef;

  private View ivPlayViewRef;

  private View ivCamUpViewRef;

  private View ivCamDownViewRef;

  private View ivLensDownViewRef;

  private View ivLensUpViewRef;

  /**
   * Holds a ToggleButton, so unbind casts it back to CompoundButton and clears its checked-change
   * listener rather than a click listener.
   */
  private View tbControlExchangeViewRef;

  private View ivBatteryRechargeViewRef;

  private View ivBatteryRechargingViewRef;

  private View ivModeExchangeViewRef;

  /**
   * From here through the laser items, the plain and pressed views each carry both a click
   * listener and a long-click listener, and unbind clears both of them.
   */
  private View ivSportModeWalk8ViewRef;

  private View ivSportModeWalk8PressedViewRef;

  private View ivSportModeWalkAroundViewRef;

  private View ivSportModeWalkAroundPressedViewRef;

  private View ivSportModeWalkSprintViewRef;

  private View ivSportModeWalkSprintPressedViewRef;

  private View ivSportModeWalkRotateViewRef;

  private View ivSportModeWalkRotatePressedViewRef;

  private View ivVoiceMode3WhiskersCatSoundViewRef;

  private View ivVoiceMode3WhiskersCatSoundPressedViewRef;

  private View ivVoiceMode2WhiskersCatSoundViewRef;

  private View ivVoiceMode2WhiskersCatSoundPressedViewRef;

  private View ivVoiceModeBirdSoundViewRef;

  private View ivVoiceModeBirdSoundPressedViewRef;

  private View ivVoiceModeCricketSoundViewRef;

  private View ivVoiceModeCricketSoundPressedViewRef;

  private View ivHomeModeFeedWaterViewRef;

  private View ivHomeModeFeedWaterPressedViewRef;

  private View ivHomeModeToyPlayViewRef;

  private View ivHomeModeToyPlayPressedViewRef;

  private View ivHomeModeFoodPetViewRef;

  private View ivHomeModeFoodPetPressedViewRef;

  private View ivLaserModeLightAlwaysViewRef;

  private View ivLaserModeLightAlwaysPressedViewRef;

  /**
   * A laser toggle; like the other tb...ViewRef fields below, it carries a checked-change listener
   * instead of a click listener.
   */
  private View tbLaserModeLightAlwaysViewRef;

  private View ivLaserModeFlashSlowlyViewRef;

  private View ivLaserModeFlashSlowlyPressedViewRef;

  private View tbLaserModeFlashSlowlyViewRef;

  private View ivLaserModeFlashFastViewRef;

  private View ivLaserModeFlashFastPressedViewRef;

  private View tbLaserModeFlashFastViewRef;

  private View tbTakeSnapshotViewRef;

  private View tbRecordVideoViewRef;

  private View tbRemoteVoiceSpeakerViewRef;

  private View tbVoiceSpeakerViewRef;

  private View ivOperateSettingsViewRef;

  private View ivSpeakViewRef;

  private View ivSpeakedViewRef;

  /**
   * This field and the three after it belong to views bound only for a handler. The activity has
   * no field for these views, so these refs are the only hold this class keeps on them.
   */
  private View videoActionSwitchViewRef;

  private View videoReturnViewRef;

  private View operateAutoChargingViewRef;

  /**
   * Despite its name, this holds the iv_operate_feed_un view. The activity's feedPressedImageView
   * field is a different view, iv_video_feed_pressed, and that view gets no listener here.
   */
  private View feedPressedImageViewRef;

/**
 * Binds against the activity's whole window by using its decor view as the search root, so the
 * content view must already be set. If the layout is not yet inflated, the first lookup,
 * tv_record_video_time, throws.
 */
public NewVideoActivity_ViewBinding(NewVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in source order and stops at the first failure. A missing id or a wrong
   * type throws before the constructor returns, leaving the fields and listeners set up so far in
   * place, with no binding object on which unbind could be called. Lookups search by id anywhere
   * beneath source, so if two views share an id, the first one found in the view tree wins.
   */
  public NewVideoActivity_ViewBinding(final NewVideoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener: the listener
    // goes on the raw View while the field receives the cast type.
    View view;
    // findRequiredViewAsType combines the lookup with a checked cast. The quoted description
    // appears only in the IllegalStateException message, thrown when the id is absent or the view
    // is not a TextView.
    target.tv_record_video_time = Utils.findRequiredViewAsType(source, R.id.tv_record_video_time, "field 'tv_record_video_time'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_video, "field 'ivVideo'", ImageView.class);
    target.ivVideoed = Utils.findRequiredViewAsType(source, R.id.iv_video_videoed, "field 'ivVideoed'", ImageView.class);
    target.ivCable = Utils.findRequiredViewAsType(source, R.id.iv_video_cable, "field 'ivCable'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    // The view at testMonitor must be a VideoMonitor or a subclass of it; any other class fails
    // the checked cast with an exception naming field 'monitor'.
    target.monitor = Utils.findRequiredViewAsType(source, R.id.testMonitor, "field 'monitor'", VideoMonitor.class);
    target.fisheyePanoramaView = Utils.findRequiredViewAsType(source, R.id.fisheye_panorama_view, "field 'fisheyePanoramaView'", FisheyePanoramaView.class);
    // maskView is typed as the blur library's BlurView. No listener or setup is applied here, so
    // any configuration of it happens elsewhere.
    target.maskView = Utils.findRequiredViewAsType(source, R.id.testMaskBlurView, "field 'maskView'", BlurView.class);
    // Interactive views are first looked up untyped so that one View object can be cast into the
    // field, kept in ivFoodViewRef and given a listener; all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_video_food, "field 'ivFood' and method 'onViewClicked'");
    target.ivFood = Utils.castView(view, R.id.iv_video_food, "field 'ivFood'", ImageView.class);
    ivFoodViewRef = view;
    // The library's debouncing listener keeps one static flag shared by all its instances. A click
    // clears the flag, runs doClick and posts a task to the view that sets the flag again. Any
    // second click before that post runs, on this button or on any other debounced button, is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives only the clicked view, so onViewClicked must tell this button apart
        // from the many others routed to it using that view, for example by its id iv_video_food.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for iv_video_top: field ivTop, reference ivTopViewRef, and a debounced click to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_video_top, "field 'ivTop'", ImageView.class);
    ivTopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_video_down, "field 'ivDown'", ImageView.class);
    ivDownViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fooded, toped and downed views repeat the food, top and down bindings on separate ids,
    // so both variants of each button reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_fooded, "field 'ivFooded' and method 'onViewClicked'");
    target.ivFooded = Utils.castView(view, R.id.iv_video_fooded, "field 'ivFooded'", ImageView.class);
    ivFoodedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_toped, "field 'ivToped' and method 'onViewClicked'");
    target.ivToped = Utils.castView(view, R.id.iv_video_toped, "field 'ivToped'", ImageView.class);
    ivTopedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_downed, "field 'ivDowned' and method 'onViewClicked'");
    target.ivDowned = Utils.castView(view, R.id.iv_video_downed, "field 'ivDowned'", ImageView.class);
    ivDownedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up, with no listener set. Touches on them reach no handler
    // through this class, and unbind has only the activity field to null.
    target.videoFpsLabel = Utils.findRequiredViewAsType(source, R.id.iv_video_fps_label, "field 'videoFpsLabel'", TextView.class);
    // findRequiredView without a type stores videoActionLine as a plain View, so any view class in
    // the layout is accepted for that id.
    target.videoActionLine = Utils.findRequiredView(source, R.id.iv_video_action_line, "field 'videoActionLine'");
    target.videoActionContainer = Utils.findRequiredViewAsType(source, R.id.iv_video_action_container, "field 'videoActionContainer'", LinearLayout.class);
    target.videoAction = Utils.findRequiredViewAsType(source, R.id.iv_video_action, "field 'videoAction'", LinearLayout.class);
    // The snapshot images, plain and pressed, get fields but no listeners. The speaker,
    // flip-camera and charging pairs below differ: they get click handlers on both their plain and
    // pressed views.
    target.snapshotImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_snapshot, "field 'snapshotImageView'", ImageView.class);
    target.snapshotPressedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_snapshot_pressed, "field 'snapshotPressedImageView'", ImageView.class);
    target.takeVideoImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo, "field 'takeVideoImageView'", ImageView.class);
    target.takeVideoPressedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo_pressed, "field 'takeVideoPressedImageView'", ImageView.class);
    // The normal and pressed speaker images both forward clicks to onViewClicked, so a tap is
    // handled whichever of the two the user touches.
    view = Utils.findRequiredView(source, R.id.iv_video_speaker, "field 'speakerImageView' and method 'onViewClicked'");
    target.speakerImageView = Utils.castView(view, R.id.iv_video_speaker, "field 'speakerImageView'", ImageView.class);
    speakerImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_speaker_pressed, "field 'speakerPressedImageView' and method 'onViewClicked'");
    target.speakerPressedImageView = Utils.castView(view, R.id.iv_video_speaker_pressed, "field 'speakerPressedImageView'", ImageView.class);
    speakerPressedImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The flip-camera pair follows the speaker pattern: two views, two refs, and one shared
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_video_flipcamera, "field 'cameraFlipImageView' and method 'onViewClicked'");
    target.cameraFlipImageView = Utils.castView(view, R.id.iv_video_flipcamera, "field 'cameraFlipImageView'", ImageView.class);
    cameraFlipImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_flipcamera_pressed, "field 'cameraFlipPressedImageView' and method 'onViewClicked'");
    target.cameraFlipPressedImageView = Utils.castView(view, R.id.iv_video_flipcamera_pressed, "field 'cameraFlipPressedImageView'", ImageView.class);
    cameraFlipPressedImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The charging pair likewise sends clicks from both its plain and pressed images to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_charging, "field 'chargingImageView' and method 'onViewClicked'");
    target.chargingImageView = Utils.castView(view, R.id.iv_video_charging, "field 'chargingImageView'", ImageView.class);
    chargingImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_charging_pressed, "field 'chargingPressedImageView' and method 'onViewClicked'");
    target.chargingPressedImageView = Utils.castView(view, R.id.iv_video_charging_pressed, "field 'chargingPressedImageView'", ImageView.class);
    chargingPressedImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feed images are only stored. The clickable feed control bound near the end of the
    // constructor is the separate id iv_operate_feed_un.
    target.feedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_feed, "field 'feedImageView'", ImageView.class);
    target.feedPressedImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_feed_pressed, "field 'feedPressedImageView'", ImageView.class);
    target.videoControlContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_control, "field 'videoControlContainer'", ConstraintLayout.class);
    target.videoRockerControlContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_control_rocker_container, "field 'videoRockerControlContainer'", ConstraintLayout.class);
    // Eight direction masks around the single joystick, in the order left, left-top, top,
    // right-top, right, right-bottom, bottom, left-bottom. They are only stored, so showing or
    // hiding them is left to the activity.
    target.ivVideoRockerControlMaskLeft = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_left_outer_circle, "field 'ivVideoRockerControlMaskLeft'", ImageView.class);
    target.ivVideoRockerControlMaskLeftTop = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_left_top_outer_circle, "field 'ivVideoRockerControlMaskLeftTop'", ImageView.class);
    target.ivVideoRockerControlMaskTop = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_top_outer_circle, "field 'ivVideoRockerControlMaskTop'", ImageView.class);
    target.ivVideoRockerControlMaskRightTop = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_right_top_outer_circle, "field 'ivVideoRockerControlMaskRightTop'", ImageView.class);
    target.ivVideoRockerControlMaskRight = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_right_outer_circle, "field 'ivVideoRockerControlMaskRight'", ImageView.class);
    target.ivVideoRockerControlMaskRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_right_bottom_outer_circle, "field 'ivVideoRockerControlMaskRightBottom'", ImageView.class);
    target.ivVideoRockerControlMaskBottom = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_bottom_outer_circle, "field 'ivVideoRockerControlMaskBottom'", ImageView.class);
    target.ivVideoRockerControlMaskLeftBottom = Utils.findRequiredViewAsType(source, R.id.iv_video_control_joystick_mask_left_bottom_outer_circle, "field 'ivVideoRockerControlMaskLeftBottom'", ImageView.class);
    target.videoRockerControlTips = Utils.findRequiredViewAsType(source, R.id.rl_video_control_joystick_tips_container, "field 'videoRockerControlTips'", ConstraintLayout.class);
    // The joystick must be a ControlJoystickView. Its touch handling is not wired here, so
    // joystick events do not pass through this class.
    target.videoJoystickControl = Utils.findRequiredViewAsType(source, R.id.rl_video_control_joystick, "field 'videoJoystickControl'", ControlJoystickView.class);
    target.flSuckingCat = Utils.findRequiredViewAsType(source, R.id.fl_sucking_cat, "field 'flSuckingCat'", FrameLayout.class);
    // ivCamL and ivCamR are also placed in imageViewList at the end of the constructor, at indexes
    // 14 and 15, so each field and its list entry are the same view object.
    target.ivCamL = Utils.findRequiredViewAsType(source, R.id.iv_camera_move_leftfloat, "field 'ivCamL'", ImageView.class);
    target.ivCamR = Utils.findRequiredViewAsType(source, R.id.iv_camera_move_rightfloat, "field 'ivCamR'", ImageView.class);
    // ivPlay and the camera and lens up/down buttons that follow all share the debounced route to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cam_up, "field 'ivCamUp' and method 'onViewClicked'");
    target.ivCamUp = Utils.castView(view, R.id.iv_cam_up, "field 'ivCamUp'", ImageView.class);
    ivCamUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cam_down, "field 'ivCamDown' and method 'onViewClicked'");
    target.ivCamDown = Utils.castView(view, R.id.iv_cam_down, "field 'ivCamDown'", ImageView.class);
    ivCamDownViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lens buttons are bound down first, then up, the reverse of the camera pair above; the
    // handler distinguishes them by the view it receives, not by binding order.
    view = Utils.findRequiredView(source, R.id.iv_lens_down, "field 'ivLensDown' and method 'onViewClicked'");
    target.ivLensDown = Utils.castView(view, R.id.iv_lens_down, "field 'ivLensDown'", ImageView.class);
    ivLensDownViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lens_up, "field 'ivLensUp' and method 'onViewClicked'");
    target.ivLensUp = Utils.castView(view, R.id.iv_lens_up, "field 'ivLensUp'", ImageView.class);
    ivLensUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // videoActionContainerWrapper is the cl_iv layout and feedActionContainer is the
    // iv_video_feed_container frame; neither gets a listener.
    target.videoActionContainerWrapper = Utils.findRequiredViewAsType(source, R.id.cl_iv, "field 'videoActionContainerWrapper'", ConstraintLayout.class);
    target.feedActionContainer = Utils.findRequiredViewAsType(source, R.id.iv_video_feed_container, "field 'feedActionContainer'", FrameLayout.class);
    // Toggle buttons pass through castView as ToggleButton and then get a checked-change listener,
    // which requires the CompoundButton cast. ToggleButton extends CompoundButton, so that cast
    // cannot fail once castView has succeeded.
    view = Utils.findRequiredView(source, R.id.tb_control_exchange, "field 'tbControlExchange' and method 'onControlActionExchangedChanged'");
    target.tbControlExchange = Utils.castView(view, R.id.tb_control_exchange, "field 'tbControlExchange'", ToggleButton.class);
    tbControlExchangeViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state. Android fires this on every state change, including
        // setChecked calls from code. The listener is not debounced, so toggling from code
        // re-enters onControlActionExchangedChanged immediately.
        target.onControlActionExchangedChanged(p0, p1);
      }
    });
    // Only the container of the record action is stored; the recording controls themselves are
    // bound further down as tbRecordVideo and ibRecordVideo.
    target.videoRecordActionContainer = Utils.findRequiredViewAsType(source, R.id.iv_video_takevideo_container, "field 'videoRecordActionContainer'", FrameLayout.class);
    target.networkBpsLabel = Utils.findRequiredViewAsType(source, R.id.iv_network_bps_label, "field 'networkBpsLabel'", TextView.class);
    // The recharge and recharging images both forward to onViewClicked, like the other state pairs
    // in this layout.
    view = Utils.findRequiredView(source, R.id.iv_video_recharge, "field 'ivBatteryRecharge' and method 'onViewClicked'");
    target.ivBatteryRecharge = Utils.castView(view, R.id.iv_video_recharge, "field 'ivBatteryRecharge'", ImageView.class);
    ivBatteryRechargeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_recharging, "field 'ivBatteryRecharging' and method 'onViewClicked'");
    target.ivBatteryRecharging = Utils.castView(view, R.id.iv_video_recharging, "field 'ivBatteryRecharging'", ImageView.class);
    ivBatteryRechargingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mode-exchange button gets a plain debounced click; the mode item groups it relates to
    // are bound next.
    view = Utils.findRequiredView(source, R.id.iv_mode_exchange, "field 'ivModeExchange' and method 'onViewClicked'");
    target.ivModeExchange = Utils.castView(view, R.id.iv_mode_exchange, "field 'ivModeExchange'", ImageView.class);
    ivModeExchangeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSportModeItem holds the sport items below. The voice, home and laser groups that follow
    // use the same shape: a container plus plain and pressed item pairs.
    target.llSportModeItem = Utils.findRequiredViewAsType(source, R.id.ll_mode_sport_item, "field 'llSportModeItem'", LinearLayout.class);
    // The unpressed item must be a CustomLongClickButton, while its pressed twin only needs to be
    // an ImageView; both get the same click and long-click handlers.
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_walk8, "field 'ivSportModeWalk8', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalk8 = Utils.castView(view, R.id.iv_mode_sport_item_walk8, "field 'ivSportModeWalk8'", CustomLongClickButton.class);
    ivSportModeWalk8ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The long-click result goes straight back to Android. Returning true consumes the press;
    // returning false lets the release also be delivered as a click to the debounced listener
    // above, so one hold can reach both onViewLongClicked and onViewClicked.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_walk8_pressed, "field 'ivSportModeWalk8Pressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalk8Pressed = Utils.castView(view, R.id.iv_mode_sport_item_walk8_pressed, "field 'ivSportModeWalk8Pressed'", ImageView.class);
    ivSportModeWalk8PressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // The id and field names differ here: iv_mode_sport_item_camera_horizontal fills
    // ivSportModeWalkAround. Below, camera_vertical fills the Sprint field and camera_rotate fills
    // the Rotate field, so the layout ids, not the field names, decide which view each field gets.
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_camera_horizontal, "field 'ivSportModeWalkAround', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalkAround = Utils.castView(view, R.id.iv_mode_sport_item_camera_horizontal, "field 'ivSportModeWalkAround'", CustomLongClickButton.class);
    ivSportModeWalkAroundViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_camera_horizontal_pressed, "field 'ivSportModeWalkAroundPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalkAroundPressed = Utils.castView(view, R.id.iv_mode_sport_item_camera_horizontal_pressed, "field 'ivSportModeWalkAroundPressed'", ImageView.class);
    ivSportModeWalkAroundPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // Vertical-camera item bound into the Sprint field, with the same click and long-click pair as
    // its siblings.
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_camera_vertical, "field 'ivSportModeWalkSprint', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalkSprint = Utils.castView(view, R.id.iv_mode_sport_item_camera_vertical, "field 'ivSportModeWalkSprint'", CustomLongClickButton.class);
    ivSportModeWalkSprintViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_camera_vertical_pressed, "field 'ivSportModeWalkSprintPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalkSprintPressed = Utils.castView(view, R.id.iv_mode_sport_item_camera_vertical_pressed, "field 'ivSportModeWalkSprintPressed'", ImageView.class);
    ivSportModeWalkSprintPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // Rotate-camera item, the last of the four sport pairs; each pair gives the handlers two
    // distinct views to recognise.
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_camera_rotate, "field 'ivSportModeWalkRotate', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalkRotate = Utils.castView(view, R.id.iv_mode_sport_item_camera_rotate, "field 'ivSportModeWalkRotate'", CustomLongClickButton.class);
    ivSportModeWalkRotateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_sport_item_camera_rotate_pressed, "field 'ivSportModeWalkRotatePressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivSportModeWalkRotatePressed = Utils.castView(view, R.id.iv_mode_sport_item_camera_rotate_pressed, "field 'ivSportModeWalkRotatePressed'", ImageView.class);
    ivSportModeWalkRotatePressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // Voice group container, followed by four items (3-whiskers cat, 2-whiskers cat, bird,
    // cricket), each bound as a plain and pressed pair.
    target.llVoiceModeItem = Utils.findRequiredViewAsType(source, R.id.ll_mode_voice_item, "field 'llVoiceModeItem'", LinearLayout.class);
    // Same shape as the sport items: a CustomLongClickButton for the plain view, an ImageView for
    // the pressed view, and both handlers on each.
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_cat_with_3whiskers, "field 'ivVoiceMode3WhiskersCatSound', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceMode3WhiskersCatSound = Utils.castView(view, R.id.iv_mode_voice_item_cat_with_3whiskers, "field 'ivVoiceMode3WhiskersCatSound'", CustomLongClickButton.class);
    ivVoiceMode3WhiskersCatSoundViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_cat_with_3whiskers_pressed, "field 'ivVoiceMode3WhiskersCatSoundPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceMode3WhiskersCatSoundPressed = Utils.castView(view, R.id.iv_mode_voice_item_cat_with_3whiskers_pressed, "field 'ivVoiceMode3WhiskersCatSoundPressed'", ImageView.class);
    ivVoiceMode3WhiskersCatSoundPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_cat_with_2whiskers, "field 'ivVoiceMode2WhiskersCatSound', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceMode2WhiskersCatSound = Utils.castView(view, R.id.iv_mode_voice_item_cat_with_2whiskers, "field 'ivVoiceMode2WhiskersCatSound'", CustomLongClickButton.class);
    ivVoiceMode2WhiskersCatSoundViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_cat_with_2whiskers_pressed, "field 'ivVoiceMode2WhiskersCatSoundPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceMode2WhiskersCatSoundPressed = Utils.castView(view, R.id.iv_mode_voice_item_cat_with_2whiskers_pressed, "field 'ivVoiceMode2WhiskersCatSoundPressed'", ImageView.class);
    ivVoiceMode2WhiskersCatSoundPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_bird, "field 'ivVoiceModeBirdSound', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceModeBirdSound = Utils.castView(view, R.id.iv_mode_voice_item_bird, "field 'ivVoiceModeBirdSound'", CustomLongClickButton.class);
    ivVoiceModeBirdSoundViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_bird_pressed, "field 'ivVoiceModeBirdSoundPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceModeBirdSoundPressed = Utils.castView(view, R.id.iv_mode_voice_item_bird_pressed, "field 'ivVoiceModeBirdSoundPressed'", ImageView.class);
    ivVoiceModeBirdSoundPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_cricket, "field 'ivVoiceModeCricketSound', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceModeCricketSound = Utils.castView(view, R.id.iv_mode_voice_item_cricket, "field 'ivVoiceModeCricketSound'", CustomLongClickButton.class);
    ivVoiceModeCricketSoundViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_voice_item_cricket_pressed, "field 'ivVoiceModeCricketSoundPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivVoiceModeCricketSoundPressed = Utils.castView(view, R.id.iv_mode_voice_item_cricket_pressed, "field 'ivVoiceModeCricketSoundPressed'", ImageView.class);
    ivVoiceModeCricketSoundPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // Home group container, followed by the water, toy and pet-food items in plain and pressed
    // pairs.
    target.llHomeModeItem = Utils.findRequiredViewAsType(source, R.id.ll_mode_home_item, "field 'llHomeModeItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mode_home_item_water, "field 'ivHomeModeFeedWater', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivHomeModeFeedWater = Utils.castView(view, R.id.iv_mode_home_item_water, "field 'ivHomeModeFeedWater'", CustomLongClickButton.class);
    ivHomeModeFeedWaterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_home_item_water_pressed, "field 'ivHomeModeFeedWaterPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivHomeModeFeedWaterPressed = Utils.castView(view, R.id.iv_mode_home_item_water_pressed, "field 'ivHomeModeFeedWaterPressed'", ImageView.class);
    ivHomeModeFeedWaterPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_home_item_play_with_toy, "field 'ivHomeModeToyPlay', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivHomeModeToyPlay = Utils.castView(view, R.id.iv_mode_home_item_play_with_toy, "field 'ivHomeModeToyPlay'", CustomLongClickButton.class);
    ivHomeModeToyPlayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_home_item_play_with_toy_pressed, "field 'ivHomeModeToyPlayPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivHomeModeToyPlayPressed = Utils.castView(view, R.id.iv_mode_home_item_play_with_toy_pressed, "field 'ivHomeModeToyPlayPressed'", ImageView.class);
    ivHomeModeToyPlayPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_home_item_pet_food, "field 'ivHomeModeFoodPet', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivHomeModeFoodPet = Utils.castView(view, R.id.iv_mode_home_item_pet_food, "field 'ivHomeModeFoodPet'", CustomLongClickButton.class);
    ivHomeModeFoodPetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_home_item_pet_food_pressed, "field 'ivHomeModeFoodPetPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivHomeModeFoodPetPressed = Utils.castView(view, R.id.iv_mode_home_item_pet_food_pressed, "field 'ivHomeModeFoodPetPressed'", ImageView.class);
    ivHomeModeFoodPetPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // Each laser item has three views: plain and pressed buttons with click and long-click
    // handlers, plus a toggle whose checked changes go to onLaserItemsControlStateChanged.
    target.llLaserModeItem = Utils.findRequiredViewAsType(source, R.id.ll_mode_laser_item, "field 'llLaserModeItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mode_laser_item_light_always, "field 'ivLaserModeLightAlways', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivLaserModeLightAlways = Utils.castView(view, R.id.iv_mode_laser_item_light_always, "field 'ivLaserModeLightAlways'", CustomLongClickButton.class);
    ivLaserModeLightAlwaysViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_laser_item_light_always_pressed, "field 'ivLaserModeLightAlwaysPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivLaserModeLightAlwaysPressed = Utils.castView(view, R.id.iv_mode_laser_item_light_always_pressed, "field 'ivLaserModeLightAlwaysPressed'", ImageView.class);
    ivLaserModeLightAlwaysPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // All three laser toggles share one handler, which receives the toggle itself as p0 to tell
    // light-always apart from flash-slowly and flash-fast.
    view = Utils.findRequiredView(source, R.id.tb_mode_laser_item_light_always, "field 'tbLaserModeLightAlways' and method 'onLaserItemsControlStateChanged'");
    target.tbLaserModeLightAlways = Utils.castView(view, R.id.tb_mode_laser_item_light_always, "field 'tbLaserModeLightAlways'", ToggleButton.class);
    tbLaserModeLightAlwaysViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // If this handler changes another laser toggle with setChecked, the change fires the
        // handler again for that toggle before the first call returns.
        target.onLaserItemsControlStateChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_laser_item_flash_slowly, "field 'ivLaserModeFlashSlowly', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivLaserModeFlashSlowly = Utils.castView(view, R.id.iv_mode_laser_item_flash_slowly, "field 'ivLaserModeFlashSlowly'", CustomLongClickButton.class);
    ivLaserModeFlashSlowlyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_laser_item_flash_slowly_pressed, "field 'ivLaserModeFlashSlowlyPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivLaserModeFlashSlowlyPressed = Utils.castView(view, R.id.iv_mode_laser_item_flash_slowly_pressed, "field 'ivLaserModeFlashSlowlyPressed'", ImageView.class);
    ivLaserModeFlashSlowlyPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_mode_laser_item_flash_slowly, "field 'tbLaserModeFlashSlowly' and method 'onLaserItemsControlStateChanged'");
    target.tbLaserModeFlashSlowly = Utils.castView(view, R.id.tb_mode_laser_item_flash_slowly, "field 'tbLaserModeFlashSlowly'", ToggleButton.class);
    tbLaserModeFlashSlowlyViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLaserItemsControlStateChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_laser_item_flash_fast, "field 'ivLaserModeFlashFast', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivLaserModeFlashFast = Utils.castView(view, R.id.iv_mode_laser_item_flash_fast, "field 'ivLaserModeFlashFast'", CustomLongClickButton.class);
    ivLaserModeFlashFastViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode_laser_item_flash_fast_pressed, "field 'ivLaserModeFlashFastPressed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.ivLaserModeFlashFastPressed = Utils.castView(view, R.id.iv_mode_laser_item_flash_fast_pressed, "field 'ivLaserModeFlashFastPressed'", ImageView.class);
    ivLaserModeFlashFastPressedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_mode_laser_item_flash_fast, "field 'tbLaserModeFlashFast' and method 'onLaserItemsControlStateChanged'");
    target.tbLaserModeFlashFast = Utils.castView(view, R.id.tb_mode_laser_item_flash_fast, "field 'tbLaserModeFlashFast'", ToggleButton.class);
    tbLaserModeFlashFastViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLaserItemsControlStateChanged(p0, p1);
      }
    });
    // The night-vision and resolution toggles are stored without a checked-change listener, so
    // their state changes reach no handler through this class.
    target.tbNightVisionChange = Utils.findRequiredViewAsType(source, R.id.tb_operate_night_vision, "field 'tbNightVisionChange'", ToggleButton.class);
    target.tbResolutionChange = Utils.findRequiredViewAsType(source, R.id.tb_operate_resolution, "field 'tbResolutionChange'", ToggleButton.class);
    // The snapshot, record, remote-voice and voice toggles all share onControlsStateChanged, which
    // receives the toggle and its new state.
    view = Utils.findRequiredView(source, R.id.tb_operate_snapshot, "field 'tbTakeSnapshot' and method 'onControlsStateChanged'");
    target.tbTakeSnapshot = Utils.castView(view, R.id.tb_operate_snapshot, "field 'tbTakeSnapshot'", ToggleButton.class);
    tbTakeSnapshotViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onControlsStateChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_operate_video, "field 'tbRecordVideo' and method 'onControlsStateChanged'");
    target.tbRecordVideo = Utils.castView(view, R.id.tb_operate_video, "field 'tbRecordVideo'", ToggleButton.class);
    tbRecordVideoViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onControlsStateChanged(p0, p1);
      }
    });
    // ibRecordVideo is an ImageButton separate from the tbRecordVideo toggle, and it gets no
    // listener here.
    target.ibRecordVideo = Utils.findRequiredViewAsType(source, R.id.ib_operate_video, "field 'ibRecordVideo'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tb_operate_remote_voice, "field 'tbRemoteVoiceSpeaker' and method 'onControlsStateChanged'");
    target.tbRemoteVoiceSpeaker = Utils.castView(view, R.id.tb_operate_remote_voice, "field 'tbRemoteVoiceSpeaker'", ToggleButton.class);
    tbRemoteVoiceSpeakerViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onControlsStateChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_operate_voice, "field 'tbVoiceSpeaker' and method 'onControlsStateChanged'");
    target.tbVoiceSpeaker = Utils.castView(view, R.id.tb_operate_voice, "field 'tbVoiceSpeaker'", ToggleButton.class);
    tbVoiceSpeakerViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onControlsStateChanged(p0, p1);
      }
    });
    // The two-hands layout: left and right hand items, each with its own rocker container and
    // joystick, all stored without listeners.
    target.controlTwoHandsLeftItem = Utils.findRequiredViewAsType(source, R.id.cl_video_control_twohands_lefthand_item, "field 'controlTwoHandsLeftItem'", ConstraintLayout.class);
    target.controlTwoHandsRightItem = Utils.findRequiredViewAsType(source, R.id.cl_video_control_twohands_righthand_item, "field 'controlTwoHandsRightItem'", ConstraintLayout.class);
    target.controlTwoHandsLeftRockerItem = Utils.findRequiredViewAsType(source, R.id.cl_video_control_twohands_lefthand_rocker_container, "field 'controlTwoHandsLeftRockerItem'", ConstraintLayout.class);
    target.ivVideoTwoHandsLeftRockerControlTop = Utils.findRequiredViewAsType(source, R.id.iv_video_control_lefthand_joystick_top_outer_circle, "field 'ivVideoTwoHandsLeftRockerControlTop'", ImageView.class);
    target.ivVideoTwoHandsLeftRockerControlMaskTop = Utils.findRequiredViewAsType(source, R.id.iv_video_control_lefthand_joystick_mask_top_outer_circle, "field 'ivVideoTwoHandsLeftRockerControlMaskTop'", ImageView.class);
    target.ivVideoTwoHandsLeftRockerControlBottom = Utils.findRequiredViewAsType(source, R.id.iv_video_control_lefthand_joystick_bottom_outer_circle, "field 'ivVideoTwoHandsLeftRockerControlBottom'", ImageView.class);
    target.ivVideoTwoHandsLeftRockerControlMaskBottom = Utils.findRequiredViewAsType(source, R.id.iv_video_control_lefthand_joystick_mask_bottom_outer_circle, "field 'ivVideoTwoHandsLeftRockerControlMaskBottom'", ImageView.class);
    // The left-hand joystick must be a VerticalDirectionControlJoystickView, matching its top and
    // bottom outer-circle images. The right-hand one below is a
    // HorizontalDirectionControlJoystickView with left and right images.
    target.videoTwoHandsLeftJoystickControl = Utils.findRequiredViewAsType(source, R.id.rl_video_lefthand_control_joystick, "field 'videoTwoHandsLeftJoystickControl'", VerticalDirectionControlJoystickView.class);
    target.controlTwoHandsRightRockerItem = Utils.findRequiredViewAsType(source, R.id.cl_video_control_twohands_righthand_rocker_container, "field 'controlTwoHandsRightRockerItem'", ConstraintLayout.class);
    target.ivVideoTwoHandsRightRockerControlLeft = Utils.findRequiredViewAsType(source, R.id.iv_video_control_righthand_joystick_left_outer_circle, "field 'ivVideoTwoHandsRightRockerControlLeft'", ImageView.class);
    target.ivVideoTwoHandsRightRockerControlMaskLeft = Utils.findRequiredViewAsType(source, R.id.iv_video_control_righthand_joystick_mask_left_outer_circle, "field 'ivVideoTwoHandsRightRockerControlMaskLeft'", ImageView.class);
    target.ivVideoTwoHandsRightRockerControlRight = Utils.findRequiredViewAsType(source, R.id.iv_video_control_righthand_joystick_right_outer_circle, "field 'ivVideoTwoHandsRightRockerControlRight'", ImageView.class);
    target.ivVideoTwoHandsRightRockerControlMaskRight = Utils.findRequiredViewAsType(source, R.id.iv_video_control_righthand_joystick_mask_right_outer_circle, "field 'ivVideoTwoHandsRightRockerControlMaskRight'", ImageView.class);
    target.videoTwoHandsRightJoystickControl = Utils.findRequiredViewAsType(source, R.id.rl_video_righthand_control_joystick, "field 'videoTwoHandsRightJoystickControl'", HorizontalDirectionControlJoystickView.class);
    // The settings button is bound like the other clickable images: field, ref, and a debounced
    // click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_operate_settings, "field 'ivOperateSettings' and method 'onViewClicked'");
    target.ivOperateSettings = Utils.castView(view, R.id.iv_operate_settings, "field 'ivOperateSettings'", ImageView.class);
    ivOperateSettingsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFps and videoFpsLabel come from different ids, tv_fps and iv_video_fps_label, and both are
    // checked as TextView.
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tv_fps, "field 'tvFps'", TextView.class);
    // ivSpeak and ivSpeaked are another plain and alternate pair that both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_speak, "field 'ivSpeak' and method 'onViewClicked'");
    target.ivSpeak = Utils.castView(view, R.id.iv_video_speak, "field 'ivSpeak'", ImageView.class);
    ivSpeakViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_speaked, "field 'ivSpeaked' and method 'onViewClicked'");
    target.ivSpeaked = Utils.castView(view, R.id.iv_video_speaked, "field 'ivSpeaked'", ImageView.class);
    ivSpeakedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its handler only. There is no castView, so the view's type is checked solely by
    // the CompoundButton cast below, which throws ClassCastException rather than the library's
    // descriptive IllegalStateException if the layout holds another class.
    view = Utils.findRequiredView(source, R.id.iv_video_action_switch, "method 'onVideoActionSwitch'");
    videoActionSwitchViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVideoActionSwitch(p0, p1);
      }
    });
    // The return button is found by its id exactly as written, iv_video_retrun, and gets only a
    // debounced click listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_video_retrun, "method 'onViewClicked'");
    videoReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Auto-charging button: method-only, so the activity identifies it inside onViewClicked by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.iv_operate_autocharging, "method 'onViewClicked'");
    operateAutoChargingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored in feedPressedImageViewRef, but this is the iv_operate_feed_un view, distinct from
    // the activity's feedPressedImageView.
    view = Utils.findRequiredView(source, R.id.iv_operate_feed_un, "method 'onViewClicked'");
    feedPressedImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Builds a list of twenty image views in argument order, from iv_camera_move_right at index 0
    // to iv_control_move_up at index 19. listFilteringNull drops null entries, but
    // findRequiredViewAsType throws instead of returning null, so all twenty are present and the
    // indexes stay fixed. Several entries are the same objects as single fields: index 5
    // (iv_video_video) is ivVideo and index 9 (iv_video_food) is ivFood.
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
        Utils.findRequiredViewAsType(source, R.id.iv_video_feed, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_camera_move_leftfloat, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_camera_move_rightfloat, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_control_move_right, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_control_move_left, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_control_move_down, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_control_move_up, "field 'imageViewList'", ImageView.class));
  }

  /**
   * Reverses the constructor: checks and clears target, nulls the activity's fields, then removes
   * each listener and drops each ref. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind() {
    // Copying into a local lets this.target be cleared first while the local still reaches the
    // activity's fields.
    NewVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before any other work means that if a later step throws, a further call stops at
    // the guard instead of repeating partial work.
    this.target = null;

    // After these assignments the activity's fields are null, so any activity code that still
    // touches them, such as a late callback, gets a NullPointerException; unbind belongs after the
    // activity's last use of its views.
    target.tv_record_video_time = null;
    target.ivVideo = null;
    target.ivVideoed = null;
    target.ivCable = null;
    target.frameLayout = null;
    target.monitor = null;
    target.fisheyePanoramaView = null;
    target.maskView = null;
    target.ivFood = null;
    target.ivTop = null;
    target.ivDown = null;
    target.ivFooded = null;
    target.ivToped = null;
    target.ivDowned = null;
    target.videoFpsLabel = null;
    target.videoActionLine = null;
    target.videoActionContainer = null;
    target.videoAction = null;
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
    target.videoRockerControlContainer = null;
    target.ivVideoRockerControlMaskLeft = null;
    target.ivVideoRockerControlMaskLeftTop = null;
    target.ivVideoRockerControlMaskTop = null;
    target.ivVideoRockerControlMaskRightTop = null;
    target.ivVideoRockerControlMaskRight = null;
    target.ivVideoRockerControlMaskRightBottom = null;
    target.ivVideoRockerControlMaskBottom = null;
    target.ivVideoRockerControlMaskLeftBottom = null;
    target.videoRockerControlTips = null;
    target.videoJoystickControl = null;
    target.flSuckingCat = null;
    target.ivCamL = null;
    target.ivCamR = null;
    target.ivPlay = null;
    target.ivCamUp = null;
    target.ivCamDown = null;
    target.ivLensDown = null;
    target.ivLensUp = null;
    target.videoActionContainerWrapper = null;
    target.feedActionContainer = null;
    target.tbControlExchange = null;
    target.videoRecordActionContainer = null;
    target.networkBpsLabel = null;
    target.ivBatteryRecharge = null;
    target.ivBatteryRecharging = null;
    target.ivModeExchange = null;
    target.llSportModeItem = null;
    target.ivSportModeWalk8 = null;
    target.ivSportModeWalk8Pressed = null;
    target.ivSportModeWalkAround = null;
    target.ivSportModeWalkAroundPressed = null;
    target.ivSportModeWalkSprint = null;
    target.ivSportModeWalkSprintPressed = null;
    target.ivSportModeWalkRotate = null;
    target.ivSportModeWalkRotatePressed = null;
    target.llVoiceModeItem = null;
    target.ivVoiceMode3WhiskersCatSound = null;
    target.ivVoiceMode3WhiskersCatSoundPressed = null;
    target.ivVoiceMode2WhiskersCatSound = null;
    target.ivVoiceMode2WhiskersCatSoundPressed = null;
    target.ivVoiceModeBirdSound = null;
    target.ivVoiceModeBirdSoundPressed = null;
    target.ivVoiceModeCricketSound = null;
    target.ivVoiceModeCricketSoundPressed = null;
    target.llHomeModeItem = null;
    target.ivHomeModeFeedWater = null;
    target.ivHomeModeFeedWaterPressed = null;
    target.ivHomeModeToyPlay = null;
    target.ivHomeModeToyPlayPressed = null;
    target.ivHomeModeFoodPet = null;
    target.ivHomeModeFoodPetPressed = null;
    target.llLaserModeItem = null;
    target.ivLaserModeLightAlways = null;
    target.ivLaserModeLightAlwaysPressed = null;
    target.tbLaserModeLightAlways = null;
    target.ivLaserModeFlashSlowly = null;
    target.ivLaserModeFlashSlowlyPressed = null;
    target.tbLaserModeFlashSlowly = null;
    target.ivLaserModeFlashFast = null;
    target.ivLaserModeFlashFastPressed = null;
    target.tbLaserModeFlashFast = null;
    target.tbNightVisionChange = null;
    target.tbResolutionChange = null;
    target.tbTakeSnapshot = null;
    target.tbRecordVideo = null;
    target.ibRecordVideo = null;
    target.tbRemoteVoiceSpeaker = null;
    target.tbVoiceSpeaker = null;
    target.controlTwoHandsLeftItem = null;
    target.controlTwoHandsRightItem = null;
    target.controlTwoHandsLeftRockerItem = null;
    target.ivVideoTwoHandsLeftRockerControlTop = null;
    target.ivVideoTwoHandsLeftRockerControlMaskTop = null;
    target.ivVideoTwoHandsLeftRockerControlBottom = null;
    target.ivVideoTwoHandsLeftRockerControlMaskBottom = null;
    target.videoTwoHandsLeftJoystickControl = null;
    target.controlTwoHandsRightRockerItem = null;
    target.ivVideoTwoHandsRightRockerControlLeft = null;
    target.ivVideoTwoHandsRightRockerControlMaskLeft = null;
    target.ivVideoTwoHandsRightRockerControlRight = null;
    target.ivVideoTwoHandsRightRockerControlMaskRight = null;
    target.videoTwoHandsRightJoystickControl = null;
    target.ivOperateSettings = null;
    target.tvFps = null;
    target.ivSpeak = null;
    target.ivSpeaked = null;
    // Only the list reference is dropped; the views in it are the same objects as the fields above
    // and are not otherwise touched.
    target.imageViewList = null;

    // Each listener captured the constructor's target parameter directly, so nulling this.target
    // does not disconnect it. Removing the listener stops the view from calling into the activity
    // after unbind, and nulling the ref lets this object release the view.
    ivFoodViewRef.setOnClickListener(null);
    ivFoodViewRef = null;
    ivTopViewRef.setOnClickListener(null);
    ivTopViewRef = null;
    ivDownViewRef.setOnClickListener(null);
    ivDownViewRef = null;
    ivFoodedViewRef.setOnClickListener(null);
    ivFoodedViewRef = null;
    ivTopedViewRef.setOnClickListener(null);
    ivTopedViewRef = null;
    ivDownedViewRef.setOnClickListener(null);
    ivDownedViewRef = null;
    speakerImageViewRef.setOnClickListener(null);
    speakerImageViewRef = null;
    speakerPressedImageViewRef.setOnClickListener(null);
    speakerPressedImageViewRef = null;
    cameraFlipImageViewRef.setOnClickListener(null);
    cameraFlipImageViewRef = null;
    cameraFlipPressedImageViewRef.setOnClickListener(null);
    cameraFlipPressedImageViewRef = null;
    chargingImageViewRef.setOnClickListener(null);
    chargingImageViewRef = null;
    chargingPressedImageViewRef.setOnClickListener(null);
    chargingPressedImageViewRef = null;
    ivPlayViewRef.setOnClickListener(null);
    ivPlayViewRef = null;
    ivCamUpViewRef.setOnClickListener(null);
    ivCamUpViewRef = null;
    ivCamDownViewRef.setOnClickListener(null);
    ivCamDownViewRef = null;
    ivLensDownViewRef.setOnClickListener(null);
    ivLensDownViewRef = null;
    ivLensUpViewRef.setOnClickListener(null);
    ivLensUpViewRef = null;
    ((CompoundButton) tbControlExchangeViewRef).setOnCheckedChangeListener(null);
    // The toggle's listener is removed through the same CompoundButton cast used to set it.
    tbControlExchangeViewRef = null;
    ivBatteryRechargeViewRef.setOnClickListener(null);
    ivBatteryRechargeViewRef = null;
    ivBatteryRechargingViewRef.setOnClickListener(null);
    ivBatteryRechargingViewRef = null;
    ivModeExchangeViewRef.setOnClickListener(null);
    ivModeExchangeViewRef = null;
    // Items with two listeners have both removed; a long-click listener left in place would still
    // route holds to onViewLongClicked.
    ivSportModeWalk8ViewRef.setOnClickListener(null);
    ivSportModeWalk8ViewRef.setOnLongClickListener(null);
    ivSportModeWalk8ViewRef = null;
    ivSportModeWalk8PressedViewRef.setOnClickListener(null);
    ivSportModeWalk8PressedViewRef.setOnLongClickListener(null);
    ivSportModeWalk8PressedViewRef = null;
    ivSportModeWalkAroundViewRef.setOnClickListener(null);
    ivSportModeWalkAroundViewRef.setOnLongClickListener(null);
    ivSportModeWalkAroundViewRef = null;
    ivSportModeWalkAroundPressedViewRef.setOnClickListener(null);
    ivSportModeWalkAroundPressedViewRef.setOnLongClickListener(null);
    ivSportModeWalkAroundPressedViewRef = null;
    ivSportModeWalkSprintViewRef.setOnClickListener(null);
    ivSportModeWalkSprintViewRef.setOnLongClickListener(null);
    ivSportModeWalkSprintViewRef = null;
    ivSportModeWalkSprintPressedViewRef.setOnClickListener(null);
    ivSportModeWalkSprintPressedViewRef.setOnLongClickListener(null);
    ivSportModeWalkSprintPressedViewRef = null;
    ivSportModeWalkRotateViewRef.setOnClickListener(null);
    ivSportModeWalkRotateViewRef.setOnLongClickListener(null);
    ivSportModeWalkRotateViewRef = null;
    ivSportModeWalkRotatePressedViewRef.setOnClickListener(null);
    ivSportModeWalkRotatePressedViewRef.setOnLongClickListener(null);
    ivSportModeWalkRotatePressedViewRef = null;
    ivVoiceMode3WhiskersCatSoundViewRef.setOnClickListener(null);
    ivVoiceMode3WhiskersCatSoundViewRef.setOnLongClickListener(null);
    ivVoiceMode3WhiskersCatSoundViewRef = null;
    ivVoiceMode3WhiskersCatSoundPressedViewRef.setOnClickListener(null);
    ivVoiceMode3WhiskersCatSoundPressedViewRef.setOnLongClickListener(null);
    ivVoiceMode3WhiskersCatSoundPressedViewRef = null;
    ivVoiceMode2WhiskersCatSoundViewRef.setOnClickListener(null);
    ivVoiceMode2WhiskersCatSoundViewRef.setOnLongClickListener(null);
    ivVoiceMode2WhiskersCatSoundViewRef = null;
    ivVoiceMode2WhiskersCatSoundPressedViewRef.setOnClickListener(null);
    ivVoiceMode2WhiskersCatSoundPressedViewRef.setOnLongClickListener(null);
    ivVoiceMode2WhiskersCatSoundPressedViewRef = null;
    ivVoiceModeBirdSoundViewRef.setOnClickListener(null);
    ivVoiceModeBirdSoundViewRef.setOnLongClickListener(null);
    ivVoiceModeBirdSoundViewRef = null;
    ivVoiceModeBirdSoundPressedViewRef.setOnClickListener(null);
    ivVoiceModeBirdSoundPressedViewRef.setOnLongClickListener(null);
    ivVoiceModeBirdSoundPressedViewRef = null;
    ivVoiceModeCricketSoundViewRef.setOnClickListener(null);
    ivVoiceModeCricketSoundViewRef.setOnLongClickListener(null);
    ivVoiceModeCricketSoundViewRef = null;
    ivVoiceModeCricketSoundPressedViewRef.setOnClickListener(null);
    ivVoiceModeCricketSoundPressedViewRef.setOnLongClickListener(null);
    ivVoiceModeCricketSoundPressedViewRef = null;
    ivHomeModeFeedWaterViewRef.setOnClickListener(null);
    ivHomeModeFeedWaterViewRef.setOnLongClickListener(null);
    ivHomeModeFeedWaterViewRef = null;
    ivHomeModeFeedWaterPressedViewRef.setOnClickListener(null);
    ivHomeModeFeedWaterPressedViewRef.setOnLongClickListener(null);
    ivHomeModeFeedWaterPressedViewRef = null;
    ivHomeModeToyPlayViewRef.setOnClickListener(null);
    ivHomeModeToyPlayViewRef.setOnLongClickListener(null);
    ivHomeModeToyPlayViewRef = null;
    ivHomeModeToyPlayPressedViewRef.setOnClickListener(null);
    ivHomeModeToyPlayPressedViewRef.setOnLongClickListener(null);
    ivHomeModeToyPlayPressedViewRef = null;
    ivHomeModeFoodPetViewRef.setOnClickListener(null);
    ivHomeModeFoodPetViewRef.setOnLongClickListener(null);
    ivHomeModeFoodPetViewRef = null;
    ivHomeModeFoodPetPressedViewRef.setOnClickListener(null);
    ivHomeModeFoodPetPressedViewRef.setOnLongClickListener(null);
    ivHomeModeFoodPetPressedViewRef = null;
    ivLaserModeLightAlwaysViewRef.setOnClickListener(null);
    ivLaserModeLightAlwaysViewRef.setOnLongClickListener(null);
    ivLaserModeLightAlwaysViewRef = null;
    ivLaserModeLightAlwaysPressedViewRef.setOnClickListener(null);
    ivLaserModeLightAlwaysPressedViewRef.setOnLongClickListener(null);
    ivLaserModeLightAlwaysPressedViewRef = null;
    ((CompoundButton) tbLaserModeLightAlwaysViewRef).setOnCheckedChangeListener(null);
    // The laser toggles are cleared between their item pairs, in the same order they were bound.
    tbLaserModeLightAlwaysViewRef = null;
    ivLaserModeFlashSlowlyViewRef.setOnClickListener(null);
    ivLaserModeFlashSlowlyViewRef.setOnLongClickListener(null);
    ivLaserModeFlashSlowlyViewRef = null;
    ivLaserModeFlashSlowlyPressedViewRef.setOnClickListener(null);
    ivLaserModeFlashSlowlyPressedViewRef.setOnLongClickListener(null);
    ivLaserModeFlashSlowlyPressedViewRef = null;
    ((CompoundButton) tbLaserModeFlashSlowlyViewRef).setOnCheckedChangeListener(null);
    tbLaserModeFlashSlowlyViewRef = null;
    ivLaserModeFlashFastViewRef.setOnClickListener(null);
    ivLaserModeFlashFastViewRef.setOnLongClickListener(null);
    ivLaserModeFlashFastViewRef = null;
    ivLaserModeFlashFastPressedViewRef.setOnClickListener(null);
    ivLaserModeFlashFastPressedViewRef.setOnLongClickListener(null);
    ivLaserModeFlashFastPressedViewRef = null;
    ((CompoundButton) tbLaserModeFlashFastViewRef).setOnCheckedChangeListener(null);
    tbLaserModeFlashFastViewRef = null;
    ((CompoundButton) tbTakeSnapshotViewRef).setOnCheckedChangeListener(null);
    // The four operate toggles drop their shared onControlsStateChanged route one by one.
    tbTakeSnapshotViewRef = null;
    ((CompoundButton) tbRecordVideoViewRef).setOnCheckedChangeListener(null);
    tbRecordVideoViewRef = null;
    ((CompoundButton) tbRemoteVoiceSpeakerViewRef).setOnCheckedChangeListener(null);
    tbRemoteVoiceSpeakerViewRef = null;
    ((CompoundButton) tbVoiceSpeakerViewRef).setOnCheckedChangeListener(null);
    tbVoiceSpeakerViewRef = null;
    ivOperateSettingsViewRef.setOnClickListener(null);
    ivOperateSettingsViewRef = null;
    ivSpeakViewRef.setOnClickListener(null);
    ivSpeakViewRef = null;
    ivSpeakedViewRef.setOnClickListener(null);
    ivSpeakedViewRef = null;
    ((CompoundButton) videoActionSwitchViewRef).setOnCheckedChangeListener(null);
    // This method-only switch is released here; the activity never had a field for it to null.
    videoActionSwitchViewRef = null;
    videoReturnViewRef.setOnClickListener(null);
    videoReturnViewRef = null;
    operateAutoChargingViewRef.setOnClickListener(null);
    operateAutoChargingViewRef = null;
    // This clears the iv_operate_feed_un button; the activity's own feedPressedImageView was
    // nulled above and never had a listener.
    feedPressedImageViewRef.setOnClickListener(null);
    feedPressedImageViewRef = null;
  }
}
