/*
 * Acts as a thin view over TutkPlaybackManager's shared playback session. initDatas registers the
 * page as an observer of the controller, hands over the video monitor and the requested day, and
 * acquires the session under SESSION_OWNER; onDestroyView undoes each of these steps. Clicks
 * become controller calls (load a day, play, seek, pause, speed, mute, download, delete). The
 * controller answers through the four Observer callbacks, which rebuild the event rows, the
 * timeline and the empty tip. The fields events, selectedEvent, selectedDate, speed and playState
 * are the page's own copy of that state, kept in step by selectEvent, selectDate and those
 * callbacks.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.data.GalleryActivity;
import com.belmeVex.com.tutk.playback.PlaybackDeleteState;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentialResolver;
import com.belmeVex.com.tutk.playback.PlaybackDownloadState;
import com.belmeVex.com.tutk.playback.PlaybackEvent;
import com.belmeVex.com.tutk.playback.PlaybackEventLoadState;
import com.belmeVex.com.tutk.playback.PlaybackPlayState;
import com.belmeVex.com.tutk.playback.TutkPlaybackController;
import com.belmeVex.com.tutk.playback.TutkPlaybackManager;
import com.belmeVex.com.tutk.playback.TutkPlaybackSession;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.Utils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.VideoMonitor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * SD-card playback of the home device (opened from NewDeviceFragment on top of the device tab).
 * Lists the recordings of one day (event list and timeline), plays one on the video monitor,
 * pauses, seeks (timeline), changes speed, captures, downloads it to the gallery and deletes it,
 * all through TutkPlaybackManager's shared session and TutkPlaybackController. The settings button
 * opens RecordingSettingsFragment, which calls {@link #refreshAfterChildPageReturn()} on return.
 */
public class PlaybackFragment extends BaseFragment implements TutkPlaybackController.Observer {

    private static final String TAG = "PlaybackFragment";
    /** Owner tag of the shared playback session held while this page is open. */
    private static final String SESSION_OWNER = "PlaybackFragment";

    /**
     * Views set by the view binding named in the clicks section; initViews dereferences several of
     * them directly, so they are expected to be bound before it runs.
     */
    ImageButton playbackBack;
    TextView playbackTitle;
    ImageButton playbackSettings;
    FrameLayout playbackVideoContainer;
    VideoMonitor playbackVideoMonitor;
    View playbackVideoControls;
    ImageButton playbackCapture;
    ImageButton playbackMute;
    ImageButton playbackDownload;
    ImageButton playbackDelete;
    TextView playbackEmptyTip;
    LinearLayout playbackEventDropdown;
    TextView playbackEventDropdownHeader;
    ScrollView playbackEventScroll;
    LinearLayout playbackEventList;
    FrameLayout playbackTimelinePlaceholder;
    PlaybackTimelineView playbackTimelineView;
    TextView playbackScale60;
    TextView playbackScale30;
    TextView playbackScale15;
    TextView playbackScale10;
    TextView playbackScale5;
    TextView playbackToday;
    TextView playbackNextDay;
    LinearLayout playbackDateSelector;
    TextView playbackSpeed;
    LinearLayout playbackSpeedPanel;
    TextView playbackSpeed1;
    TextView playbackSpeed2;
    TextView playbackSpeed4;
    TextView playbackSpeed8;
    FrameLayout playbackCalendarOverlay;
    LinearLayout playbackCalendarPanel;
    TextView playbackCalendarTitle;
    GridLayout playbackCalendarGrid;
    FrameLayout playbackFullscreenOverlay;
    ImageButton playbackFullscreenClose;

