/*
 * Binds PlaybackFragment's view fields and click handlers to the views under one layout root, and
 * undoes every binding in unbind. The constructor looks up each view by resource id through Butter
 * Knife's Utils, stores it on the fragment, and attaches debouncing click listeners that call the
 * fragment's handler methods. Each view that gets a listener is also kept in a private field of
 * this class so that unbind can detach the listener later. Build it once after the layout is
 * inflated, and call unbind at most once; a second call throws.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.tutk.IOTC.VideoMonitor;

/**
 * Implements Unbinder so the owner can keep the returned instance and release every bound view and
 * listener through a single call.
 */
public class PlaybackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the binding as
   * already released, which unbind checks before doing anything else.
   */
  private PlaybackFragment target;

  /**
   * Keeps the back button so unbind can remove its listener. Each private View field below does
   * the same for one clickable view, 26 in all, matching the 26 listeners set in the constructor.
   */
  private View view7f0903fe;

  private View view7f09041d;

  private View view7f090407;

  private View view7f090414;

  private View view7f09040b;

  private View view7f09040a;

  private View view7f09041c;

  private View view7f09041a;

  private View view7f090419;

  private View view7f090418;

  private View view7f09041b;

  private View view7f090429;

  private View view7f090415;

  private View view7f09041e;

  private View view7f09041f;

  private View view7f090420;

  private View view7f090421;

  private View view7f090422;

  private View view7f090412;

  /**
   * This field and the six after it hold views that only have a click handler and no field on the
   * fragment, so this class holds their only reference.
   */
  private View view7f090416;

  private View view7f090424;

  private View view7f0903fd;

  private View view7f090411;

  private View view7f090417;

  private View view7f0903ff;

  private View view7f090405;

  /**
   * source is the root that every lookup searches. Lookups run in the order written. If a required
   * id is missing or its view has the wrong type, Butter Knife throws IllegalStateException at
   * that point, and the fields before it stay assigned on the target.
   */
  public PlaybackFragment_ViewBinding(final PlaybackFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It carries the view from the lookup to the
    // cast, the private field and the listener.
    View view;
    // The description string is used only in the error message if the lookup fails. It names both
    // the field and the method so the failure points to both. Clicks on this view run
    // target.onRefreshClicked.
    view = Utils.findRequiredView(source, R.id.playback_back, "field 'playbackBack' and method 'onRefreshClicked'");
    // castView checks the found view against ImageButton and throws IllegalStateException with the
    // same description if the layout uses a different class.
    target.playbackBack = Utils.castView(view, R.id.playback_back, "field 'playbackBack'", ImageButton.class);
    view7f0903fe = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks until a re-enable posted to the main
    // thread has run, and that flag is shared by all such listeners. If two bound views are tapped
    // in the same frame, only the first handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable until unbind removes it from the view.
        target.onRefreshClicked();
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // type check in a single call and keeps no private reference.
    target.playbackTitle = Utils.findRequiredViewAsType(source, R.id.playback_title, "field 'playbackTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playback_settings, "field 'playbackSettings' and method 'onSettingsClicked'");
    target.playbackSettings = Utils.castView(view, R.id.playback_settings, "field 'playbackSettings'", ImageButton.class);
    view7f09041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    target.playbackVideoContainer = Utils.findRequiredViewAsType(source, R.id.playback_video_container, "field 'playbackVideoContainer'", FrameLayout.class);
    // The layout must declare a VideoMonitor at this id; any other class fails the cast here.
    target.playbackVideoMonitor = Utils.findRequiredViewAsType(source, R.id.playback_video_monitor, "field 'playbackVideoMonitor'", VideoMonitor.class);
    // Kept as a plain View with no cast, so the layout may use any view class for the controls
    // container.
    target.playbackVideoControls = Utils.findRequiredView(source, R.id.playback_video_controls, "field 'playbackVideoControls'");
    view = Utils.findRequiredView(source, R.id.playback_capture, "field 'playbackCapture' and method 'onCaptureClicked'");
    target.playbackCapture = Utils.castView(view, R.id.playback_capture, "field 'playbackCapture'", ImageButton.class);
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_mute, "field 'playbackMute' and method 'onMuteClicked'");
    target.playbackMute = Utils.castView(view, R.id.playback_mute, "field 'playbackMute'", ImageButton.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_download, "field 'playbackDownload' and method 'onDownloadClicked'");
    target.playbackDownload = Utils.castView(view, R.id.playback_download, "field 'playbackDownload'", ImageButton.class);
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_delete, "field 'playbackDelete' and method 'onDeleteClicked'");
    target.playbackDelete = Utils.castView(view, R.id.playback_delete, "field 'playbackDelete'", ImageButton.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // The fields from here to the timeline view are lookups only. The fragment drives them from
    // its own code, and no listener is attached.
    target.playbackEmptyTip = Utils.findRequiredViewAsType(source, R.id.playback_empty_tip, "field 'playbackEmptyTip'", TextView.class);
    target.playbackEventDropdown = Utils.findRequiredViewAsType(source, R.id.playback_event_dropdown, "field 'playbackEventDropdown'", LinearLayout.class);
    target.playbackEventDropdownHeader = Utils.findRequiredViewAsType(source, R.id.playback_event_dropdown_header, "field 'playbackEventDropdownHeader'", TextView.class);
    target.playbackEventScroll = Utils.findRequiredViewAsType(source, R.id.playback_event_scroll, "field 'playbackEventScroll'", ScrollView.class);
    target.playbackEventList = Utils.findRequiredViewAsType(source, R.id.playback_event_list, "field 'playbackEventList'", LinearLayout.class);
    target.playbackTimelinePlaceholder = Utils.findRequiredViewAsType(source, R.id.playback_timeline_placeholder, "field 'playbackTimelinePlaceholder'", FrameLayout.class);
    // The timeline field is typed PlaybackTimelineView, a class from this same package, so the
    // layout entry must be that class or a subclass of it.
    target.playbackTimelineView = Utils.findRequiredViewAsType(source, R.id.playback_timeline_view, "field 'playbackTimelineView'", PlaybackTimelineView.class);
    // All five scale views route to the same onScaleClicked and pass the clicked view p0. The
    // handler has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.playback_scale_60, "field 'playbackScale60' and method 'onScaleClicked'");
    target.playbackScale60 = Utils.castView(view, R.id.playback_scale_60, "field 'playbackScale60'", TextView.class);
    view7f09041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_scale_30, "field 'playbackScale30' and method 'onScaleClicked'");
    target.playbackScale30 = Utils.castView(view, R.id.playback_scale_30, "field 'playbackScale30'", TextView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_scale_15, "field 'playbackScale15' and method 'onScaleClicked'");
    target.playbackScale15 = Utils.castView(view, R.id.playback_scale_15, "field 'playbackScale15'", TextView.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_scale_10, "field 'playbackScale10' and method 'onScaleClicked'");
    target.playbackScale10 = Utils.castView(view, R.id.playback_scale_10, "field 'playbackScale10'", TextView.class);
    view7f090418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_scale_5, "field 'playbackScale5' and method 'onScaleClicked'");
    target.playbackScale5 = Utils.castView(view, R.id.playback_scale_5, "field 'playbackScale5'", TextView.class);
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleClicked(p0);
      }
    });
    // Today, next day and the previous-day view bound further down all share onDateClicked with
    // the clicked view as argument. Only today and next day are also stored on the fragment.
    view = Utils.findRequiredView(source, R.id.playback_today, "field 'playbackToday' and method 'onDateClicked'");
    target.playbackToday = Utils.castView(view, R.id.playback_today, "field 'playbackToday'", TextView.class);
    view7f090429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_next_day, "field 'playbackNextDay' and method 'onDateClicked'");
    target.playbackNextDay = Utils.castView(view, R.id.playback_next_day, "field 'playbackNextDay'", TextView.class);
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    // The date selector container is a lookup only and has no listener of its own.
    target.playbackDateSelector = Utils.findRequiredViewAsType(source, R.id.playback_date_selector, "field 'playbackDateSelector'", LinearLayout.class);
    // onSpeedClicked takes no argument, while the four speed value views below share
    // onSpeedValueClicked and receive the clicked view.
    view = Utils.findRequiredView(source, R.id.playback_speed, "field 'playbackSpeed' and method 'onSpeedClicked'");
    target.playbackSpeed = Utils.castView(view, R.id.playback_speed, "field 'playbackSpeed'", TextView.class);
    view7f09041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedClicked();
      }
    });
    // The speed panel container is a lookup only. The four values inside it have their own
    // listeners.
    target.playbackSpeedPanel = Utils.findRequiredViewAsType(source, R.id.playback_speed_panel, "field 'playbackSpeedPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.playback_speed_1, "field 'playbackSpeed1' and method 'onSpeedValueClicked'");
    target.playbackSpeed1 = Utils.castView(view, R.id.playback_speed_1, "field 'playbackSpeed1'", TextView.class);
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedValueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_speed_2, "field 'playbackSpeed2' and method 'onSpeedValueClicked'");
    target.playbackSpeed2 = Utils.castView(view, R.id.playback_speed_2, "field 'playbackSpeed2'", TextView.class);
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedValueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_speed_4, "field 'playbackSpeed4' and method 'onSpeedValueClicked'");
    target.playbackSpeed4 = Utils.castView(view, R.id.playback_speed_4, "field 'playbackSpeed4'", TextView.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedValueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_speed_8, "field 'playbackSpeed8' and method 'onSpeedValueClicked'");
    target.playbackSpeed8 = Utils.castView(view, R.id.playback_speed_8, "field 'playbackSpeed8'", TextView.class);
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedValueClicked(p0);
      }
    });
    // The calendar and fullscreen containers are lookups only; clicks inside them reach the
    // fragment through the cancel, today and close views bound below.
    target.playbackCalendarOverlay = Utils.findRequiredViewAsType(source, R.id.playback_calendar_overlay, "field 'playbackCalendarOverlay'", FrameLayout.class);
    target.playbackCalendarPanel = Utils.findRequiredViewAsType(source, R.id.playback_calendar_panel, "field 'playbackCalendarPanel'", LinearLayout.class);
    target.playbackCalendarTitle = Utils.findRequiredViewAsType(source, R.id.playback_calendar_title, "field 'playbackCalendarTitle'", TextView.class);
    target.playbackCalendarGrid = Utils.findRequiredViewAsType(source, R.id.playback_calendar_grid, "field 'playbackCalendarGrid'", GridLayout.class);
    target.playbackFullscreenOverlay = Utils.findRequiredViewAsType(source, R.id.playback_fullscreen_overlay, "field 'playbackFullscreenOverlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.playback_fullscreen_close, "field 'playbackFullscreenClose' and method 'onFullscreenCloseClicked'");
    target.playbackFullscreenClose = Utils.castView(view, R.id.playback_fullscreen_close, "field 'playbackFullscreenClose'", ImageButton.class);
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullscreenCloseClicked();
      }
    });
    // The description names only a method because the fragment has no field for this view. The
    // reference lives only in view7f090416 so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.playback_page_back, "method 'onPageBackClicked'");
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_stop, "method 'onStopClicked'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_album, "method 'onAlbumClicked'");
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_fullscreen, "method 'onFullscreenClicked'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullscreenClicked();
      }
    });
    // The third view routed to onDateClicked. Unlike today and next day, it has no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.playback_previous_day, "method 'onDateClicked'");
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_calendar_cancel, "method 'onCalendarCancelClicked'");
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_calendar_today, "method 'onCalendarTodayClicked'");
    view7f090405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarTodayClicked();
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before any other work. It then clears the 37
   * fragment fields and finally detaches the 26 listeners.
   */
  @Override
  public void unbind() {
    PlaybackFragment target = this.target;
    // A second call finds the field already null and throws here, before touching any view, so the
    // listener fields below are never dereferenced twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read null. Fragment code that runs after unbind and
    // uses them without a null check will throw NullPointerException.
    target.playbackBack = null;
    target.playbackTitle = null;
    target.playbackSettings = null;
    target.playbackVideoContainer = null;
    target.playbackVideoMonitor = null;
    target.playbackVideoControls = null;
    target.playbackCapture = null;
    target.playbackMute = null;
    target.playbackDownload = null;
    target.playbackDelete = null;
    target.playbackEmptyTip = null;
    target.playbackEventDropdown = null;
    target.playbackEventDropdownHeader = null;
    target.playbackEventScroll = null;
    target.playbackEventList = null;
    target.playbackTimelinePlaceholder = null;
    target.playbackTimelineView = null;
    target.playbackScale60 = null;
    target.playbackScale30 = null;
    target.playbackScale15 = null;
    target.playbackScale10 = null;
    target.playbackScale5 = null;
    target.playbackToday = null;
    target.playbackNextDay = null;
    target.playbackDateSelector = null;
    target.playbackSpeed = null;
    target.playbackSpeedPanel = null;
    target.playbackSpeed1 = null;
    target.playbackSpeed2 = null;
    target.playbackSpeed4 = null;
    target.playbackSpeed8 = null;
    target.playbackCalendarOverlay = null;
    target.playbackCalendarPanel = null;
    target.playbackCalendarTitle = null;
    target.playbackCalendarGrid = null;
    target.playbackFullscreenOverlay = null;
    target.playbackFullscreenClose = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable. Nulling the field then releases the view from this
    // binding.
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f09041d.setOnClickListener(null);
    view7f09041d = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f090414.setOnClickListener(null);
    view7f090414 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f090429.setOnClickListener(null);
    view7f090429 = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
    view7f09041e.setOnClickListener(null);
    view7f09041e = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    // The last seven listener fields belong to views that have no fragment field, so this is the
    // only place their listeners are removed.
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f090405.setOnClickListener(null);
    view7f090405 = null;
  }
}
