/*
 * Shows the SD card status, free space and total space, and offers a format action. initDatas
 * takes the shared storage controller from TutkPlaybackManager, registers this fragment as an
 * observer and asks for fresh info. The controller then calls onStorageInfoChanged, which rewrites
 * the three text views. onDestroyView unregisters the fragment, so updates stop once the view is
 * torn down. The fragment has no presenter.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.tutk.playback.SdStorageController;
import com.belmeVex.com.tutk.playback.TutkPlaybackManager;
import com.belmeVex.com.utils.ToastUtils;

import java.util.Locale;

public class StorageManagementFragment extends BaseFragment implements SdStorageController.Observer {

    @BindView(R.id.storage_status_text)
    TextView storageStatusText;

    @BindView(R.id.storage_remaining_capacity)
    TextView storageRemainingCapacity;

    @BindView(R.id.storage_total_capacity)
    TextView storageTotalCapacity;

    /**
     * This is null until initDatas runs, which is why the format callback and onDestroyView check
     * it first.
     */
    private SdStorageController storageController;

    public static StorageManagementFragment newInstance() {
        return new StorageManagementFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_storage_management;
    }

    @Override
    protected void initViews(View view) {
        PlaybackLayoutInsets.applyStatusBarTopPadding(view);
    }

    @Override
    protected void initDatas() {
        storageController = TutkPlaybackManager.getInstance().getStorageController();
        storageController.addObserver(this);
        // The observer is registered before the request, so a reply delivered to observers reaches
        // this fragment.
        storageController.requestStorageInfo();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    @OnClick(R.id.storage_management_back)
    public void onBackClicked() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.format_sd_card_row)
    public void onFormatClicked() {
        // Formatting starts only after the user confirms, and Cancel does nothing.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.storage_format_dialog_title)
                .setMessage(R.string.storage_format_dialog_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (storageController != null) {
                        storageController.formatSdCard();
                    }
                })
                .show();
    }

    @Override
    public void onStorageInfoChanged(int status, int freeSdSpaceMb, int totalSdSpaceMb,
                                     boolean formatting, String errorMessage) {
        // Callbacks can arrive when the fragment is not attached, when getString and the bound
        // views can't be used, so those callbacks are dropped.
        if (!isAdded()) {
            return;
        }
        // While the card is formatting, that message replaces the status-code text, but the
        // capacities are still updated.
        if (formatting) {
            storageStatusText.setText(R.string.storage_formatting);
        } else {
            storageStatusText.setText(statusText(status));
        }
        storageRemainingCapacity.setText(getString(R.string.storage_remaining_format, formatMb(freeSdSpaceMb)));
        storageTotalCapacity.setText(getString(R.string.storage_total_format, formatMb(totalSdSpaceMb)));
        // Only the presence of an error is reported: a generic load-failed toast is shown, and
        // errorMessage itself is never displayed.
        if (errorMessage != null) {
            ToastUtils.showToast(getString(R.string.playback_load_failed));
        }
    }

    @Override
    public void onDestroyView() {
        if (storageController != null) {
            storageController.removeObserver(this);
        }
        super.onDestroyView();
    }

    // SD card state codes: 2 good, 1 no card, 0 abnormal
    private String statusText(int status) {
        if (status == 2) {
            return getString(R.string.storage_status_good);
        }
        if (status == 1) {
            return getString(R.string.storage_status_no_sd_card);
        }
        if (status == 0) {
            return getString(R.string.storage_status_abnormal);
        }
        return getString(R.string.storage_status_unknown);
    }

    /**
     * Converts megabytes for display. Zero or a negative value gives "0 MB", and a value below
     * 1024 stays in MB, so 500 gives "500 MB". Otherwise the value is divided by 1024 and shown to
     * two decimals, so 1536 gives "1.50 GB". The default locale can change the decimal separator.
     */
    private String formatMb(int value) {
        if (value <= 0) {
            return "0 MB";
        }
        if (value >= 1024) {
            return String.format(Locale.getDefault(), "%.2f GB", value / 1024f);
        }
        return String.format(Locale.getDefault(), "%d MB", value);
    }
}