    /**
     * Formats event start times for the list rows and the delete dialog title; dayFormat is only
     * used for the date label when the selected day is not today.
     */
    private final SimpleDateFormat eventTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TutkPlaybackManager manager;
    private TutkPlaybackController controller;
    /**
     * Always midnight of the chosen day (built by startOfDay and renormalised by selectDate),
     * because updateDateViews and showCalendar compare it with equals against other midnights and
     * a value carrying a time of day would never match.
     */
    private Calendar selectedDate = startOfDay(Calendar.getInstance());
    private final List<PlaybackEvent> events = new ArrayList<>();
    /**
     * The event highlighted in the list and used by download and delete; selectEvent swaps in the
     * instance held in events with the same start time, so the identity checks in showEventRows
     * find it.
     */
    private PlaybackEvent selectedEvent;
    /**
     * Last play state reported by the controller; onCaptureClicked refuses unless it is PLAYING.
     */
    private PlaybackPlayState playState = PlaybackPlayState.IDLE;
    /**
     * Speed factor 1, 2, 4 or 8, passed to seekTo and setPlaybackSpeed; onPlayStateChanged puts it
     * back to 1 whenever the state leaves PLAYING and STARTING.
     */
    private int speed = 1;
    /** Where the video monitor sits outside full screen, to put it back. */
    private ViewGroup monitorParent;
    /**
     * Child index and layout params saved by onFullscreenClicked so that onFullscreenCloseClicked
     * puts the monitor back in the same slot with the same size.
     */
    private int monitorIndex;
    private ViewGroup.LayoutParams monitorParams;

    public static PlaybackFragment newInstance() {
        return new PlaybackFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_playback;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter: this page calls TutkPlaybackController directly and receives its results
        // through the Observer callbacks.
        return null;
    }

