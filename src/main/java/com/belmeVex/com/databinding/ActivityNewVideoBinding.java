/*
 * Holds direct, typed references to the views of the activity_new_video layout, so callers can
 * reach them without doing their own lookups. Either inflate method turns the layout resource into
 * a view tree and passes its root to bind. bind looks up each required view by resource ID, stops
 * at the first one that is absent, and otherwise hands all of them to the private constructor. The
 * resulting object never changes: every field is final and set once, and getRoot returns the same
 * FrameLayout that flMain holds. A missing view ends binding with a NullPointerException that
 * names the first absent resource.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.meijia.ControlJoystickView;
import com.belmeVex.com.utils.meijia.CustomLongClickButton;
import com.belmeVex.com.utils.meijia.HorizontalDirectionControlJoystickView;
import com.belmeVex.com.utils.meijia.VerticalDirectionControlJoystickView;
import com.belmeVex.com.utils.ui.FisheyePanoramaView;
import com.belmeVex.com.utils.ui.newmeijiaCircleView;
import com.tutk.IOTC.VideoMonitor;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding, whose contract here is getRoot. Instances come only from bind, either
 * directly or through inflate, because the constructor is private. Every public field is final and
 * has passed a null check before construction, so callers can read the fields without checking
 * them again. Holding an instance keeps the whole bound view tree reachable through these fields,
 * so a holder that lives longer than the views keeps them in memory for as long as it keeps the
 * binding.
 */
