/*
 * Recording settings page showing whether SD-card recording is on and which recording mode is set,
 * with entries that open the mode and storage pages. It observes the controller shared through
 * TutkPlaybackManager and asks it for fresh settings on init; every displayed value comes from
 * observer callbacks, not from the taps themselves. The mode and storage pages are added over this
 * one on the back stack. Going back pops this page and then asks the playback screen to refresh.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.tutk.RecordingMode;
import com.belmeVex.com.tutk.playback.PlaybackRecordingController;
import com.belmeVex.com.tutk.playback.RecordingSettingState;
import com.belmeVex.com.tutk.playback.TutkPlaybackManager;
import com.belmeVex.com.utils.ToastUtils;

public class RecordingSettingsFragment extends BaseFragment implements PlaybackRecordingController.Observer {

    @BindView(R.id.recording_enabled_switch)
    FrameLayout recordingEnabledSwitch;

    @BindView(R.id.loop_recording_switch)
    FrameLayout loopRecordingSwitch;

    @BindView(R.id.recording_mode_value)
    TextView recordingModeValue;

    private PlaybackRecordingController recordingController;

    public static RecordingSettingsFragment newInstance() {
        return new RecordingSettingsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recording_settings;
    }

    @Override
    protected void initViews(View view) {
        PlaybackLayoutInsets.applyStatusBarTopPadding(view);
    }

    @Override
    protected void initDatas() {
        recordingController = TutkPlaybackManager.getInstance().getRecordingController();
        recordingController.addObserver(this);
        // The switch and mode label stay as the layout sets them until this request produces a
        // callback.
        recordingController.requestRecordingSettings();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    /**
     * The playback fragment is looked up before popping, while this fragment is still attached and
     * requireActivity is valid. The refresh is posted on this page's view 120 ms later, so it runs
     * after the pop has been carried out.
     */
    @OnClick(R.id.recording_settings_back)
    public void onBackClicked() {
        PlaybackFragment playbackFragment = findPlaybackFragment();
        requireActivity().getSupportFragmentManager().popBackStack();
        requireView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playbackFragment != null) {
                    playbackFragment.refreshAfterChildPageReturn();
                }
            }
        }, 120);
    }

    @OnClick({R.id.recording_enabled_switch, R.id.recording_enabled_switch_touch_area})
    public void onRecordingSwitchClicked() {
        if (recordingController != null) {
            // Sends the opposite of the controller's current value; the switch image changes only
            // when onRecordingStateChanged reports back.
            recordingController.setSdCardRecordingEnabled(!recordingController.isRecordingEnabled());
        }
    }

    @OnClick({R.id.loop_recording_switch, R.id.loop_recording_switch_touch_area})
    public void onLoopSwitchClicked() {
        // Loop recording has no setting to change; both of its tap targets only show a toast.
        ToastUtils.showToast(getString(R.string.loop_recording_unsupported));
    }

    @OnClick({R.id.recording_mode_touch_area, R.id.storage_management_touch_area})
    public void onSettingsItemClicked(View view) {
        if (view.getId() == R.id.recording_mode_touch_area) {
            // The page is added rather than replaced, so this page stays under it and is shown
            // again on back; commitAllowingStateLoss avoids an exception if state was already
            // saved.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, RecordingModeFragment.newInstance())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else if (view.getId() == R.id.storage_management_touch_area) {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, StorageManagementFragment.newInstance())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onRecordingStateChanged(RecordingSettingState state,
                                        boolean enabled,
                                        RecordingMode mode,
                                        String message) {
        // Ignores callbacks that arrive once the fragment is no longer attached, because view and
        // resource calls would fail.
        if (!isAdded()) {
            return;
        }
        updateSwitch(recordingEnabledSwitch, enabled);
        // Any mode other than ALAM is labelled as persistent.
        recordingModeValue.setText(mode == RecordingMode.ALAM
                ? R.string.recording_mode_event_short : R.string.recording_mode_persistent_short);
        if (state == RecordingSettingState.FAILED && message != null) {
            ToastUtils.showToast(getString(R.string.playback_load_failed));
        }
    }

    @Override
    public void onDestroyView() {
        if (recordingController != null) {
            recordingController.removeObserver(this);
        }
        super.onDestroyView();
    }

    /**
     * On and off are shown only by swapping the background drawable of the switch container.
     */
    private void updateSwitch(FrameLayout view, boolean enabled) {
        view.setBackgroundResource(enabled
                ? R.drawable.playback_icon_19
                : R.drawable.playback_icon_18);
    }

    /**
     * Searches only this activity's top-level fragments and returns the first PlaybackFragment, or
     * null if there is none; the back handler allows for null.
     */
    private PlaybackFragment findPlaybackFragment() {
        for (Fragment fragment : requireActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaybackFragment) {
                return (PlaybackFragment) fragment;
            }
        }
        return null;
    }
}
