/*
 * Wraps the inflated playback screen layout and hands callers typed references to 48 of its views,
 * held in public final fields. Both inflate overloads funnel into bind, and bind is the only route
 * to the private constructor. bind looks up every required id in a fixed order and stops at the
 * first one it cannot find. In that case it throws with that resource's name instead of returning
 * a partly filled object. Each reference is looked up once and never reassigned, so callers read
 * the fields directly after binding.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.mvp.view.fragment.main.PlaybackTimelineView;
import com.tutk.IOTC.VideoMonitor;

public final class FragmentPlaybackBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is the same view passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once construction finishes, because bind refuses to build
   * the object if any lookup returns null.
   */
  @NonNull
  public final ImageButton playbackAlbum;

  @NonNull
  public final ImageButton playbackBack;

  @NonNull
  public final TextView playbackCalendarCancel;

  @NonNull
  public final GridLayout playbackCalendarGrid;

  @NonNull
  public final LinearLayout playbackCalendarHeader;

  @NonNull
  public final FrameLayout playbackCalendarOverlay;

  @NonNull
  public final LinearLayout playbackCalendarPanel;

  @NonNull
  public final TextView playbackCalendarTitle;

  @NonNull
  public final TextView playbackCalendarToday;

  @NonNull
  public final LinearLayout playbackCalendarWeekdays;

  @NonNull
  public final ImageButton playbackCapture;

  /**
   * A ConstraintLayout Guideline takes part only in layout and draws nothing, yet bind still fails
   * if it is missing.
   */
  @NonNull
  public final Guideline playbackControlsGroupEnd;

  @NonNull
  public final LinearLayout playbackDateSelector;

  @NonNull
  public final ImageButton playbackDelete;

  @NonNull
  public final ImageButton playbackDownload;

  @NonNull
  public final TextView playbackEmptyTip;

  @NonNull
  public final LinearLayout playbackEventDropdown;

  @NonNull
  public final TextView playbackEventDropdownHeader;

  @NonNull
  public final LinearLayout playbackEventList;

  /**
   * Android's ScrollView accepts only one direct child, so any list of rows meant to scroll has to
   * sit inside a single container.
   */
  @NonNull
  public final ScrollView playbackEventScroll;

  @NonNull
  public final ImageButton playbackFullscreen;

  @NonNull
  public final ImageButton playbackFullscreenClose;

  @NonNull
  public final FrameLayout playbackFullscreenOverlay;

  @NonNull
  public final ImageButton playbackMute;

  @NonNull
  public final TextView playbackNextDay;

  @NonNull
  public final ImageButton playbackPageBack;

  @NonNull
  public final TextView playbackPreviousDay;

  @NonNull
  public final TextView playbackScale10;

  @NonNull
  public final TextView playbackScale15;

  @NonNull
  public final TextView playbackScale30;

  @NonNull
  public final TextView playbackScale5;

  @NonNull
  public final TextView playbackScale60;

  @NonNull
  public final ImageButton playbackSettings;

  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final TextView playbackSpeed1;

  @NonNull
  public final TextView playbackSpeed2;

  @NonNull
  public final TextView playbackSpeed4;

  @NonNull
  public final TextView playbackSpeed8;

  @NonNull
  public final LinearLayout playbackSpeedPanel;

  /**
   * This is the only field typed Button. The other tappable controls are ImageButton, which
   * extends ImageView rather than Button, so they cannot share a Button-typed variable with it.
   */
  @NonNull
  public final Button playbackStop;

  @NonNull
  public final FrameLayout playbackTimelinePlaceholder;

  @NonNull
  public final LinearLayout playbackTimelineScaleButtons;

  /**
   * Custom view type, so the layout must declare this exact class (or a subclass) under the id for
   * the typed lookup in bind to succeed.
   */
  @NonNull
  public final PlaybackTimelineView playbackTimelineView;

  @NonNull
  public final TextView playbackTitle;

  @NonNull
  public final TextView playbackToday;

  @NonNull
  public final FrameLayout playbackVideoContainer;

  @NonNull
  public final ConstraintLayout playbackVideoControls;

  /**
   * The view under this id must be a VideoMonitor; any other class fails the assignment in bind
   * with a ClassCastException.
   */
  @NonNull
  public final VideoMonitor playbackVideoMonitor;

  /**
   * Parameters are positional and many share a type (23 are TextView), so a swapped pair in the
   * call at the end of bind would still compile but wire fields to the wrong views; keep both
   * lists in the same order.
   */
  private FragmentPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton playbackAlbum, @NonNull ImageButton playbackBack,
      @NonNull TextView playbackCalendarCancel, @NonNull GridLayout playbackCalendarGrid,
      @NonNull LinearLayout playbackCalendarHeader, @NonNull FrameLayout playbackCalendarOverlay,
      @NonNull LinearLayout playbackCalendarPanel, @NonNull TextView playbackCalendarTitle,
      @NonNull TextView playbackCalendarToday, @NonNull LinearLayout playbackCalendarWeekdays,
      @NonNull ImageButton playbackCapture, @NonNull Guideline playbackControlsGroupEnd,
      @NonNull LinearLayout playbackDateSelector, @NonNull ImageButton playbackDelete,
      @NonNull ImageButton playbackDownload, @NonNull TextView playbackEmptyTip,
      @NonNull LinearLayout playbackEventDropdown, @NonNull TextView playbackEventDropdownHeader,
      @NonNull LinearLayout playbackEventList, @NonNull ScrollView playbackEventScroll,
      @NonNull ImageButton playbackFullscreen, @NonNull ImageButton playbackFullscreenClose,
      @NonNull FrameLayout playbackFullscreenOverlay, @NonNull ImageButton playbackMute,
      @NonNull TextView playbackNextDay, @NonNull ImageButton playbackPageBack,
      @NonNull TextView playbackPreviousDay, @NonNull TextView playbackScale10,
      @NonNull TextView playbackScale15, @NonNull TextView playbackScale30,
      @NonNull TextView playbackScale5, @NonNull TextView playbackScale60,
      @NonNull ImageButton playbackSettings, @NonNull TextView playbackSpeed,
      @NonNull TextView playbackSpeed1, @NonNull TextView playbackSpeed2,
      @NonNull TextView playbackSpeed4, @NonNull TextView playbackSpeed8,
      @NonNull LinearLayout playbackSpeedPanel, @NonNull Button playbackStop,
      @NonNull FrameLayout playbackTimelinePlaceholder,
      @NonNull LinearLayout playbackTimelineScaleButtons,
      @NonNull PlaybackTimelineView playbackTimelineView, @NonNull TextView playbackTitle,
      @NonNull TextView playbackToday, @NonNull FrameLayout playbackVideoContainer,
      @NonNull ConstraintLayout playbackVideoControls, @NonNull VideoMonitor playbackVideoMonitor) {
    // Plain assignment of each argument with no checks; non-null is guaranteed by the caller,
    // bind.
    this.rootView = rootView;
    this.playbackAlbum = playbackAlbum;
    this.playbackBack = playbackBack;
    this.playbackCalendarCancel = playbackCalendarCancel;
    this.playbackCalendarGrid = playbackCalendarGrid;
    this.playbackCalendarHeader = playbackCalendarHeader;
    this.playbackCalendarOverlay = playbackCalendarOverlay;
    this.playbackCalendarPanel = playbackCalendarPanel;
    this.playbackCalendarTitle = playbackCalendarTitle;
    this.playbackCalendarToday = playbackCalendarToday;
    this.playbackCalendarWeekdays = playbackCalendarWeekdays;
    this.playbackCapture = playbackCapture;
    this.playbackControlsGroupEnd = playbackControlsGroupEnd;
    this.playbackDateSelector = playbackDateSelector;
    this.playbackDelete = playbackDelete;
    this.playbackDownload = playbackDownload;
    this.playbackEmptyTip = playbackEmptyTip;
    this.playbackEventDropdown = playbackEventDropdown;
    this.playbackEventDropdownHeader = playbackEventDropdownHeader;
    this.playbackEventList = playbackEventList;
    this.playbackEventScroll = playbackEventScroll;
    this.playbackFullscreen = playbackFullscreen;
    this.playbackFullscreenClose = playbackFullscreenClose;
    this.playbackFullscreenOverlay = playbackFullscreenOverlay;
    this.playbackMute = playbackMute;
    this.playbackNextDay = playbackNextDay;
    this.playbackPageBack = playbackPageBack;
    this.playbackPreviousDay = playbackPreviousDay;
    this.playbackScale10 = playbackScale10;
    this.playbackScale15 = playbackScale15;
    this.playbackScale30 = playbackScale30;
    this.playbackScale5 = playbackScale5;
    this.playbackScale60 = playbackScale60;
    this.playbackSettings = playbackSettings;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeed1 = playbackSpeed1;
    this.playbackSpeed2 = playbackSpeed2;
    this.playbackSpeed4 = playbackSpeed4;
    this.playbackSpeed8 = playbackSpeed8;
    this.playbackSpeedPanel = playbackSpeedPanel;
    this.playbackStop = playbackStop;
    this.playbackTimelinePlaceholder = playbackTimelinePlaceholder;
    this.playbackTimelineScaleButtons = playbackTimelineScaleButtons;
    this.playbackTimelineView = playbackTimelineView;
    this.playbackTitle = playbackTitle;
    this.playbackToday = playbackToday;
    this.playbackVideoContainer = playbackVideoContainer;
    this.playbackVideoControls = playbackVideoControls;
    this.playbackVideoMonitor = playbackVideoMonitor;
  }

  /**
   * Returns the stored root rather than searching the tree again, so repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The inflated root gets no layout params from a parent and is
   * not added to any view tree; the caller must attach it.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. A true attachToParent requires a non-null parent, because the
   * parent is dereferenced to add the view.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from the parent while leaving the actual attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    // Attaching happens before bind. bind only searches the inflated subtree, so the order does
    // not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view therefore surfaces here as an exception from bind, not as a null field
    // later.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one inflated elsewhere from the same layout.
   * findViewById searches this view and all its descendants for each id.
   */
  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup a single exit. Falling out of it skips the
    // return and reaches the throw at the end, where id still holds the id that failed.
    missingId: {
      // id is set before each lookup on purpose; after a break it names the view that was missing.
      // If playback_album is present but playback_back is absent, the block exits at the second
      // check with id equal to R.id.playback_back.
      id = R.id.playback_album;
      ImageButton playbackAlbum = rootView.findViewById(id);
      if (playbackAlbum == null) {
        break missingId;
      }

      id = R.id.playback_back;
      ImageButton playbackBack = rootView.findViewById(id);
      if (playbackBack == null) {
        break missingId;
      }

      id = R.id.playback_calendar_cancel;
      TextView playbackCalendarCancel = rootView.findViewById(id);
      if (playbackCalendarCancel == null) {
        break missingId;
      }

      id = R.id.playback_calendar_grid;
      GridLayout playbackCalendarGrid = rootView.findViewById(id);
      if (playbackCalendarGrid == null) {
        break missingId;
      }

      id = R.id.playback_calendar_header;
      LinearLayout playbackCalendarHeader = rootView.findViewById(id);
      if (playbackCalendarHeader == null) {
        break missingId;
      }

      id = R.id.playback_calendar_overlay;
      FrameLayout playbackCalendarOverlay = rootView.findViewById(id);
      if (playbackCalendarOverlay == null) {
        break missingId;
      }

      id = R.id.playback_calendar_panel;
      LinearLayout playbackCalendarPanel = rootView.findViewById(id);
      if (playbackCalendarPanel == null) {
        break missingId;
      }

      id = R.id.playback_calendar_title;
      TextView playbackCalendarTitle = rootView.findViewById(id);
      if (playbackCalendarTitle == null) {
        break missingId;
      }

      id = R.id.playback_calendar_today;
      TextView playbackCalendarToday = rootView.findViewById(id);
      if (playbackCalendarToday == null) {
        break missingId;
      }

      id = R.id.playback_calendar_weekdays;
      LinearLayout playbackCalendarWeekdays = rootView.findViewById(id);
      if (playbackCalendarWeekdays == null) {
        break missingId;
      }

      id = R.id.playback_capture;
      ImageButton playbackCapture = rootView.findViewById(id);
      if (playbackCapture == null) {
        break missingId;
      }

      // Checked like every visible control. A layout without this Guideline makes bind throw even
      // though it draws nothing.
      id = R.id.playback_controls_group_end;
      Guideline playbackControlsGroupEnd = rootView.findViewById(id);
      if (playbackControlsGroupEnd == null) {
        break missingId;
      }

      id = R.id.playback_date_selector;
      LinearLayout playbackDateSelector = rootView.findViewById(id);
      if (playbackDateSelector == null) {
        break missingId;
      }

      id = R.id.playback_delete;
      ImageButton playbackDelete = rootView.findViewById(id);
      if (playbackDelete == null) {
        break missingId;
      }

      id = R.id.playback_download;
      ImageButton playbackDownload = rootView.findViewById(id);
      if (playbackDownload == null) {
        break missingId;
      }

      id = R.id.playback_empty_tip;
      TextView playbackEmptyTip = rootView.findViewById(id);
      if (playbackEmptyTip == null) {
        break missingId;
      }

      id = R.id.playback_event_dropdown;
      LinearLayout playbackEventDropdown = rootView.findViewById(id);
      if (playbackEventDropdown == null) {
        break missingId;
      }

      id = R.id.playback_event_dropdown_header;
      TextView playbackEventDropdownHeader = rootView.findViewById(id);
      if (playbackEventDropdownHeader == null) {
        break missingId;
      }

      id = R.id.playback_event_list;
      LinearLayout playbackEventList = rootView.findViewById(id);
      if (playbackEventList == null) {
        break missingId;
      }

      id = R.id.playback_event_scroll;
      ScrollView playbackEventScroll = rootView.findViewById(id);
      if (playbackEventScroll == null) {
        break missingId;
      }

      id = R.id.playback_fullscreen;
      ImageButton playbackFullscreen = rootView.findViewById(id);
      if (playbackFullscreen == null) {
        break missingId;
      }

      id = R.id.playback_fullscreen_close;
      ImageButton playbackFullscreenClose = rootView.findViewById(id);
      if (playbackFullscreenClose == null) {
        break missingId;
      }

      id = R.id.playback_fullscreen_overlay;
      FrameLayout playbackFullscreenOverlay = rootView.findViewById(id);
      if (playbackFullscreenOverlay == null) {
        break missingId;
      }

      id = R.id.playback_mute;
      ImageButton playbackMute = rootView.findViewById(id);
      if (playbackMute == null) {
        break missingId;
      }

      id = R.id.playback_next_day;
      TextView playbackNextDay = rootView.findViewById(id);
      if (playbackNextDay == null) {
        break missingId;
      }

      id = R.id.playback_page_back;
      ImageButton playbackPageBack = rootView.findViewById(id);
      if (playbackPageBack == null) {
        break missingId;
      }

      id = R.id.playback_previous_day;
      TextView playbackPreviousDay = rootView.findViewById(id);
      if (playbackPreviousDay == null) {
        break missingId;
      }

      id = R.id.playback_scale_10;
      TextView playbackScale10 = rootView.findViewById(id);
      if (playbackScale10 == null) {
        break missingId;
      }

      id = R.id.playback_scale_15;
      TextView playbackScale15 = rootView.findViewById(id);
      if (playbackScale15 == null) {
        break missingId;
      }

      id = R.id.playback_scale_30;
      TextView playbackScale30 = rootView.findViewById(id);
      if (playbackScale30 == null) {
        break missingId;
      }

      id = R.id.playback_scale_5;
      TextView playbackScale5 = rootView.findViewById(id);
      if (playbackScale5 == null) {
        break missingId;
      }

      id = R.id.playback_scale_60;
      TextView playbackScale60 = rootView.findViewById(id);
      if (playbackScale60 == null) {
        break missingId;
      }

      id = R.id.playback_settings;
      ImageButton playbackSettings = rootView.findViewById(id);
      if (playbackSettings == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = rootView.findViewById(id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playback_speed_1;
      TextView playbackSpeed1 = rootView.findViewById(id);
      if (playbackSpeed1 == null) {
        break missingId;
      }

      id = R.id.playback_speed_2;
      TextView playbackSpeed2 = rootView.findViewById(id);
      if (playbackSpeed2 == null) {
        break missingId;
      }

      id = R.id.playback_speed_4;
      TextView playbackSpeed4 = rootView.findViewById(id);
      if (playbackSpeed4 == null) {
        break missingId;
      }

      id = R.id.playback_speed_8;
      TextView playbackSpeed8 = rootView.findViewById(id);
      if (playbackSpeed8 == null) {
        break missingId;
      }

      id = R.id.playback_speed_panel;
      LinearLayout playbackSpeedPanel = rootView.findViewById(id);
      if (playbackSpeedPanel == null) {
        break missingId;
      }

      id = R.id.playback_stop;
      Button playbackStop = rootView.findViewById(id);
      if (playbackStop == null) {
        break missingId;
      }

      id = R.id.playback_timeline_placeholder;
      FrameLayout playbackTimelinePlaceholder = rootView.findViewById(id);
      if (playbackTimelinePlaceholder == null) {
        break missingId;
      }

      id = R.id.playback_timeline_scale_buttons;
      LinearLayout playbackTimelineScaleButtons = rootView.findViewById(id);
      if (playbackTimelineScaleButtons == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to PlaybackTimelineView happens on this assignment. A
      // view of another class under this id throws ClassCastException here rather than being
      // reported as missing.
      id = R.id.playback_timeline_view;
      PlaybackTimelineView playbackTimelineView = rootView.findViewById(id);
      if (playbackTimelineView == null) {
        break missingId;
      }

      id = R.id.playback_title;
      TextView playbackTitle = rootView.findViewById(id);
      if (playbackTitle == null) {
        break missingId;
      }

      id = R.id.playback_today;
      TextView playbackToday = rootView.findViewById(id);
      if (playbackToday == null) {
        break missingId;
      }

      id = R.id.playback_video_container;
      FrameLayout playbackVideoContainer = rootView.findViewById(id);
      if (playbackVideoContainer == null) {
        break missingId;
      }

      id = R.id.playback_video_controls;
      ConstraintLayout playbackVideoControls = rootView.findViewById(id);
      if (playbackVideoControls == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 48 ids resolved in the order listed.
      id = R.id.playback_video_monitor;
      VideoMonitor playbackVideoMonitor = rootView.findViewById(id);
      if (playbackVideoMonitor == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException even when every child id was found.
      return new FragmentPlaybackBinding((ConstraintLayout) rootView, playbackAlbum, playbackBack,
          playbackCalendarCancel, playbackCalendarGrid, playbackCalendarHeader,
          playbackCalendarOverlay, playbackCalendarPanel, playbackCalendarTitle,
          playbackCalendarToday, playbackCalendarWeekdays, playbackCapture, playbackControlsGroupEnd,
          playbackDateSelector, playbackDelete, playbackDownload, playbackEmptyTip,
          playbackEventDropdown, playbackEventDropdownHeader, playbackEventList, playbackEventScroll,
          playbackFullscreen, playbackFullscreenClose, playbackFullscreenOverlay, playbackMute,
          playbackNextDay, playbackPageBack, playbackPreviousDay, playbackScale10, playbackScale15,
          playbackScale30, playbackScale5, playbackScale60, playbackSettings, playbackSpeed,
          playbackSpeed1, playbackSpeed2, playbackSpeed4, playbackSpeed8, playbackSpeedPanel,
          playbackStop, playbackTimelinePlaceholder, playbackTimelineScaleButtons,
          playbackTimelineView, playbackTitle, playbackToday, playbackVideoContainer,
          playbackVideoControls, playbackVideoMonitor);
    }
    // getResourceName returns the full form package:type/entry, so the message in the
    // playback_back example ends in id/playback_back. An id unknown to these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; further missing views appear only
    // after that one is fixed and bind runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
