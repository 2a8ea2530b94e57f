/*
 * Screen for choosing between event recording (ALAM) and persistent recording (FULLTIME). It
 * shares the recording controller held by the TutkPlaybackManager singleton. It observes the
 * controller from initDatas until onDestroyView, so it reflects state changes made elsewhere. A
 * tap sends the new mode to the controller and sets awaitingModeApply; the page then closes only
 * when the controller later reports IDLE while that flag is set. A FAILED report clears the flag
 * and shows a toast instead.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;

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

public class RecordingModeFragment extends BaseFragment implements PlaybackRecordingController.Observer {

    /**
     * Only the event row has a checkmark view; persistent mode is shown by hiding it.
     */
    @BindView(R.id.event_recording_checked)
    View eventRecordingChecked;

    private PlaybackRecordingController recordingController;
    /**
     * True from a tap until the controller reports IDLE or FAILED; it stops IDLE reports that this
     * page didn't trigger from closing it.
     */
    private boolean awaitingModeApply;

    public static RecordingModeFragment newInstance() {
        return new RecordingModeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recording_mode;
    }

    @Override
    protected void initViews(View view) {
        PlaybackLayoutInsets.applyStatusBarTopPadding(view);
    }

    @Override
    protected void initDatas() {
        recordingController = TutkPlaybackManager.getInstance().getRecordingController();
        recordingController.addObserver(this);
        // Shows the mode the controller already holds, without waiting for a callback.
        updateChecked(recordingController.getRecordingMode());
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    @OnClick(R.id.recording_mode_back)
    public void onBackClicked() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick({R.id.event_recording_row, R.id.persistent_recording_row})
    public void onRecordingModeClicked(View view) {
        // Null until initDatas has run, so taps before that do nothing.
        if (recordingController == null) {
            return;
        }
        if (view.getId() == R.id.event_recording_row) {
            awaitingModeApply = true;
            recordingController.setRecordingMode(RecordingMode.ALAM);
        } else if (view.getId() == R.id.persistent_recording_row) {
            awaitingModeApply = true;
            recordingController.setRecordingMode(RecordingMode.FULLTIME);
        }
    }

    @Override
    public void onRecordingStateChanged(RecordingSettingState state,
                                        boolean supported,
                                        RecordingMode mode,
                                        String message) {
        // Callbacks can arrive after the fragment is detached; touching views or requireActivity
        // then would fail.
        if (!isAdded()) {
            return;
        }
        updateChecked(mode);
        // A successful apply returns to the previous page. Other states, such as a FAILED report
        // with no message, only refresh the checkmark and leave the flag set.
        if (state == RecordingSettingState.IDLE && awaitingModeApply) {
            awaitingModeApply = false;
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (state == RecordingSettingState.FAILED && message != null) {
            awaitingModeApply = false;
            ToastUtils.showToast(getString(R.string.playback_load_failed));
        }
    }

    @Override
    public void onDestroyView() {
        if (recordingController != null) {
            // Removing the observer here stops the shared controller from calling into views that
            // no longer exist.
            recordingController.removeObserver(this);
        }
        super.onDestroyView();
    }

    private void updateChecked(RecordingMode mode) {
        eventRecordingChecked.setVisibility(mode == RecordingMode.ALAM ? View.VISIBLE : View.INVISIBLE);
    }
}