    @Override
    protected void initViews(View view) {
        PlaybackLayoutInsets.applyStatusBarTopPadding(view);
        // Added over the device tab: the root consumes taps so they do not reach the page below.
        view.setClickable(true);
        playbackCalendarOverlay.setVisibility(View.GONE);
        playbackFullscreenOverlay.setVisibility(View.GONE);
        playbackSpeedPanel.setVisibility(View.GONE);
        playbackEmptyTip.setVisibility(View.GONE);
        // The layout has no pause button: a tap on the picture pauses and resumes.
        playbackVideoMonitor.setOnClickListener(v -> onPauseClicked());
        playbackEventDropdownHeader.setOnClickListener(v -> playbackEventScroll.setVisibility(
                playbackEventScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // A drag on the timeline selects the event under it and seeks with the offset the timeline
        // reports, keeping the current speed; this listener uses controller, which initDatas sets.
        playbackTimelineView.setOnTimelineSeekListener((event, offsetSeconds) -> {
            selectEvent(event);
            controller.seekTo(event, offsetSeconds, speed);
        });
        // The timeline starts at the 10-minute scale, which is also the default branch of
        // onScaleClicked, so the highlighted label and the scale agree.
        highlight(playbackScale10, playbackScale60, playbackScale30, playbackScale15, playbackScale10, playbackScale5);
        playbackTimelineView.setScaleMinutes(10);
        updateDateViews();
        updateSpeedViews();
    }

    @Override
    protected void initDatas() {
        manager = TutkPlaybackManager.getInstance();
        controller = manager.getPlaybackController();
        controller.addObserver(this);
        // The observer is added before anything that can raise callbacks, then the monitor and the
        // requested day are set so the controller knows what to load once the control channel
        // starts.
        manager.setVideoMonitor(playbackVideoMonitor);
        controller.setRequestedEventDate(selectedDate);
        controller.setPlaybackKeepAliveEnabled(true);
        // When the credentials the device tab stores cannot be resolved, the page shows the empty
        // tip and a toast and returns before acquiring any session.
        if (PlaybackDeviceCredentialResolver.resolveCurrentDevice() == null) {
            playbackEmptyTip.setVisibility(View.VISIBLE);
            ToastUtils.showToast(getString(R.string.playback_load_failed));
            return;
        }
        manager.acquireCurrentDeviceSession(SESSION_OWNER);
        // A session already up (another owner kept it) sends no new control-channel start, so
        // the day is asked for here; otherwise the controller loads it once the channel is up.
        if (manager.getSession().isControlChannelStarted()) {
            controller.loadEventsForDate(selectedDate);
        }
    }

    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    /**
     * Called by RecordingSettingsFragment after it popped back to this page: the card may have
     * been formatted or the recording changed, so the day is loaded again (reconnecting when the
     * session was lost meanwhile).
     */
    public void refreshAfterChildPageReturn() {
        if (!isAdded() || controller == null) {
            return;
        }
        reload();
    }

    private void reload() {
        // With the control channel up, the day reloads at once; otherwise the day is stored first
        // and the reconnect is asked for, so the controller loads that day when the channel comes
        // back.
        TutkPlaybackSession session = manager.getSession();
        if (session.isControlChannelStarted()) {
            controller.loadEventsForDate(selectedDate);
        } else {
            controller.setRequestedEventDate(selectedDate);
            manager.reconnectCurrentDevice(SESSION_OWNER);
        }
    }

    // ---- clicks (PlaybackFragment_ViewBinding) ----

    public void onRefreshClicked() {
        reload();
    }

    public void onPageBackClicked() {
        if (!isAdded()) {
            return;
        }
        // Pops the entry if this page was added with a back stack, otherwise removes itself;
        // commitAllowingStateLoss keeps a late click after the state was saved from throwing.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void onSettingsClicked() {
        // The stream stops while the settings pages are on top; the session stays for them.
        controller.stopPlaybackStreamsForPageSwitch();
        // Added over this page on the activity's content container with a back-stack entry, so
        // this view stays in place and refreshAfterChildPageReturn can reload it when the settings
        // page pops.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, RecordingSettingsFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void onCaptureClicked() {
        Camera camera = manager.getSession().getCamera();
        int channel = manager.getSession().getPlaybackChannel();
        // A snapshot needs a camera, a non-negative playback channel and a stream the controller
        // last reported as PLAYING; any of these missing gives the failure toast.
        if (camera == null || channel < 0 || playState != PlaybackPlayState.PLAYING) {
            ToastUtils.showToast(getString(R.string.toast_photo_fail));
            return;
        }
        File folder = galleryFolder();
        // Creates the per-user picture folder on demand; capture fails only when the folder is
        // still missing after mkdirs.
        if (!folder.exists() && !folder.mkdirs()) {
            ToastUtils.showToast(getString(R.string.toast_photo_fail));
            return;
        }
        // The file is named by the current time in milliseconds, so consecutive captures get
        // distinct names unless they fall in the same millisecond.
        camera.TK_setSnapshot(channel, new File(folder, System.currentTimeMillis() + ".jpg").getAbsolutePath());
        ToastUtils.showToast(getString(R.string.toast_photo_success));
    }

    public void onMuteClicked() {
        // The current mute state is read back from the controller and inverted, so the button
        // always follows the controller; when muted the button is selected and drawn at half
        // opacity.
        boolean muted = !controller.isPlaybackAudioMuted();
        controller.setPlaybackAudioMuted(muted);
        playbackMute.setSelected(muted);
        playbackMute.setAlpha(muted ? 0.5f : 1f);
    }

    public void onDownloadClicked() {
        if (selectedEvent == null) {
            ToastUtils.showToast(getString(R.string.playback_select_event));
            return;
        }
        controller.downloadEvent(selectedEvent);
    }

    public void onDeleteClicked() {
        if (selectedEvent == null) {
            ToastUtils.showToast(getString(R.string.playback_select_event));
            return;
        }
        // The event is captured now so the dialog deletes the one whose time it shows, even if the
        // selection changes while the dialog is open.
        final PlaybackEvent event = selectedEvent;
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.playback_delete_title)
                .setMessage(eventTimeFormat.format(event.startTimeMillis))
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.label_btn_delete, (dialog, which) -> controller.deleteEvent(event))
                .show();
    }

    public void onStopClicked() {
        controller.stopPlayback();
    }

    /** Pauses or resumes the stream (play-control command 0 toggles it on the device). */
    public void onPauseClicked() {
        controller.pausePlayback();
    }

    public void onAlbumClicked() {
        Intent intent = new Intent(requireActivity(), GalleryActivity.class);
        intent.putExtra("mid", mid());
        startActivity(intent);
    }

    public void onScaleClicked(View view) {
        // Maps the tapped label to minutes; any view other than the 60, 30, 15 and 5 labels yields
        // 10.
        int minutes = view == playbackScale60 ? 60 : view == playbackScale30 ? 30
                : view == playbackScale15 ? 15 : view == playbackScale5 ? 5 : 10;
        playbackTimelineView.setScaleMinutes(minutes);
        highlight((TextView) view, playbackScale60, playbackScale30, playbackScale15, playbackScale10, playbackScale5);
    }