public final class ActivityNewVideoBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot. bind fills it by casting the view it
   * was given to FrameLayout, not by an ID lookup, so the root needs no particular ID. The same
   * object is also stored in the public flMain field, so changing one source never makes the two
   * differ.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so bind accepts any View subclass that the layout places under
   * blackbackground, and callers get only the View API unless they cast. It is the first lookup in
   * bind, so a layout without it fails naming this ID before any other view is checked.
   */
  @NonNull
  public final View blackbackground;

  /**
   * Typed as newmeijiaCircleView. The lookup in bind assigns findViewById's generic result to this
   * type, which adds a runtime cast. If the layout holds a different class under circle_view, bind
   * throws ClassCastException instead of the missing-view NullPointerException. This applies to
   * every field whose type is narrower than View.
   */
  @NonNull
  public final newmeijiaCircleView circleView;

  /**
   * The first of several ConstraintLayout fields. Because many fields share this type, the
   * constructor and its call in bind can swap two of them and still compile. Only the positional
   * order keeps each ID matched to the right field.
   */
  @NonNull
  public final ConstraintLayout clIv;

  /**
   * Paired with clOperateItemsContainer as two separate ConstraintLayout lookups. bind only finds
   * them and adds no children, so whatever these containers hold comes from the layout resource
   * itself.
   */
  @NonNull
  public final ConstraintLayout clModeItemsContainer;

  @NonNull
  public final ConstraintLayout clOperateItemsContainer;

  /**
   * The four twohands fields form left and right pairs: an item and a rocker container for each
   * hand. bind fetches them in the order left item, left rocker container, right item, right
   * rocker container, and the constructor parameters follow the same order. Keep that order
   * aligned, because all four are ConstraintLayout and a swap would go unnoticed by the compiler.
   */
  @NonNull
  public final ConstraintLayout clVideoControlTwohandsLefthandItem;

  @NonNull
  public final ConstraintLayout clVideoControlTwohandsLefthandRockerContainer;

  @NonNull
  public final ConstraintLayout clVideoControlTwohandsRighthandItem;

  @NonNull
  public final ConstraintLayout clVideoControlTwohandsRighthandRockerContainer;

  /**
   * Exposed as View even though its cl prefix matches the ConstraintLayout fields. The declared
   * type is the only cast bind performs, so code that needs layout-specific methods must cast it
   * itself, and that cast fails at runtime if the layout changes the class.
   */
  @NonNull
  public final View clVideoTopBar;

  /**
   * Bound by its own FisheyePanoramaView type. bind only finds and stores it and calls nothing on
   * it, so any setup the view needs must be done by the caller after binding.
   */
  @NonNull
  public final FisheyePanoramaView fisheyePanoramaView;

  /**
   * Found by the fl_content ID like the other children. It is distinct from flMain, which is the
   * root itself rather than the result of a lookup.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Not looked up by ID. bind fills it by casting the root, so flMain and getRoot() return the
   * same object. If the layout's root is changed away from FrameLayout, bind throws
   * ClassCastException at that cast, which runs only after the first twelve lookups have
   * succeeded.
   */
  @NonNull
  public final FrameLayout flMain;

  /**
   * The only fl-prefixed field among the laser items. Three views share the light_always suffix:
   * this FrameLayout, the CustomLongClickButton ivModeLaserItemLightAlways and the ToggleButton
   * tbModeLaserItemLightAlways. Each comes from its own ID, so changing one in the layout does not
   * affect the others.
   */
  @NonNull
  public final FrameLayout flModeLaserItemLightAlways;

  /**
   * A FrameLayout bound under fl_sucking_cat. bind treats it like every other child: one
   * findViewById, one null check, no further setup.
   */
  @NonNull
  public final FrameLayout flSuckingCat;

  /**
   * ibOperateTts and ibOperateVideo are ImageButtons. The separate ToggleButton tbOperateVideo
   * comes from a different ID, tb_operate_video, so the two video-related operate views are
   * independent objects.
   */
  @NonNull
  public final ImageButton ibOperateTts;

  @NonNull
  public final ImageButton ibOperateVideo;

  /**
   * Eight ImageButtons share the disabled-transparent pattern, four for each hand with one per
   * side. bind fetches each hand's four in the alphabetical order bottom, left, right, top. Left
   * hand comes first, and the constructor parameters keep that same order.
   */
  @NonNull
  public final ImageButton ibVideoControlLefthandJoystickDisabledBottomTransparent;

  @NonNull
  public final ImageButton ibVideoControlLefthandJoystickDisabledLeftTransparent;

  @NonNull
  public final ImageButton ibVideoControlLefthandJoystickDisabledRightTransparent;

  @NonNull
  public final ImageButton ibVideoControlLefthandJoystickDisabledTopTransparent;

  /**
   * The right-hand set mirrors the left-hand set above with the same four sides. All eight share
   * the ImageButton type, so their relative order in the constructor and in its call in bind must
   * match exactly.
   */
  @NonNull
  public final ImageButton ibVideoControlRighthandJoystickDisabledBottomTransparent;

  @NonNull
  public final ImageButton ibVideoControlRighthandJoystickDisabledLeftTransparent;

  @NonNull
  public final ImageButton ibVideoControlRighthandJoystickDisabledRightTransparent;

  @NonNull
  public final ImageButton ibVideoControlRighthandJoystickDisabledTopTransparent;

  /**
   * ivCamDown through ivLensUp are plain ImageViews grouped by prefix into up/down or
   * up/down/left/right sets. The camera-move set also has Leftfloat and Rightfloat variants that
   * are bound under their own IDs. bind attaches no listeners or images to any of them.
   */
  @NonNull
  public final ImageView ivCamDown;

  @NonNull
  public final ImageView ivCamUp;

  @NonNull
  public final ImageView ivCameraMoveDown;

  @NonNull
  public final ImageView ivCameraMoveLeft;

  @NonNull
  public final ImageView ivCameraMoveLeftfloat;

  @NonNull
  public final ImageView ivCameraMoveRight;

  @NonNull
  public final ImageView ivCameraMoveRightfloat;

  @NonNull
  public final ImageView ivCameraMoveUp;

  /**
   * The four control-move views are looked up as down, left, right, up. That is alphabetical
   * order, not screen order, which is the rule bind follows for all its lookups.
   */
  @NonNull
  public final ImageView ivControlMoveDown;

  @NonNull
  public final ImageView ivControlMoveLeft;

  @NonNull
  public final ImageView ivControlMoveRight;

  @NonNull
  public final ImageView ivControlMoveUp;

  @NonNull
  public final ImageView ivLensDown;

  @NonNull
  public final ImageView ivLensUp;

  /**
   * ivModeExchange and ivModeExchangeArrow are two independent ImageViews. They sit separately
   * from the ToggleButton tbControlExchange, which has its own ID.
   */
  @NonNull
  public final ImageView ivModeExchange;

  @NonNull
  public final ImageView ivModeExchangeArrow;

  /**
   * Each mode item is bound as a CustomLongClickButton followed by a sibling ImageView whose ID
   * adds "_pressed". There are fourteen such pairs: three home, three laser, four sport and four
   * voice. bind does not link a button to its pressed view, so any coupling between them lives in
   * code outside this binding.
   */
  @NonNull
  public final CustomLongClickButton ivModeHomeItemPetFood;

  @NonNull
  public final ImageView ivModeHomeItemPetFoodPressed;

  @NonNull
  public final CustomLongClickButton ivModeHomeItemPlayWithToy;

  @NonNull
  public final ImageView ivModeHomeItemPlayWithToyPressed;

  @NonNull
  public final CustomLongClickButton ivModeHomeItemWater;

  @NonNull
  public final ImageView ivModeHomeItemWaterPressed;

  /**
   * The three laser items each have a third view besides the button and its pressed image: a
   * ToggleButton with the same suffix (tbModeLaserItemFlashFast, FlashSlowly, LightAlways), found
   * later in bind.
   */
  @NonNull
  public final CustomLongClickButton ivModeLaserItemFlashFast;

  @NonNull
  public final ImageView ivModeLaserItemFlashFastPressed;

  @NonNull
  public final CustomLongClickButton ivModeLaserItemFlashSlowly;

  @NonNull
  public final ImageView ivModeLaserItemFlashSlowlyPressed;

  @NonNull
  public final CustomLongClickButton ivModeLaserItemLightAlways;

  @NonNull
  public final ImageView ivModeLaserItemLightAlwaysPressed;

  /**
   * The four sport items follow the same button-plus-pressed pattern. Their lookup order is
   * horizontal, rotate, vertical, walk8, which is alphabetical by ID.
   */
  @NonNull
  public final CustomLongClickButton ivModeSportItemCameraHorizontal;

  @NonNull
  public final ImageView ivModeSportItemCameraHorizontalPressed;

  @NonNull
  public final CustomLongClickButton ivModeSportItemCameraRotate;

  @NonNull
  public final ImageView ivModeSportItemCameraRotatePressed;

  @NonNull
  public final CustomLongClickButton ivModeSportItemCameraVertical;

  @NonNull
  public final ImageView ivModeSportItemCameraVerticalPressed;

  @NonNull
  public final CustomLongClickButton ivModeSportItemWalk8;

  @NonNull
  public final ImageView ivModeSportItemWalk8Pressed;

  /**
   * The four voice items complete the fourteen pairs. Cat variants with 2 and 3 whiskers have
   * separate IDs and separate fields, and each has its own pressed image.
   */
  @NonNull
  public final CustomLongClickButton ivModeVoiceItemBird;

  @NonNull
  public final ImageView ivModeVoiceItemBirdPressed;

  @NonNull
  public final CustomLongClickButton ivModeVoiceItemCatWith2whiskers;

  @NonNull
  public final ImageView ivModeVoiceItemCatWith2whiskersPressed;

  @NonNull
  public final CustomLongClickButton ivModeVoiceItemCatWith3whiskers;

  @NonNull
  public final ImageView ivModeVoiceItemCatWith3whiskersPressed;

  @NonNull
  public final CustomLongClickButton ivModeVoiceItemCricket;

  @NonNull
  public final ImageView ivModeVoiceItemCricketPressed;

  /**
   * Typed TextView despite its iv prefix. The declared type, not the prefix, decides what bind
   * casts to, so callers can call setText on it directly.
   */
  @NonNull
  public final TextView ivNetworkBpsLabel;

  /**
   * ivOperateAutocharging, ivOperateFeedUn, ivOperateSettings and ivPlay are plain ImageViews
   * bound one by one. None of them gets setup from bind.
   */
  @NonNull
  public final ImageView ivOperateAutocharging;

  @NonNull
  public final ImageView ivOperateFeedUn;

  @NonNull
  public final ImageView ivOperateSettings;

  @NonNull
  public final ImageView ivPlay;

  /**
   * ivVideoAction and ivVideoActionContainer are LinearLayouts, and ivVideoActionLine is a plain
   * View, all despite the iv prefix. The group is completed by ivVideoActionSwitch, a
   * ToggleButton.
   */
  @NonNull
  public final LinearLayout ivVideoAction;

  @NonNull
  public final LinearLayout ivVideoActionContainer;

  @NonNull
  public final View ivVideoActionLine;

  @NonNull
  public final ToggleButton ivVideoActionSwitch;

  /**
   * ivVideoCable is a single ImageView. The charging fields that follow begin a repeated triple of
   * image, FrameLayout container and pressed image.
   */
  @NonNull
  public final ImageView ivVideoCable;

  @NonNull
  public final ImageView ivVideoCharging;

  /**
   * Six features use the image/container/pressed triple: charging, feed, flipcamera, snapshot,
   * speaker and takevideo. In each, the container is a FrameLayout and the other two are
   * ImageViews. Because bind looks them up alphabetically, each triple comes in the order image,
   * container, pressed.
   */
  @NonNull
  public final FrameLayout ivVideoChargingContainer;

  @NonNull
  public final ImageView ivVideoChargingPressed;

  /**
   * Eight mask images surround the main joystick, one for each side and each corner. bind looks
   * them up in alphabetical order (bottom, left-bottom, left, left-top, right-bottom, right,
   * right-top, top), and the constructor keeps that order.
   */
  @NonNull
  public final ImageView ivVideoControlJoystickMaskBottomOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskLeftBottomOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskLeftOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskLeftTopOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskRightBottomOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskRightOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskRightTopOuterCircle;

  @NonNull
  public final ImageView ivVideoControlJoystickMaskTopOuterCircle;

  /**
   * The left-hand joystick has top and bottom outer circles, each with a mask version. The
   * right-hand joystick below has left and right ones. Each hand therefore contributes four
   * ImageViews to the binding.
   */
  @NonNull
  public final ImageView ivVideoControlLefthandJoystickBottomOuterCircle;

  @NonNull
  public final ImageView ivVideoControlLefthandJoystickMaskBottomOuterCircle;

  @NonNull
  public final ImageView ivVideoControlLefthandJoystickMaskTopOuterCircle;

  @NonNull
  public final ImageView ivVideoControlLefthandJoystickTopOuterCircle;

  @NonNull
  public final ImageView ivVideoControlRighthandJoystickLeftOuterCircle;

  @NonNull
  public final ImageView ivVideoControlRighthandJoystickMaskLeftOuterCircle;

  @NonNull
  public final ImageView ivVideoControlRighthandJoystickMaskRightOuterCircle;

  @NonNull
  public final ImageView ivVideoControlRighthandJoystickRightOuterCircle;

  /**
   * ivVideoCore is a lone ImageView. Several names further on come in pairs with an -ed form
   * (Down/Downed, Food/Fooded, Speak/Speaked, Top/Toped, Video/Videoed), each pair being two
   * separate IDs and two separate views.
   */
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

  /**
   * A ConstraintLayout with an iv prefix, paired with the TextView ivVideoFpsLabel. tvFps, found
   * near the end of bind, is a third, independent view.
   */
  @NonNull
  public final ConstraintLayout ivVideoFpsContainer;

  @NonNull
  public final TextView ivVideoFpsLabel;

  /**
   * ivVideoPicture, ivVideoRecharge, ivVideoRecharging, ivVideoRetrun and ivVideoSnapshot are
   * plain ImageViews. The recharge pair follows the same separate-ID rule as the -ed pairs.
   */
  @NonNull
  public final ImageView ivVideoPicture;

  @NonNull
  public final ImageView ivVideoRecharge;

  @NonNull
  public final ImageView ivVideoRecharging;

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

  /**
   * A FrameLayout that is separate from the laser mode items. It is found by its own ID and has no
   * link to them in this binding.
   */
  @NonNull
  public final FrameLayout laserControlContainer;

  /**
   * One LinearLayout per mode group: home, laser, sport and voice. These match the four groups of
   * CustomLongClickButton items above. bind does not check that the items are children of these
   * layouts, only that they exist somewhere in the tree.
   */
  @NonNull
  public final LinearLayout llModeHomeItem;

  @NonNull
  public final LinearLayout llModeLaserItem;

  @NonNull
  public final LinearLayout llModeSportItem;

  @NonNull
  public final LinearLayout llModeVoiceItem;

  /**
   * Another field exposed as plain View, so any View subclass under preclick is accepted by bind.
   */
  @NonNull
  public final View preclick;

  /**
   * A ConstraintLayout despite its rl prefix. As elsewhere, the declared type is what bind casts
   * to.
   */
  @NonNull
  public final ConstraintLayout rlVideoControl;

  /**
   * The main joystick, typed ControlJoystickView. A different class under this ID in the layout
   * makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final ControlJoystickView rlVideoControlJoystick;

  /**
   * Masks and tips containers come in three pairs, for the main joystick, the left hand and the
   * right hand, plus one rocker container. All seven are ConstraintLayout, so their order in the
   * constructor call must match the parameters exactly.
   */
  @NonNull
  public final ConstraintLayout rlVideoControlJoystickMasksContainer;

  @NonNull
  public final ConstraintLayout rlVideoControlJoystickTipsContainer;

  @NonNull
  public final ConstraintLayout rlVideoControlLefthandJoystickMasksContainer;

  @NonNull
  public final ConstraintLayout rlVideoControlLefthandJoystickTipsContainer;

  @NonNull
  public final ConstraintLayout rlVideoControlRighthandJoystickMasksContainer;

  @NonNull
  public final ConstraintLayout rlVideoControlRighthandJoystickTipsContainer;

  @NonNull
  public final ConstraintLayout rlVideoControlRockerContainer;

  /**
   * The left-hand joystick is typed VerticalDirectionControlJoystickView and the right-hand one
   * HorizontalDirectionControlJoystickView. Swapping them in the layout would fail in bind with
   * ClassCastException, not compile-time.
   */
  @NonNull
  public final VerticalDirectionControlJoystickView rlVideoLefthandControlJoystick;

  @NonNull
  public final HorizontalDirectionControlJoystickView rlVideoRighthandControlJoystick;

  /**
   * Eleven ToggleButtons: tbControlExchange, the three laser toggles, six tb_operate toggles, and
   * tbtChangeResolution. The last is a separate view from tbOperateResolution, because their IDs
   * differ.
   */
  @NonNull
  public final ToggleButton tbControlExchange;

  @NonNull
  public final ToggleButton tbModeLaserItemFlashFast;

  @NonNull
  public final ToggleButton tbModeLaserItemFlashSlowly;

  @NonNull
  public final ToggleButton tbModeLaserItemLightAlways;

  @NonNull
  public final ToggleButton tbOperateNightVision;

  @NonNull
  public final ToggleButton tbOperateRemoteVoice;

  @NonNull
  public final ToggleButton tbOperateResolution;

  @NonNull
  public final ToggleButton tbOperateSnapshot;

  @NonNull
  public final ToggleButton tbOperateVideo;

  @NonNull
  public final ToggleButton tbOperateVoice;

  @NonNull
  public final ToggleButton tbtChangeResolution;

  /**
   * A BlurView from the blurview library. Its ID is camelCase (testMaskBlurView), so here the
   * field name and the ID name are identical, unlike the snake_case IDs elsewhere.
   */
  @NonNull
  public final BlurView testMaskBlurView;

  /**
   * Typed VideoMonitor from the com.tutk.IOTC package and found under the camelCase ID
   * testMonitor. bind only stores the reference and calls nothing on it.
   */
  @NonNull
  public final VideoMonitor testMonitor;

  /**
   * tvFps and tvRecordVideoTime are the last two fields and the last two lookups in bind. A layout
   * missing either one fails only after every other view has been found.
   */
  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvRecordVideoTime;

  private ActivityNewVideoBinding(@NonNull FrameLayout rootView, @NonNull View blackbackground,
      @NonNull newmeijiaCircleView circleView, @NonNull ConstraintLayout clIv,
      @NonNull ConstraintLayout clModeItemsContainer,
      @NonNull ConstraintLayout clOperateItemsContainer,
      @NonNull ConstraintLayout clVideoControlTwohandsLefthandItem,
      @NonNull ConstraintLayout clVideoControlTwohandsLefthandRockerContainer,
      @NonNull ConstraintLayout clVideoControlTwohandsRighthandItem,
      @NonNull ConstraintLayout clVideoControlTwohandsRighthandRockerContainer,
      @NonNull View clVideoTopBar, @NonNull FisheyePanoramaView fisheyePanoramaView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flMain,
      @NonNull FrameLayout flModeLaserItemLightAlways, @NonNull FrameLayout flSuckingCat,
      @NonNull ImageButton ibOperateTts, @NonNull ImageButton ibOperateVideo,
      @NonNull ImageButton ibVideoControlLefthandJoystickDisabledBottomTransparent,
      @NonNull ImageButton ibVideoControlLefthandJoystickDisabledLeftTransparent,
      @NonNull ImageButton ibVideoControlLefthandJoystickDisabledRightTransparent,
      @NonNull ImageButton ibVideoControlLefthandJoystickDisabledTopTransparent,
      @NonNull ImageButton ibVideoControlRighthandJoystickDisabledBottomTransparent,
      @NonNull ImageButton ibVideoControlRighthandJoystickDisabledLeftTransparent,
      @NonNull ImageButton ibVideoControlRighthandJoystickDisabledRightTransparent,
      @NonNull ImageButton ibVideoControlRighthandJoystickDisabledTopTransparent,
      @NonNull ImageView ivCamDown, @NonNull ImageView ivCamUp,
      @NonNull ImageView ivCameraMoveDown, @NonNull ImageView ivCameraMoveLeft,
      @NonNull ImageView ivCameraMoveLeftfloat, @NonNull ImageView ivCameraMoveRight,
      @NonNull ImageView ivCameraMoveRightfloat, @NonNull ImageView ivCameraMoveUp,
      @NonNull ImageView ivControlMoveDown, @NonNull ImageView ivControlMoveLeft,
      @NonNull ImageView ivControlMoveRight, @NonNull ImageView ivControlMoveUp,
      @NonNull ImageView ivLensDown, @NonNull ImageView ivLensUp,
      @NonNull ImageView ivModeExchange, @NonNull ImageView ivModeExchangeArrow,
      @NonNull CustomLongClickButton ivModeHomeItemPetFood,
      @NonNull ImageView ivModeHomeItemPetFoodPressed,
      @NonNull CustomLongClickButton ivModeHomeItemPlayWithToy,
      @NonNull ImageView ivModeHomeItemPlayWithToyPressed,
      @NonNull CustomLongClickButton ivModeHomeItemWater,
      @NonNull ImageView ivModeHomeItemWaterPressed,
      @NonNull CustomLongClickButton ivModeLaserItemFlashFast,
      @NonNull ImageView ivModeLaserItemFlashFastPressed,
      @NonNull CustomLongClickButton ivModeLaserItemFlashSlowly,
      @NonNull ImageView ivModeLaserItemFlashSlowlyPressed,
      @NonNull CustomLongClickButton ivModeLaserItemLightAlways,
      @NonNull ImageView ivModeLaserItemLightAlwaysPressed,
      @NonNull CustomLongClickButton ivModeSportItemCameraHorizontal,
      @NonNull ImageView ivModeSportItemCameraHorizontalPressed,
      @NonNull CustomLongClickButton ivModeSportItemCameraRotate,
      @NonNull ImageView ivModeSportItemCameraRotatePressed,
      @NonNull CustomLongClickButton ivModeSportItemCameraVertical,
      @NonNull ImageView ivModeSportItemCameraVerticalPressed,
      @NonNull CustomLongClickButton ivModeSportItemWalk8,
      @NonNull ImageView ivModeSportItemWalk8Pressed,
      @NonNull CustomLongClickButton ivModeVoiceItemBird,
      @NonNull ImageView ivModeVoiceItemBirdPressed,
      @NonNull CustomLongClickButton ivModeVoiceItemCatWith2whiskers,
      @NonNull ImageView ivModeVoiceItemCatWith2whiskersPressed,
      @NonNull CustomLongClickButton ivModeVoiceItemCatWith3whiskers,
      @NonNull ImageView ivModeVoiceItemCatWith3whiskersPressed,
      @NonNull CustomLongClickButton ivModeVoiceItemCricket,
      @NonNull ImageView ivModeVoiceItemCricketPressed, @NonNull TextView ivNetworkBpsLabel,
      @NonNull ImageView ivOperateAutocharging, @NonNull ImageView ivOperateFeedUn,
      @NonNull ImageView ivOperateSettings, @NonNull ImageView ivPlay,
      @NonNull LinearLayout ivVideoAction, @NonNull LinearLayout ivVideoActionContainer,
      @NonNull View ivVideoActionLine, @NonNull ToggleButton ivVideoActionSwitch,
      @NonNull ImageView ivVideoCable, @NonNull ImageView ivVideoCharging,
      @NonNull FrameLayout ivVideoChargingContainer, @NonNull ImageView ivVideoChargingPressed,
      @NonNull ImageView ivVideoControlJoystickMaskBottomOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskLeftBottomOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskLeftOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskLeftTopOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskRightBottomOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskRightOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskRightTopOuterCircle,
      @NonNull ImageView ivVideoControlJoystickMaskTopOuterCircle,
      @NonNull ImageView ivVideoControlLefthandJoystickBottomOuterCircle,
      @NonNull ImageView ivVideoControlLefthandJoystickMaskBottomOuterCircle,
      @NonNull ImageView ivVideoControlLefthandJoystickMaskTopOuterCircle,
      @NonNull ImageView ivVideoControlLefthandJoystickTopOuterCircle,
      @NonNull ImageView ivVideoControlRighthandJoystickLeftOuterCircle,
      @NonNull ImageView ivVideoControlRighthandJoystickMaskLeftOuterCircle,
      @NonNull ImageView ivVideoControlRighthandJoystickMaskRightOuterCircle,
      @NonNull ImageView ivVideoControlRighthandJoystickRightOuterCircle,
      @NonNull ImageView ivVideoCore, @NonNull ImageView ivVideoDown,
      @NonNull ImageView ivVideoDowned, @NonNull ImageView ivVideoFeed,
      @NonNull FrameLayout ivVideoFeedContainer, @NonNull ImageView ivVideoFeedPressed,
      @NonNull ImageView ivVideoFlipcamera, @NonNull FrameLayout ivVideoFlipcameraContainer,
      @NonNull ImageView ivVideoFlipcameraPressed, @NonNull ImageView ivVideoFood,
      @NonNull ImageView ivVideoFooded, @NonNull ConstraintLayout ivVideoFpsContainer,
      @NonNull TextView ivVideoFpsLabel, @NonNull ImageView ivVideoPicture,
      @NonNull ImageView ivVideoRecharge, @NonNull ImageView ivVideoRecharging,
      @NonNull ImageView ivVideoRetrun, @NonNull ImageView ivVideoSnapshot,
      @NonNull FrameLayout ivVideoSnapshotContainer, @NonNull ImageView ivVideoSnapshotPressed,
      @NonNull ImageView ivVideoSpeak, @NonNull ImageView ivVideoSpeaked,
      @NonNull ImageView ivVideoSpeaker, @NonNull FrameLayout ivVideoSpeakerContainer,
      @NonNull ImageView ivVideoSpeakerPressed, @NonNull ImageView ivVideoTakevideo,
      @NonNull FrameLayout ivVideoTakevideoContainer, @NonNull ImageView ivVideoTakevideoPressed,
      @NonNull ImageView ivVideoTop, @NonNull ImageView ivVideoToped,
      @NonNull ImageView ivVideoVideo, @NonNull ImageView ivVideoVideoed,
      @NonNull FrameLayout laserControlContainer, @NonNull LinearLayout llModeHomeItem,
      @NonNull LinearLayout llModeLaserItem, @NonNull LinearLayout llModeSportItem,
      @NonNull LinearLayout llModeVoiceItem, @NonNull View preclick,
      @NonNull ConstraintLayout rlVideoControl, @NonNull ControlJoystickView rlVideoControlJoystick,
      @NonNull ConstraintLayout rlVideoControlJoystickMasksContainer,
      @NonNull ConstraintLayout rlVideoControlJoystickTipsContainer,
      @NonNull ConstraintLayout rlVideoControlLefthandJoystickMasksContainer,
      @NonNull ConstraintLayout rlVideoControlLefthandJoystickTipsContainer,
      @NonNull ConstraintLayout rlVideoControlRighthandJoystickMasksContainer,
      @NonNull ConstraintLayout rlVideoControlRighthandJoystickTipsContainer,
      @NonNull ConstraintLayout rlVideoControlRockerContainer,
      @NonNull VerticalDirectionControlJoystickView rlVideoLefthandControlJoystick,
      @NonNull HorizontalDirectionControlJoystickView rlVideoRighthandControlJoystick,
      @NonNull ToggleButton tbControlExchange, @NonNull ToggleButton tbModeLaserItemFlashFast,
      @NonNull ToggleButton tbModeLaserItemFlashSlowly,
      @NonNull ToggleButton tbModeLaserItemLightAlways, @NonNull ToggleButton tbOperateNightVision,
      @NonNull ToggleButton tbOperateRemoteVoice, @NonNull ToggleButton tbOperateResolution,
      @NonNull ToggleButton tbOperateSnapshot, @NonNull ToggleButton tbOperateVideo,
      @NonNull ToggleButton tbOperateVoice, @NonNull ToggleButton tbtChangeResolution,
      @NonNull BlurView testMaskBlurView, @NonNull VideoMonitor testMonitor,
      @NonNull TextView tvFps, @NonNull TextView tvRecordVideoTime) {
    // Because every field is final, Java requires each to be assigned exactly once here. Adding a
    // view therefore needs a field, a parameter, an assignment, a lookup in bind and an argument
    // in its constructor call, all at matching positions.
    this.rootView = rootView;
    this.blackbackground = blackbackground;
    this.circleView = circleView;
    this.clIv = clIv;
    this.clModeItemsContainer = clModeItemsContainer;
    this.clOperateItemsContainer = clOperateItemsContainer;
    this.clVideoControlTwohandsLefthandItem = clVideoControlTwohandsLefthandItem;
    this.clVideoControlTwohandsLefthandRockerContainer = clVideoControlTwohandsLefthandRockerContainer;
    this.clVideoControlTwohandsRighthandItem = clVideoControlTwohandsRighthandItem;
    this.clVideoControlTwohandsRighthandRockerContainer = clVideoControlTwohandsRighthandRockerContainer;
    this.clVideoTopBar = clVideoTopBar;
    this.fisheyePanoramaView = fisheyePanoramaView;
    this.flContent = flContent;
    // Receives the same object as rootView, because bind passes the root cast to FrameLayout for
    // both the rootView and flMain parameters.
    this.flMain = flMain;
    this.flModeLaserItemLightAlways = flModeLaserItemLightAlways;
    this.flSuckingCat = flSuckingCat;
    this.ibOperateTts = ibOperateTts;
    this.ibOperateVideo = ibOperateVideo;
    this.ibVideoControlLefthandJoystickDisabledBottomTransparent = ibVideoControlLefthandJoystickDisabledBottomTransparent;
    this.ibVideoControlLefthandJoystickDisabledLeftTransparent = ibVideoControlLefthandJoystickDisabledLeftTransparent;
    this.ibVideoControlLefthandJoystickDisabledRightTransparent = ibVideoControlLefthandJoystickDisabledRightTransparent;
    this.ibVideoControlLefthandJoystickDisabledTopTransparent = ibVideoControlLefthandJoystickDisabledTopTransparent;
    this.ibVideoControlRighthandJoystickDisabledBottomTransparent = ibVideoControlRighthandJoystickDisabledBottomTransparent;
    this.ibVideoControlRighthandJoystickDisabledLeftTransparent = ibVideoControlRighthandJoystickDisabledLeftTransparent;
    this.ibVideoControlRighthandJoystickDisabledRightTransparent = ibVideoControlRighthandJoystickDisabledRightTransparent;
    this.ibVideoControlRighthandJoystickDisabledTopTransparent = ibVideoControlRighthandJoystickDisabledTopTransparent;
    this.ivCamDown = ivCamDown;
    this.ivCamUp = ivCamUp;
    this.ivCameraMoveDown = ivCameraMoveDown;
    this.ivCameraMoveLeft = ivCameraMoveLeft;
    this.ivCameraMoveLeftfloat = ivCameraMoveLeftfloat;
    this.ivCameraMoveRight = ivCameraMoveRight;
    this.ivCameraMoveRightfloat = ivCameraMoveRightfloat;
    this.ivCameraMoveUp = ivCameraMoveUp;
    this.ivControlMoveDown = ivControlMoveDown;
    this.ivControlMoveLeft = ivControlMoveLeft;
    this.ivControlMoveRight = ivControlMoveRight;
    this.ivControlMoveUp = ivControlMoveUp;
    this.ivLensDown = ivLensDown;
    this.ivLensUp = ivLensUp;
    this.ivModeExchange = ivModeExchange;
    this.ivModeExchangeArrow = ivModeExchangeArrow;
    this.ivModeHomeItemPetFood = ivModeHomeItemPetFood;
    this.ivModeHomeItemPetFoodPressed = ivModeHomeItemPetFoodPressed;
    this.ivModeHomeItemPlayWithToy = ivModeHomeItemPlayWithToy;
    this.ivModeHomeItemPlayWithToyPressed = ivModeHomeItemPlayWithToyPressed;
    this.ivModeHomeItemWater = ivModeHomeItemWater;
    this.ivModeHomeItemWaterPressed = ivModeHomeItemWaterPressed;
    this.ivModeLaserItemFlashFast = ivModeLaserItemFlashFast;
    this.ivModeLaserItemFlashFastPressed = ivModeLaserItemFlashFastPressed;
    this.ivModeLaserItemFlashSlowly = ivModeLaserItemFlashSlowly;
    this.ivModeLaserItemFlashSlowlyPressed = ivModeLaserItemFlashSlowlyPressed;
    this.ivModeLaserItemLightAlways = ivModeLaserItemLightAlways;
    this.ivModeLaserItemLightAlwaysPressed = ivModeLaserItemLightAlwaysPressed;
    this.ivModeSportItemCameraHorizontal = ivModeSportItemCameraHorizontal;
    this.ivModeSportItemCameraHorizontalPressed = ivModeSportItemCameraHorizontalPressed;
    this.ivModeSportItemCameraRotate = ivModeSportItemCameraRotate;
    this.ivModeSportItemCameraRotatePressed = ivModeSportItemCameraRotatePressed;
    this.ivModeSportItemCameraVertical = ivModeSportItemCameraVertical;
    this.ivModeSportItemCameraVerticalPressed = ivModeSportItemCameraVerticalPressed;
    this.ivModeSportItemWalk8 = ivModeSportItemWalk8;
    this.ivModeSportItemWalk8Pressed = ivModeSportItemWalk8Pressed;
    this.ivModeVoiceItemBird = ivModeVoiceItemBird;
    this.ivModeVoiceItemBirdPressed = ivModeVoiceItemBirdPressed;
    this.ivModeVoiceItemCatWith2whiskers = ivModeVoiceItemCatWith2whiskers;
    this.ivModeVoiceItemCatWith2whiskersPressed = ivModeVoiceItemCatWith2whiskersPressed;
    this.ivModeVoiceItemCatWith3whiskers = ivModeVoiceItemCatWith3whiskers;
    this.ivModeVoiceItemCatWith3whiskersPressed = ivModeVoiceItemCatWith3whiskersPressed;
    this.ivModeVoiceItemCricket = ivModeVoiceItemCricket;
    this.ivModeVoiceItemCricketPressed = ivModeVoiceItemCricketPressed;
    this.ivNetworkBpsLabel = ivNetworkBpsLabel;
    this.ivOperateAutocharging = ivOperateAutocharging;
    this.ivOperateFeedUn = ivOperateFeedUn;
    this.ivOperateSettings = ivOperateSettings;
    this.ivPlay = ivPlay;
    this.ivVideoAction = ivVideoAction;
    this.ivVideoActionContainer = ivVideoActionContainer;
    this.ivVideoActionLine = ivVideoActionLine;
    this.ivVideoActionSwitch = ivVideoActionSwitch;
    this.ivVideoCable = ivVideoCable;
    this.ivVideoCharging = ivVideoCharging;
    this.ivVideoChargingContainer = ivVideoChargingContainer;
    this.ivVideoChargingPressed = ivVideoChargingPressed;
    this.ivVideoControlJoystickMaskBottomOuterCircle = ivVideoControlJoystickMaskBottomOuterCircle;
    this.ivVideoControlJoystickMaskLeftBottomOuterCircle = ivVideoControlJoystickMaskLeftBottomOuterCircle;
    this.ivVideoControlJoystickMaskLeftOuterCircle = ivVideoControlJoystickMaskLeftOuterCircle;
    this.ivVideoControlJoystickMaskLeftTopOuterCircle = ivVideoControlJoystickMaskLeftTopOuterCircle;
    this.ivVideoControlJoystickMaskRightBottomOuterCircle = ivVideoControlJoystickMaskRightBottomOuterCircle;
    this.ivVideoControlJoystickMaskRightOuterCircle = ivVideoControlJoystickMaskRightOuterCircle;
    this.ivVideoControlJoystickMaskRightTopOuterCircle = ivVideoControlJoystickMaskRightTopOuterCircle;
    this.ivVideoControlJoystickMaskTopOuterCircle = ivVideoControlJoystickMaskTopOuterCircle;
    this.ivVideoControlLefthandJoystickBottomOuterCircle = ivVideoControlLefthandJoystickBottomOuterCircle;
    this.ivVideoControlLefthandJoystickMaskBottomOuterCircle = ivVideoControlLefthandJoystickMaskBottomOuterCircle;
    this.ivVideoControlLefthandJoystickMaskTopOuterCircle = ivVideoControlLefthandJoystickMaskTopOuterCircle;
    this.ivVideoControlLefthandJoystickTopOuterCircle = ivVideoControlLefthandJoystickTopOuterCircle;
    this.ivVideoControlRighthandJoystickLeftOuterCircle = ivVideoControlRighthandJoystickLeftOuterCircle;
    this.ivVideoControlRighthandJoystickMaskLeftOuterCircle = ivVideoControlRighthandJoystickMaskLeftOuterCircle;
    this.ivVideoControlRighthandJoystickMaskRightOuterCircle = ivVideoControlRighthandJoystickMaskRightOuterCircle;
    this.ivVideoControlRighthandJoystickRightOuterCircle = ivVideoControlRighthandJoystickRightOuterCircle;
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
    this.ivVideoRecharge = ivVideoRecharge;
    this.ivVideoRecharging = ivVideoRecharging;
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
    this.laserControlContainer = laserControlContainer;
    this.llModeHomeItem = llModeHomeItem;
    this.llModeLaserItem = llModeLaserItem;
    this.llModeSportItem = llModeSportItem;
    this.llModeVoiceItem = llModeVoiceItem;
    this.preclick = preclick;
    this.rlVideoControl = rlVideoControl;
    this.rlVideoControlJoystick = rlVideoControlJoystick;
    this.rlVideoControlJoystickMasksContainer = rlVideoControlJoystickMasksContainer;
    this.rlVideoControlJoystickTipsContainer = rlVideoControlJoystickTipsContainer;
    this.rlVideoControlLefthandJoystickMasksContainer = rlVideoControlLefthandJoystickMasksContainer;
    this.rlVideoControlLefthandJoystickTipsContainer = rlVideoControlLefthandJoystickTipsContainer;
    this.rlVideoControlRighthandJoystickMasksContainer = rlVideoControlRighthandJoystickMasksContainer;
    this.rlVideoControlRighthandJoystickTipsContainer = rlVideoControlRighthandJoystickTipsContainer;
    this.rlVideoControlRockerContainer = rlVideoControlRockerContainer;
    this.rlVideoLefthandControlJoystick = rlVideoLefthandControlJoystick;
    this.rlVideoRighthandControlJoystick = rlVideoRighthandControlJoystick;
    this.tbControlExchange = tbControlExchange;
    this.tbModeLaserItemFlashFast = tbModeLaserItemFlashFast;
    this.tbModeLaserItemFlashSlowly = tbModeLaserItemFlashSlowly;
    this.tbModeLaserItemLightAlways = tbModeLaserItemLightAlways;
    this.tbOperateNightVision = tbOperateNightVision;
    this.tbOperateRemoteVoice = tbOperateRemoteVoice;
    this.tbOperateResolution = tbOperateResolution;
    this.tbOperateSnapshot = tbOperateSnapshot;
    this.tbOperateVideo = tbOperateVideo;
    this.tbOperateVoice = tbOperateVoice;
    this.tbtChangeResolution = tbtChangeResolution;
    this.testMaskBlurView = testMaskBlurView;
    this.testMonitor = testMonitor;
    this.tvFps = tvFps;
    this.tvRecordVideoTime = tvRecordVideoTime;
  }

  /**
   * Returns FrameLayout rather than ViewBinding's View through a covariant override, so callers
   * can use FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root element's layout attributes then have no parent LayoutParams
   * to resolve against, so the root gets its params only when it is later added to a container.
   */
  @NonNull
  public static ActivityNewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the parent.addView branch in the three-argument overload
    // is never reached with the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because that branch calls
   * parent.addView directly. With attachToParent false, the parent may be null, and when given it
   * only shapes the root's LayoutParams.
   */
  @NonNull
  public static ActivityNewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching was requested. LayoutInflater
    // then returns the layout's own root instead of the parent, and that root is what bind needs.
    // If true were passed, the returned view would be the parent and the FrameLayout cast in bind
    // would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_new_video, parent, false);
    // Attaching is done here by hand after inflation. addView without an index appends the root as
    // the parent's last child, using the LayoutParams produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if bind throws for a missing or mistyped view,
    // the parent already holds the inflated tree.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all the required IDs, not only on a freshly inflated
   * one. findViewById checks the view itself and then its descendants and returns the first match,
   * so duplicate IDs bind the first one found. The passed root must itself be a FrameLayout,
   * because it is cast rather than looked up.
   */
  @NonNull
  public static ActivityNewVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after the block can still read the ID
    // of the lookup that returned null. Each step assigns it just before calling findViewById, so
    // it always holds the most recent attempt.
    int id;
    // A labeled block used for early exit. Any null result runs "break missingId", which jumps
    // past the return to the error code at the end. Leaving the block normally is impossible,
    // because its last statement returns, so reaching the code after it always means a lookup
    // failed.
    missingId: {
      // Lookups run in alphabetical order of ID name and stop at the first null. If several views
      // are missing, only the earliest in this order is reported. For example, a layout lacking
      // both cl_iv and tv_fps names only cl_iv.
      id = R.id.blackbackground;
      View blackbackground = rootView.findViewById(id);
      if (blackbackground == null) {
        break missingId;
      }

      id = R.id.circle_view;
      // Assigning the generic findViewById result to a newmeijiaCircleView local inserts a runtime
      // cast. A view of another class under circle_view throws ClassCastException here instead of
      // breaking to the missing-ID path.
      newmeijiaCircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.cl_iv;
      ConstraintLayout clIv = rootView.findViewById(id);
      if (clIv == null) {
        break missingId;
      }

      id = R.id.cl_mode_items_container;
      ConstraintLayout clModeItemsContainer = rootView.findViewById(id);
      if (clModeItemsContainer == null) {
        break missingId;
      }

      id = R.id.cl_operate_items_container;
      ConstraintLayout clOperateItemsContainer = rootView.findViewById(id);
      if (clOperateItemsContainer == null) {
        break missingId;
      }

      id = R.id.cl_video_control_twohands_lefthand_item;
      ConstraintLayout clVideoControlTwohandsLefthandItem = rootView.findViewById(id);
      if (clVideoControlTwohandsLefthandItem == null) {
        break missingId;
      }

      id = R.id.cl_video_control_twohands_lefthand_rocker_container;
      ConstraintLayout clVideoControlTwohandsLefthandRockerContainer = rootView.findViewById(id);
      if (clVideoControlTwohandsLefthandRockerContainer == null) {
        break missingId;
      }

      id = R.id.cl_video_control_twohands_righthand_item;
      ConstraintLayout clVideoControlTwohandsRighthandItem = rootView.findViewById(id);
      if (clVideoControlTwohandsRighthandItem == null) {
        break missingId;
      }

      id = R.id.cl_video_control_twohands_righthand_rocker_container;
      ConstraintLayout clVideoControlTwohandsRighthandRockerContainer = rootView.findViewById(id);
      if (clVideoControlTwohandsRighthandRockerContainer == null) {
        break missingId;
      }

      id = R.id.cl_video_top_bar;
      // The local is plain View, so no narrowing cast runs. Any view class under cl_video_top_bar
      // passes this step as long as it exists.
      View clVideoTopBar = rootView.findViewById(id);
      if (clVideoTopBar == null) {
        break missingId;
      }

      id = R.id.fisheye_panorama_view;
      FisheyePanoramaView fisheyePanoramaView = rootView.findViewById(id);
      if (fisheyePanoramaView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // The one step with no null check: the root is cast, not looked up. A non-FrameLayout root
      // throws ClassCastException here, after blackbackground through fl_content, twelve lookups
      // in all, have already succeeded, and before any later ID is checked.
      FrameLayout flMain = (FrameLayout) rootView;

      id = R.id.fl_mode_laser_item_light_always;
      FrameLayout flModeLaserItemLightAlways = rootView.findViewById(id);
      if (flModeLaserItemLightAlways == null) {
        break missingId;
      }

      id = R.id.fl_sucking_cat;
      FrameLayout flSuckingCat = rootView.findViewById(id);
      if (flSuckingCat == null) {
        break missingId;
      }

      id = R.id.ib_operate_tts;
      ImageButton ibOperateTts = rootView.findViewById(id);
      if (ibOperateTts == null) {
        break missingId;
      }

      id = R.id.ib_operate_video;
      ImageButton ibOperateVideo = rootView.findViewById(id);
      if (ibOperateVideo == null) {
        break missingId;
      }

      // First of the eight disabled-transparent ImageButtons. A plain ImageView placed under one
      // of these IDs would fail the ImageButton cast, not the null check.
      id = R.id.ib_video_control_lefthand_joystick_disabled_bottom_transparent;
      ImageButton ibVideoControlLefthandJoystickDisabledBottomTransparent = rootView.findViewById(id);
      if (ibVideoControlLefthandJoystickDisabledBottomTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_lefthand_joystick_disabled_left_transparent;
      ImageButton ibVideoControlLefthandJoystickDisabledLeftTransparent = rootView.findViewById(id);
      if (ibVideoControlLefthandJoystickDisabledLeftTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_lefthand_joystick_disabled_right_transparent;
      ImageButton ibVideoControlLefthandJoystickDisabledRightTransparent = rootView.findViewById(id);
      if (ibVideoControlLefthandJoystickDisabledRightTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_lefthand_joystick_disabled_top_transparent;
      ImageButton ibVideoControlLefthandJoystickDisabledTopTransparent = rootView.findViewById(id);
      if (ibVideoControlLefthandJoystickDisabledTopTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_righthand_joystick_disabled_bottom_transparent;
      ImageButton ibVideoControlRighthandJoystickDisabledBottomTransparent = rootView.findViewById(id);
      if (ibVideoControlRighthandJoystickDisabledBottomTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_righthand_joystick_disabled_left_transparent;
      ImageButton ibVideoControlRighthandJoystickDisabledLeftTransparent = rootView.findViewById(id);
      if (ibVideoControlRighthandJoystickDisabledLeftTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_righthand_joystick_disabled_right_transparent;
      ImageButton ibVideoControlRighthandJoystickDisabledRightTransparent = rootView.findViewById(id);
      if (ibVideoControlRighthandJoystickDisabledRightTransparent == null) {
        break missingId;
      }

      id = R.id.ib_video_control_righthand_joystick_disabled_top_transparent;
      ImageButton ibVideoControlRighthandJoystickDisabledTopTransparent = rootView.findViewById(id);
      if (ibVideoControlRighthandJoystickDisabledTopTransparent == null) {
        break missingId;
      }

      id = R.id.iv_cam_down;
      ImageView ivCamDown = rootView.findViewById(id);
      if (ivCamDown == null) {
        break missingId;
      }

      id = R.id.iv_cam_up;
      ImageView ivCamUp = rootView.findViewById(id);
      if (ivCamUp == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_down;
      ImageView ivCameraMoveDown = rootView.findViewById(id);
      if (ivCameraMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_left;
      ImageView ivCameraMoveLeft = rootView.findViewById(id);
      if (ivCameraMoveLeft == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_leftfloat;
      ImageView ivCameraMoveLeftfloat = rootView.findViewById(id);
      if (ivCameraMoveLeftfloat == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_right;
      ImageView ivCameraMoveRight = rootView.findViewById(id);
      if (ivCameraMoveRight == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_rightfloat;
      ImageView ivCameraMoveRightfloat = rootView.findViewById(id);
      if (ivCameraMoveRightfloat == null) {
        break missingId;
      }

      id = R.id.iv_camera_move_up;
      ImageView ivCameraMoveUp = rootView.findViewById(id);
      if (ivCameraMoveUp == null) {
        break missingId;
      }

      id = R.id.iv_control_move_down;
      ImageView ivControlMoveDown = rootView.findViewById(id);
      if (ivControlMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_control_move_left;
      ImageView ivControlMoveLeft = rootView.findViewById(id);
      if (ivControlMoveLeft == null) {
        break missingId;
      }

      id = R.id.iv_control_move_right;
      ImageView ivControlMoveRight = rootView.findViewById(id);
      if (ivControlMoveRight == null) {
        break missingId;
      }

      id = R.id.iv_control_move_up;
      ImageView ivControlMoveUp = rootView.findViewById(id);
      if (ivControlMoveUp == null) {
        break missingId;
      }

      id = R.id.iv_lens_down;
      ImageView ivLensDown = rootView.findViewById(id);
      if (ivLensDown == null) {
        break missingId;
      }

      id = R.id.iv_lens_up;
      ImageView ivLensUp = rootView.findViewById(id);
      if (ivLensUp == null) {
        break missingId;
      }

      id = R.id.iv_mode_exchange;
      ImageView ivModeExchange = rootView.findViewById(id);
      if (ivModeExchange == null) {
        break missingId;
      }

      id = R.id.iv_mode_exchange_arrow;
      ImageView ivModeExchangeArrow = rootView.findViewById(id);
      if (ivModeExchangeArrow == null) {
        break missingId;
      }

      // First of fourteen CustomLongClickButton lookups. Each one is immediately followed by its
      // "_pressed" ImageView, which is a separate lookup with its own null check.
      id = R.id.iv_mode_home_item_pet_food;
      CustomLongClickButton ivModeHomeItemPetFood = rootView.findViewById(id);
      if (ivModeHomeItemPetFood == null) {
        break missingId;
      }

      id = R.id.iv_mode_home_item_pet_food_pressed;
      ImageView ivModeHomeItemPetFoodPressed = rootView.findViewById(id);
      if (ivModeHomeItemPetFoodPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_home_item_play_with_toy;
      CustomLongClickButton ivModeHomeItemPlayWithToy = rootView.findViewById(id);
      if (ivModeHomeItemPlayWithToy == null) {
        break missingId;
      }

      id = R.id.iv_mode_home_item_play_with_toy_pressed;
      ImageView ivModeHomeItemPlayWithToyPressed = rootView.findViewById(id);
      if (ivModeHomeItemPlayWithToyPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_home_item_water;
      CustomLongClickButton ivModeHomeItemWater = rootView.findViewById(id);
      if (ivModeHomeItemWater == null) {
        break missingId;
      }

      id = R.id.iv_mode_home_item_water_pressed;
      ImageView ivModeHomeItemWaterPressed = rootView.findViewById(id);
      if (ivModeHomeItemWaterPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_laser_item_flash_fast;
      CustomLongClickButton ivModeLaserItemFlashFast = rootView.findViewById(id);
      if (ivModeLaserItemFlashFast == null) {
        break missingId;
      }

      id = R.id.iv_mode_laser_item_flash_fast_pressed;
      ImageView ivModeLaserItemFlashFastPressed = rootView.findViewById(id);
      if (ivModeLaserItemFlashFastPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_laser_item_flash_slowly;
      CustomLongClickButton ivModeLaserItemFlashSlowly = rootView.findViewById(id);
      if (ivModeLaserItemFlashSlowly == null) {
        break missingId;
      }

      id = R.id.iv_mode_laser_item_flash_slowly_pressed;
      ImageView ivModeLaserItemFlashSlowlyPressed = rootView.findViewById(id);
      if (ivModeLaserItemFlashSlowlyPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_laser_item_light_always;
      CustomLongClickButton ivModeLaserItemLightAlways = rootView.findViewById(id);
      if (ivModeLaserItemLightAlways == null) {
        break missingId;
      }

      id = R.id.iv_mode_laser_item_light_always_pressed;
      ImageView ivModeLaserItemLightAlwaysPressed = rootView.findViewById(id);
      if (ivModeLaserItemLightAlwaysPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_camera_horizontal;
      CustomLongClickButton ivModeSportItemCameraHorizontal = rootView.findViewById(id);
      if (ivModeSportItemCameraHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_camera_horizontal_pressed;
      ImageView ivModeSportItemCameraHorizontalPressed = rootView.findViewById(id);
      if (ivModeSportItemCameraHorizontalPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_camera_rotate;
      CustomLongClickButton ivModeSportItemCameraRotate = rootView.findViewById(id);
      if (ivModeSportItemCameraRotate == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_camera_rotate_pressed;
      ImageView ivModeSportItemCameraRotatePressed = rootView.findViewById(id);
      if (ivModeSportItemCameraRotatePressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_camera_vertical;
      CustomLongClickButton ivModeSportItemCameraVertical = rootView.findViewById(id);
      if (ivModeSportItemCameraVertical == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_camera_vertical_pressed;
      ImageView ivModeSportItemCameraVerticalPressed = rootView.findViewById(id);
      if (ivModeSportItemCameraVerticalPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_walk8;
      CustomLongClickButton ivModeSportItemWalk8 = rootView.findViewById(id);
      if (ivModeSportItemWalk8 == null) {
        break missingId;
      }

      id = R.id.iv_mode_sport_item_walk8_pressed;
      ImageView ivModeSportItemWalk8Pressed = rootView.findViewById(id);
      if (ivModeSportItemWalk8Pressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_bird;
      CustomLongClickButton ivModeVoiceItemBird = rootView.findViewById(id);
      if (ivModeVoiceItemBird == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_bird_pressed;
      ImageView ivModeVoiceItemBirdPressed = rootView.findViewById(id);
      if (ivModeVoiceItemBirdPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_cat_with_2whiskers;
      CustomLongClickButton ivModeVoiceItemCatWith2whiskers = rootView.findViewById(id);
      if (ivModeVoiceItemCatWith2whiskers == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_cat_with_2whiskers_pressed;
      ImageView ivModeVoiceItemCatWith2whiskersPressed = rootView.findViewById(id);
      if (ivModeVoiceItemCatWith2whiskersPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_cat_with_3whiskers;
      CustomLongClickButton ivModeVoiceItemCatWith3whiskers = rootView.findViewById(id);
      if (ivModeVoiceItemCatWith3whiskers == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_cat_with_3whiskers_pressed;
      ImageView ivModeVoiceItemCatWith3whiskersPressed = rootView.findViewById(id);
      if (ivModeVoiceItemCatWith3whiskersPressed == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_cricket;
      CustomLongClickButton ivModeVoiceItemCricket = rootView.findViewById(id);
      if (ivModeVoiceItemCricket == null) {
        break missingId;
      }

      id = R.id.iv_mode_voice_item_cricket_pressed;
      ImageView ivModeVoiceItemCricketPressed = rootView.findViewById(id);
      if (ivModeVoiceItemCricketPressed == null) {
        break missingId;
      }

      // Cast to TextView, not ImageView, despite the iv_ prefix. Replacing it in the layout with
      // an ImageView would throw ClassCastException at this step.
      id = R.id.iv_network_bps_label;
      TextView ivNetworkBpsLabel = rootView.findViewById(id);
      if (ivNetworkBpsLabel == null) {
        break missingId;
      }

      id = R.id.iv_operate_autocharging;
      ImageView ivOperateAutocharging = rootView.findViewById(id);
      if (ivOperateAutocharging == null) {
        break missingId;
      }

      id = R.id.iv_operate_feed_un;
      ImageView ivOperateFeedUn = rootView.findViewById(id);
      if (ivOperateFeedUn == null) {
        break missingId;
      }

      id = R.id.iv_operate_settings;
      ImageView ivOperateSettings = rootView.findViewById(id);
      if (ivOperateSettings == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // Cast to LinearLayout. The layout must keep a LinearLayout (or a subclass) under
      // iv_video_action for binding to succeed.
      id = R.id.iv_video_action;
      LinearLayout ivVideoAction = rootView.findViewById(id);
      if (ivVideoAction == null) {
        break missingId;
      }

      id = R.id.iv_video_action_container;
      LinearLayout ivVideoActionContainer = rootView.findViewById(id);
      if (ivVideoActionContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_action_line;
      View ivVideoActionLine = rootView.findViewById(id);
      if (ivVideoActionLine == null) {
        break missingId;
      }

      // Cast to ToggleButton. Replacing the switch in the layout with a plain Button, or any view
      // that is not a ToggleButton, fails here.
      id = R.id.iv_video_action_switch;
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

      // First of the six FrameLayout containers in the image/container/pressed triples. Each
      // container is found by its own ID, and bind does not check that the image and the pressed
      // image are its children.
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

      // The eight main-joystick mask images are found one after another. Their alphabetical order
      // here must match both the constructor parameters and the arguments of its call below.
      id = R.id.iv_video_control_joystick_mask_bottom_outer_circle;
      ImageView ivVideoControlJoystickMaskBottomOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskBottomOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_left_bottom_outer_circle;
      ImageView ivVideoControlJoystickMaskLeftBottomOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskLeftBottomOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_left_outer_circle;
      ImageView ivVideoControlJoystickMaskLeftOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskLeftOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_left_top_outer_circle;
      ImageView ivVideoControlJoystickMaskLeftTopOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskLeftTopOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_right_bottom_outer_circle;
      ImageView ivVideoControlJoystickMaskRightBottomOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskRightBottomOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_right_outer_circle;
      ImageView ivVideoControlJoystickMaskRightOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskRightOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_right_top_outer_circle;
      ImageView ivVideoControlJoystickMaskRightTopOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskRightTopOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_joystick_mask_top_outer_circle;
      ImageView ivVideoControlJoystickMaskTopOuterCircle = rootView.findViewById(id);
      if (ivVideoControlJoystickMaskTopOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_lefthand_joystick_bottom_outer_circle;
      ImageView ivVideoControlLefthandJoystickBottomOuterCircle = rootView.findViewById(id);
      if (ivVideoControlLefthandJoystickBottomOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_lefthand_joystick_mask_bottom_outer_circle;
      ImageView ivVideoControlLefthandJoystickMaskBottomOuterCircle = rootView.findViewById(id);
      if (ivVideoControlLefthandJoystickMaskBottomOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_lefthand_joystick_mask_top_outer_circle;
      ImageView ivVideoControlLefthandJoystickMaskTopOuterCircle = rootView.findViewById(id);
      if (ivVideoControlLefthandJoystickMaskTopOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_lefthand_joystick_top_outer_circle;
      ImageView ivVideoControlLefthandJoystickTopOuterCircle = rootView.findViewById(id);
      if (ivVideoControlLefthandJoystickTopOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_righthand_joystick_left_outer_circle;
      ImageView ivVideoControlRighthandJoystickLeftOuterCircle = rootView.findViewById(id);
      if (ivVideoControlRighthandJoystickLeftOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_righthand_joystick_mask_left_outer_circle;
      ImageView ivVideoControlRighthandJoystickMaskLeftOuterCircle = rootView.findViewById(id);
      if (ivVideoControlRighthandJoystickMaskLeftOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_righthand_joystick_mask_right_outer_circle;
      ImageView ivVideoControlRighthandJoystickMaskRightOuterCircle = rootView.findViewById(id);
      if (ivVideoControlRighthandJoystickMaskRightOuterCircle == null) {
        break missingId;
      }

      id = R.id.iv_video_control_righthand_joystick_right_outer_circle;
      ImageView ivVideoControlRighthandJoystickRightOuterCircle = rootView.findViewById(id);
      if (ivVideoControlRighthandJoystickRightOuterCircle == null) {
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

      id = R.id.iv_video_recharge;
      ImageView ivVideoRecharge = rootView.findViewById(id);
      if (ivVideoRecharge == null) {
        break missingId;
      }

      id = R.id.iv_video_recharging;
      ImageView ivVideoRecharging = rootView.findViewById(id);
      if (ivVideoRecharging == null) {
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

      id = R.id.laser_control_container;
      FrameLayout laserControlContainer = rootView.findViewById(id);
      if (laserControlContainer == null) {
        break missingId;
      }

      id = R.id.ll_mode_home_item;
      LinearLayout llModeHomeItem = rootView.findViewById(id);
      if (llModeHomeItem == null) {
        break missingId;
      }

      id = R.id.ll_mode_laser_item;
      LinearLayout llModeLaserItem = rootView.findViewById(id);
      if (llModeLaserItem == null) {
        break missingId;
      }

      id = R.id.ll_mode_sport_item;
      LinearLayout llModeSportItem = rootView.findViewById(id);
      if (llModeSportItem == null) {
        break missingId;
      }

      id = R.id.ll_mode_voice_item;
      LinearLayout llModeVoiceItem = rootView.findViewById(id);
      if (llModeVoiceItem == null) {
        break missingId;
      }

      id = R.id.preclick;
      View preclick = rootView.findViewById(id);
      if (preclick == null) {
        break missingId;
      }

      id = R.id.rl_video_control;
      ConstraintLayout rlVideoControl = rootView.findViewById(id);
      if (rlVideoControl == null) {
        break missingId;
      }

      // Cast to ControlJoystickView. This step and the two hand-specific joystick lookups further
      // on are the only ones that cast to the three joystick classes.
      id = R.id.rl_video_control_joystick;
      ControlJoystickView rlVideoControlJoystick = rootView.findViewById(id);
      if (rlVideoControlJoystick == null) {
        break missingId;
      }

      id = R.id.rl_video_control_joystick_masks_container;
      ConstraintLayout rlVideoControlJoystickMasksContainer = rootView.findViewById(id);
      if (rlVideoControlJoystickMasksContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_control_joystick_tips_container;
      ConstraintLayout rlVideoControlJoystickTipsContainer = rootView.findViewById(id);
      if (rlVideoControlJoystickTipsContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_control_lefthand_joystick_masks_container;
      ConstraintLayout rlVideoControlLefthandJoystickMasksContainer = rootView.findViewById(id);
      if (rlVideoControlLefthandJoystickMasksContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_control_lefthand_joystick_tips_container;
      ConstraintLayout rlVideoControlLefthandJoystickTipsContainer = rootView.findViewById(id);
      if (rlVideoControlLefthandJoystickTipsContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_control_righthand_joystick_masks_container;
      ConstraintLayout rlVideoControlRighthandJoystickMasksContainer = rootView.findViewById(id);
      if (rlVideoControlRighthandJoystickMasksContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_control_righthand_joystick_tips_container;
      ConstraintLayout rlVideoControlRighthandJoystickTipsContainer = rootView.findViewById(id);
      if (rlVideoControlRighthandJoystickTipsContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_control_rocker_container;
      ConstraintLayout rlVideoControlRockerContainer = rootView.findViewById(id);
      if (rlVideoControlRockerContainer == null) {
        break missingId;
      }

      // Cast to VerticalDirectionControlJoystickView. A horizontal joystick placed under this ID
      // fails with ClassCastException.
      id = R.id.rl_video_lefthand_control_joystick;
      VerticalDirectionControlJoystickView rlVideoLefthandControlJoystick = rootView.findViewById(id);
      if (rlVideoLefthandControlJoystick == null) {
        break missingId;
      }

      // Cast to HorizontalDirectionControlJoystickView, the mirror of the left-hand lookup.
      id = R.id.rl_video_righthand_control_joystick;
      HorizontalDirectionControlJoystickView rlVideoRighthandControlJoystick = rootView.findViewById(id);
      if (rlVideoRighthandControlJoystick == null) {
        break missingId;
      }

      id = R.id.tb_control_exchange;
      ToggleButton tbControlExchange = rootView.findViewById(id);
      if (tbControlExchange == null) {
        break missingId;
      }

      id = R.id.tb_mode_laser_item_flash_fast;
      ToggleButton tbModeLaserItemFlashFast = rootView.findViewById(id);
      if (tbModeLaserItemFlashFast == null) {
        break missingId;
      }

      id = R.id.tb_mode_laser_item_flash_slowly;
      ToggleButton tbModeLaserItemFlashSlowly = rootView.findViewById(id);
      if (tbModeLaserItemFlashSlowly == null) {
        break missingId;
      }

      id = R.id.tb_mode_laser_item_light_always;
      ToggleButton tbModeLaserItemLightAlways = rootView.findViewById(id);
      if (tbModeLaserItemLightAlways == null) {
        break missingId;
      }

      id = R.id.tb_operate_night_vision;
      ToggleButton tbOperateNightVision = rootView.findViewById(id);
      if (tbOperateNightVision == null) {
        break missingId;
      }

      id = R.id.tb_operate_remote_voice;
      ToggleButton tbOperateRemoteVoice = rootView.findViewById(id);
      if (tbOperateRemoteVoice == null) {
        break missingId;
      }

      id = R.id.tb_operate_resolution;
      ToggleButton tbOperateResolution = rootView.findViewById(id);
      if (tbOperateResolution == null) {
        break missingId;
      }

      id = R.id.tb_operate_snapshot;
      ToggleButton tbOperateSnapshot = rootView.findViewById(id);
      if (tbOperateSnapshot == null) {
        break missingId;
      }

      id = R.id.tb_operate_video;
      ToggleButton tbOperateVideo = rootView.findViewById(id);
      if (tbOperateVideo == null) {
        break missingId;
      }

      id = R.id.tb_operate_voice;
      ToggleButton tbOperateVoice = rootView.findViewById(id);
      if (tbOperateVoice == null) {
        break missingId;
      }

      // tbt_change_resolution is a different ID from tb_operate_resolution, so both toggles must
      // exist in the layout for binding to succeed.
      id = R.id.tbt_change_resolution;
      ToggleButton tbtChangeResolution = rootView.findViewById(id);
      if (tbtChangeResolution == null) {
        break missingId;
      }

      // testMaskBlurView and testMonitor are looked up under camelCase IDs. Their sorted position
      // after the snake_case tb and tbt IDs follows plain character order.
      id = R.id.testMaskBlurView;
      BlurView testMaskBlurView = rootView.findViewById(id);
      if (testMaskBlurView == null) {
        break missingId;
      }

      id = R.id.testMonitor;
      VideoMonitor testMonitor = rootView.findViewById(id);
      if (testMonitor == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      TextView tvFps = rootView.findViewById(id);
      if (tvFps == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor call below means every required ID was present
      // with a compatible type.
      id = R.id.tv_record_video_time;
      TextView tvRecordVideoTime = rootView.findViewById(id);
      if (tvRecordVideoTime == null) {
        break missingId;
      }

      // Passes the root cast to FrameLayout a second time. That cast already succeeded for flMain,
      // so it cannot fail here, and both parameters receive the same object. Argument order must
      // mirror the constructor's parameter list exactly.
      return new ActivityNewVideoBinding((FrameLayout) rootView, blackbackground, circleView, clIv,
          clModeItemsContainer, clOperateItemsContainer, clVideoControlTwohandsLefthandItem,
          clVideoControlTwohandsLefthandRockerContainer, clVideoControlTwohandsRighthandItem,
          clVideoControlTwohandsRighthandRockerContainer, clVideoTopBar, fisheyePanoramaView,
          flContent, flMain, flModeLaserItemLightAlways, flSuckingCat, ibOperateTts, ibOperateVideo,
          ibVideoControlLefthandJoystickDisabledBottomTransparent,
          ibVideoControlLefthandJoystickDisabledLeftTransparent,
          ibVideoControlLefthandJoystickDisabledRightTransparent,
          ibVideoControlLefthandJoystickDisabledTopTransparent,
          ibVideoControlRighthandJoystickDisabledBottomTransparent,
          ibVideoControlRighthandJoystickDisabledLeftTransparent,
          ibVideoControlRighthandJoystickDisabledRightTransparent,
          ibVideoControlRighthandJoystickDisabledTopTransparent, ivCamDown, ivCamUp,
          ivCameraMoveDown, ivCameraMoveLeft, ivCameraMoveLeftfloat, ivCameraMoveRight,
          ivCameraMoveRightfloat, ivCameraMoveUp, ivControlMoveDown, ivControlMoveLeft,
          ivControlMoveRight, ivControlMoveUp, ivLensDown, ivLensUp, ivModeExchange,
          ivModeExchangeArrow, ivModeHomeItemPetFood, ivModeHomeItemPetFoodPressed,
          ivModeHomeItemPlayWithToy, ivModeHomeItemPlayWithToyPressed, ivModeHomeItemWater,
          ivModeHomeItemWaterPressed, ivModeLaserItemFlashFast, ivModeLaserItemFlashFastPressed,
          ivModeLaserItemFlashSlowly, ivModeLaserItemFlashSlowlyPressed, ivModeLaserItemLightAlways,
          ivModeLaserItemLightAlwaysPressed, ivModeSportItemCameraHorizontal,
          ivModeSportItemCameraHorizontalPressed, ivModeSportItemCameraRotate,
          ivModeSportItemCameraRotatePressed, ivModeSportItemCameraVertical,
          ivModeSportItemCameraVerticalPressed, ivModeSportItemWalk8, ivModeSportItemWalk8Pressed,
          ivModeVoiceItemBird, ivModeVoiceItemBirdPressed, ivModeVoiceItemCatWith2whiskers,
          ivModeVoiceItemCatWith2whiskersPressed, ivModeVoiceItemCatWith3whiskers,
          ivModeVoiceItemCatWith3whiskersPressed, ivModeVoiceItemCricket,
          ivModeVoiceItemCricketPressed, ivNetworkBpsLabel, ivOperateAutocharging, ivOperateFeedUn,
          ivOperateSettings, ivPlay, ivVideoAction, ivVideoActionContainer, ivVideoActionLine,
          ivVideoActionSwitch, ivVideoCable, ivVideoCharging, ivVideoChargingContainer,
          ivVideoChargingPressed, ivVideoControlJoystickMaskBottomOuterCircle,
          ivVideoControlJoystickMaskLeftBottomOuterCircle,
          ivVideoControlJoystickMaskLeftOuterCircle, ivVideoControlJoystickMaskLeftTopOuterCircle,
          ivVideoControlJoystickMaskRightBottomOuterCircle,
          ivVideoControlJoystickMaskRightOuterCircle,
          ivVideoControlJoystickMaskRightTopOuterCircle, ivVideoControlJoystickMaskTopOuterCircle,
          ivVideoControlLefthandJoystickBottomOuterCircle,
          ivVideoControlLefthandJoystickMaskBottomOuterCircle,
          ivVideoControlLefthandJoystickMaskTopOuterCircle,
          ivVideoControlLefthandJoystickTopOuterCircle,
          ivVideoControlRighthandJoystickLeftOuterCircle,
          ivVideoControlRighthandJoystickMaskLeftOuterCircle,
          ivVideoControlRighthandJoystickMaskRightOuterCircle,
          ivVideoControlRighthandJoystickRightOuterCircle, ivVideoCore, ivVideoDown, ivVideoDowned,
          ivVideoFeed, ivVideoFeedContainer, ivVideoFeedPressed, ivVideoFlipcamera,
          ivVideoFlipcameraContainer, ivVideoFlipcameraPressed, ivVideoFood, ivVideoFooded,
          ivVideoFpsContainer, ivVideoFpsLabel, ivVideoPicture, ivVideoRecharge, ivVideoRecharging,
          ivVideoRetrun, ivVideoSnapshot, ivVideoSnapshotContainer, ivVideoSnapshotPressed,
          ivVideoSpeak, ivVideoSpeaked, ivVideoSpeaker, ivVideoSpeakerContainer,
          ivVideoSpeakerPressed, ivVideoTakevideo, ivVideoTakevideoContainer,
          ivVideoTakevideoPressed, ivVideoTop, ivVideoToped, ivVideoVideo, ivVideoVideoed,
          laserControlContainer, llModeHomeItem, llModeLaserItem, llModeSportItem, llModeVoiceItem,
          preclick, rlVideoControl, rlVideoControlJoystick, rlVideoControlJoystickMasksContainer,
          rlVideoControlJoystickTipsContainer, rlVideoControlLefthandJoystickMasksContainer,
          rlVideoControlLefthandJoystickTipsContainer,
          rlVideoControlRighthandJoystickMasksContainer,
          rlVideoControlRighthandJoystickTipsContainer, rlVideoControlRockerContainer,
          rlVideoLefthandControlJoystick, rlVideoRighthandControlJoystick, tbControlExchange,
          tbModeLaserItemFlashFast, tbModeLaserItemFlashSlowly, tbModeLaserItemLightAlways,
          tbOperateNightVision, tbOperateRemoteVoice, tbOperateResolution, tbOperateSnapshot,
          tbOperateVideo, tbOperateVoice, tbtChangeResolution, testMaskBlurView, testMonitor, tvFps,
          tvRecordVideoTime);
    }
    // Reached only through a break from the labeled block, so id holds the ID whose lookup
    // returned null. getResourceName turns it into the full resource name, in package:type/entry
    // form, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException carrying the resource name. A caller that
    // wants to handle an incomplete layout must catch that type, while a mistyped view surfaces as
    // ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