    /** Previous / next day step the selected day (never past today); the day text opens the calendar. */
    public void onDateClicked(View view) {
        // Previous day has no lower bound. Next day is accepted only when it is not after today's
        // midnight: from yesterday it moves to today, from today it does nothing.
        if (view.getId() == R.id.playback_previous_day) {
            Calendar day = (Calendar) selectedDate.clone();
            day.add(Calendar.DATE, -1);
            selectDate(day);
        } else if (view.getId() == R.id.playback_next_day) {
            Calendar day = (Calendar) selectedDate.clone();
            day.add(Calendar.DATE, 1);
            if (!day.after(startOfDay(Calendar.getInstance()))) {
                selectDate(day);
            }
        } else {
            showCalendar();
        }
    }

    public void onSpeedClicked() {
        playbackSpeedPanel.setVisibility(playbackSpeedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onSpeedValueClicked(View view) {
        // Any view other than the 8×, 4× and 2× labels yields speed 1; the panel closes and the
        // label text and highlight follow the new value.
        int value = view == playbackSpeed8 ? 8 : view == playbackSpeed4 ? 4 : view == playbackSpeed2 ? 2 : 1;
        playbackSpeedPanel.setVisibility(View.GONE);
        speed = value;
        controller.setPlaybackSpeed(value);
        updateSpeedViews();
    }

    public void onFullscreenClicked() {
        if (playbackFullscreenOverlay.getVisibility() == View.VISIBLE) {
            return;
        }
        // The monitor view itself is moved into the overlay rather than recreated, so the manager
        // keeps drawing into the same monitor it was given in initDatas.
        monitorParent = (ViewGroup) playbackVideoMonitor.getParent();
        monitorIndex = monitorParent.indexOfChild(playbackVideoMonitor);
        monitorParams = playbackVideoMonitor.getLayoutParams();
        monitorParent.removeView(playbackVideoMonitor);
        playbackFullscreenOverlay.addView(playbackVideoMonitor, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playbackFullscreenOverlay.setVisibility(View.VISIBLE);
    }

    public void onFullscreenCloseClicked() {
        // Without a saved parent the monitor was never moved, so only the overlay is hidden.
        if (monitorParent == null) {
            playbackFullscreenOverlay.setVisibility(View.GONE);
            return;
        }
        playbackFullscreenOverlay.removeView(playbackVideoMonitor);
        monitorParent.addView(playbackVideoMonitor, monitorIndex, monitorParams);
        // Cleared so that a second close does not try to add the monitor to its parent again.
        monitorParent = null;
        playbackFullscreenOverlay.setVisibility(View.GONE);
    }

    public void onCalendarCancelClicked() {
        playbackCalendarOverlay.setVisibility(View.GONE);
    }

    public void onCalendarTodayClicked() {
        playbackCalendarOverlay.setVisibility(View.GONE);
        // selectDate turns this current time into today's midnight before loading.
        selectDate(Calendar.getInstance());
    }

    // ---- TutkPlaybackController.Observer ----

    @Override
    public void onEventLoadStateChanged(PlaybackEventLoadState state, List<PlaybackEvent> loaded, String message) {
        if (!isAdded() || playbackEventList == null) {
            return;
        }
        // LOADING leaves the current rows and timeline in place until a final state arrives.
        if (state == PlaybackEventLoadState.LOADING) {
            return;
        }
        // Any final state replaces the list: LOADED fills it, while FAILED or a null list leaves
        // it empty and shows the empty tip.
        events.clear();
        if (state == PlaybackEventLoadState.LOADED && loaded != null) {
            events.addAll(loaded);
        }
        // The selection is dropped when no new event has its start time, so download and delete
        // cannot act on an event that is no longer listed.
        if (selectedEvent != null && !containsEvent(selectedEvent)) {
            selectedEvent = null;
        }
        // The timeline receives a copy, so later clears of events do not change what it draws.
        playbackTimelineView.setEvents(new ArrayList<>(events), selectedDate);
        showEventRows();
        playbackEmptyTip.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        if (state == PlaybackEventLoadState.FAILED && message != null) {
            Log.w(TAG, "event list failed " + message);
            ToastUtils.showToast(getString(R.string.playback_load_failed));
        }
    }

    @Override
    public void onPlayStateChanged(PlaybackPlayState state, PlaybackEvent event, String message) {
        // Stored before the isAdded check, so playState stays current even while the view is gone.
        playState = state;
        if (!isAdded() || playbackEventList == null) {
            return;
        }
        if (state == PlaybackPlayState.PLAYING && event != null) {
            selectEvent(event);
            // The timeline scrolls to the start of the event that began playing.
            playbackTimelineView.scrollToTime(event.startTimeMillis);
        } else if (state == PlaybackPlayState.FAILED) {
            ToastUtils.showToast(getString(R.string.playback_play_failed));
        }
        // Any state other than PLAYING or STARTING resets the speed shown to 1×; for example, a
        // failure while playing at 4× leaves the label at 1×.
        if (state != PlaybackPlayState.PLAYING && state != PlaybackPlayState.STARTING) {
            speed = 1;
            updateSpeedViews();
        }
    }

    @Override
    public void onDownloadStateChanged(PlaybackDownloadState state, PlaybackEvent event, String message, int progress) {
        if (!isAdded() || playbackDownload == null) {
            return;
        }
        // The download button is disabled while a download is requesting, starting or running, and
        // enabled for every other state.
        playbackDownload.setEnabled(state != PlaybackDownloadState.REQUESTING
                && state != PlaybackDownloadState.STARTING && state != PlaybackDownloadState.DOWNLOADING);
        if (state == PlaybackDownloadState.COMPLETED) {
            ToastUtils.showToast(getString(R.string.playback_download_done));
        } else if (state == PlaybackDownloadState.FAILED) {
            // The controller's own messages are shown as they are (already downloaded, busy);
            // its error codes get the plain failure text.
            ToastUtils.showToast(message != null && !message.startsWith("ERR_")
                    ? message : getString(R.string.playback_download_failed));
        }
    }

    @Override
    public void onDeleteStateChanged(PlaybackDeleteState state, PlaybackEvent event, String message) {
        if (!isAdded() || playbackDelete == null) {
            return;
        }
        // A completed delete clears the selection; the row list itself changes only when the
        // controller next reports an event load.
        if (state == PlaybackDeleteState.COMPLETED) {
            selectedEvent = null;
            ToastUtils.showToast(getString(R.string.playback_deleted));
        } else if (state == PlaybackDeleteState.FAILED) {
            ToastUtils.showToast(getString(R.string.playback_delete_failed));
        }
    }

    @Override
    public void onDestroyView() {
        // controller is only set in initDatas, so this check covers a view destroyed before that
        // ran; the teardown mirrors initDatas: observer, keep-alive, monitor, then the owner's
        // session.
        if (controller != null) {
            controller.removeObserver(this);
            controller.setPlaybackKeepAliveEnabled(false);
            manager.setVideoMonitor(null);
            manager.releaseCurrentDeviceSession(SESSION_OWNER);
        }
        super.onDestroyView();
    }

    // ---- views ----

    private void showEventRows() {
        // Rows are rebuilt from scratch on every selection change; padding values are raw pixels,
        // not dp.
        playbackEventList.removeAllViews();
        for (final PlaybackEvent event : events) {
            TextView row = new TextView(requireContext());
            // Row text is start time plus duration, for example "08:15:30  42s".
            row.setText(eventTimeFormat.format(event.startTimeMillis) + "  " + event.durationSeconds + "s");
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(24, 16, 24, 16);
            row.setSelected(event == selectedEvent);
            row.setBackgroundColor(event == selectedEvent ? Color.parseColor("#FFE0E0E0") : Color.TRANSPARENT);
            // A tap selects the row at once and asks the controller to play it; onPlayStateChanged
            // selects it again when PLAYING arrives.
            row.setOnClickListener(v -> {
                selectEvent(event);
                controller.playEvent(event);
            });
            playbackEventList.addView(row);
        }
    }

    private void selectEvent(PlaybackEvent event) {
        PlaybackEvent match = event;
        // There is no break, so the last event with the same start time wins; with no match, the
        // given object itself is selected.
        for (PlaybackEvent known : events) {
            if (known.startTimeMillis == event.startTimeMillis) {
                match = known;
            }
        }
        selectedEvent = match;
        showEventRows();
    }

    private boolean containsEvent(PlaybackEvent event) {
        for (PlaybackEvent known : events) {
            if (known.startTimeMillis == event.startTimeMillis) {
                return true;
            }
        }
        return false;
    }

    private void selectDate(Calendar day) {
        selectedDate = startOfDay(day);
        selectedEvent = null;
        updateDateViews();
        // The running stream is stopped before the new day's list is requested, so playback never
        // continues on a day that is no longer shown.
        controller.stopPlaybackStreamsForPageSwitch();
        controller.loadEventsForDate(selectedDate);
    }

    private void updateDateViews() {
        // Only true when selectedDate is today's midnight; the next-day button is then disabled
        // and faded to 0.4 alpha.
        boolean today = selectedDate.equals(startOfDay(Calendar.getInstance()));
        playbackToday.setText(today ? getString(R.string.label_playback_today) : dayFormat.format(selectedDate.getTime()));
        playbackNextDay.setEnabled(!today);
        playbackNextDay.setAlpha(today ? 0.4f : 1f);
    }

    private void updateSpeedViews() {
        playbackSpeed.setText(speed + "×");
        highlight(speed == 8 ? playbackSpeed8 : speed == 4 ? playbackSpeed4 : speed == 2 ? playbackSpeed2 : playbackSpeed1,
                playbackSpeed1, playbackSpeed2, playbackSpeed4, playbackSpeed8);
    }

    /**
     * Marks exactly one of the given views as selected and coloured; the rest turn dark grey.
     */
    private void highlight(TextView chosen, TextView... all) {
        for (TextView view : all) {
            view.setSelected(view == chosen);
            view.setTextColor(view == chosen ? Color.parseColor("#FF3D7EFF") : Color.DKGRAY);
        }
    }

    /** A month grid of the selected day's month; days up to today can be picked. */
    private void showCalendar() {
        playbackCalendarGrid.removeAllViews();
        playbackCalendarGrid.setColumnCount(7);
        Calendar first = (Calendar) selectedDate.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        playbackCalendarTitle.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(first.getTime()));
        Calendar today = startOfDay(Calendar.getInstance());
        // Blank cells shift the first day under its weekday, with Sunday in the first column:
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets three blanks.
        for (int i = 1; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            playbackCalendarGrid.addView(new TextView(requireContext()));
        }
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int dayOfMonth = 1; dayOfMonth <= days; dayOfMonth++) {
            final Calendar day = (Calendar) first.clone();
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            TextView cell = new TextView(requireContext());
            cell.setText(String.valueOf(dayOfMonth));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 12, 8, 12);
            // Days after today are disabled and faded; today and earlier days can be picked.
            boolean pickable = !day.after(today);
            cell.setEnabled(pickable);
            cell.setAlpha(pickable ? 1f : 0.4f);
            // day is cloned from selectedDate and keeps its midnight time, so equals matches
            // exactly the selected day.
            if (day.equals(selectedDate)) {
                cell.setTextColor(Color.parseColor("#FF3D7EFF"));
            }
            cell.setOnClickListener(v -> {
                playbackCalendarOverlay.setVisibility(View.GONE);
                selectDate(day);
            });
            playbackCalendarGrid.addView(cell);
        }
        playbackCalendarOverlay.setVisibility(View.VISIBLE);
    }

    private File galleryFolder() {
        // Captures go to a per-user subfolder of the cached picture path, keyed by mid().
        return new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid());
    }

    private String mid() {
        LoginBean bean = Utils.getLoginNews();
        // When no user is logged in, "playback" is used as the folder name and as the gallery's
        // mid.
        return bean != null && bean.data != null && !TextUtils.isEmpty(bean.data.mid) ? bean.data.mid : "playback";
    }

    private static Calendar startOfDay(Calendar day) {
        // Works on a clone, so the caller's Calendar, for example selectedDate in onDateClicked,
        // is never changed.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }
}
