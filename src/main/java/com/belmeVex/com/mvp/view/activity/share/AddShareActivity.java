/*
 * Lets the user share one device with another account. Typing an account enables search, and a
 * presenter search fills in the found user and shows the remark field. Confirming sends the
 * add-share request with the device number from the intent, the found user's mid and the logged-in
 * mid. Below the form, this device's earlier outgoing shares are fetched once on create, and
 * dialogs let the user edit a share's remark or delete it. A second tab hosts a reception
 * fragment. Presenter results come back through the contract callbacks, which close the loading
 * dialog, clear in-flight flags and update the screen.
 */
package com.belmeVex.com.mvp.view.activity.share;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.databinding.ActivityAddShareBinding;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.AddShareContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.SearchUserModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.persenter.AddSharePresenter;
import com.belmeVex.com.mvp.view.fragment.share.ShareReceptionFragment;
import com.belmeVex.com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fill in account to search, confirm to share
 */
public class AddShareActivity extends BaseActivity<AddShareContract.View, AddShareContract.Presenter>
        implements AddShareContract.View, View.OnClickListener {

    /**
     * Font file loaded from the app assets for the title in initView; it must exist there, because
     * createFromAsset fails when the asset is missing.
     */
    private static final String PINGFANG_MEDIUM_ASSET = "pingfang_medium.ttf";

    /**
     * Inflated in onCreate; every view access in this class assumes onCreate has already run.
     */
    private ActivityAddShareBinding binding;
    /**
     * Device being shared, read from the "deviceNo" intent extra; it also filters the sent-share
     * list down to this device's records.
     */
    private String deviceNo;
    /**
     * Logged-in user's mid, parsed from stored login JSON; it stays null when nothing is stored,
     * and then the sent-share list is never requested.
     */
    private String mid;
    private LoginBean loginBean;
    /**
     * User returned by the last successful search; doConfirm does nothing while it is null, and
     * going back from the result step clears it.
     */
    private SearchUserModel.UserData currentUser;
    /**
     * Intent extra that defaults to true when absent; when false, tapping the share tab only shows
     * a toast.
     */
    private boolean canShare = true;
    /**
     * Set when a delete request is sent and cleared in the success callback, showError or
     * inTokenError; while set, the delete dialog does not open, so a double tap cannot send two
     * deletes.
     */
    private boolean isDeletingSentShare;
    /**
     * Same guard as the delete flag, but for remark updates; it is cleared in onShareRemarkSuccess
     * or showError.
     */
    private boolean isUpdatingShareRemark;
    private ShareReceptionFragment receptionFragment;
    /**
     * Backing list for SentShareAdapter; it holds only this device's records that are not marked
     * deleted, as filtered in onSentShareListSuccess.
     */
    private final List<ShareDeviceModel.ShareData> sentShareRecords = new ArrayList<>();
    private SentShareAdapter sentShareAdapter;

    /**
     * onBackPressed treats SEARCH_RESULT and REMARK as the steps that lead back to INPUT instead
     * of closing the screen.
     */
    private enum Step {
        INPUT,
        SEARCH_RESULT,
        REMARK,
        CONFIRM
    }

    /**
     * Starts at INPUT; onSearchSuccess moves it to SEARCH_RESULT and onBackPressed resets it.
     */
    private Step currentStep = Step.INPUT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_share;
    }

    @Override
    protected AddShareContract.Presenter initPresenter() {
        // The presenter is attached to this activity as its view, so its results arrive in the
        // contract callbacks further down.
        mPresenter = new AddSharePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas(){

    }

    /**
     * Order matters here: initData must set mid before the sent-share list is requested, and
     * initView must create the adapter before that request's callback can touch it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        deviceNo = getIntent().getStringExtra("deviceNo");
        // Defaults to true, so callers that omit the extra get a shareable device.
        canShare = getIntent().getBooleanExtra("canShare", true);

        initData();
        initView();
        // Skipped when no login is stored, which leaves the sent-share list empty.
        if (!TextUtils.isEmpty(mid)) {
            mPresenter.getSentShareList(this, mid);
        }

        // Posted to the root view's queue, so the tab switch and its synchronous fragment commit
        // run after onCreate returns rather than inside it.
        if ("reception".equals(getIntent().getStringExtra("initialTab"))) {
            binding.getRoot().post(this::showReceptionTab);
        }
    }

    /**
     * Reads the "user" string from the default MMKV store and parses it with Gson; an empty value,
     * or a bean without data, leaves loginBean or mid null.
     */
    private void initData() {
        String loginData = MMKVHelper.getInstance().getDefault().decodeString("user");
        if (!TextUtils.isEmpty(loginData)) {
            loginBean = new Gson().fromJson(loginData, LoginBean.class);
            if (loginBean != null && loginBean.data != null) {
                mid = loginBean.data.mid;
            }
        }
    }

    private void initView() {
        Typeface tf = Typeface.createFromAsset(getAssets(), PINGFANG_MEDIUM_ASSET);
        binding.tvTitle.setTypeface(tf);

        // Back button and tabs
        binding.ivBack.setOnClickListener(this);
        binding.tvTabReception.setOnClickListener(this);
        binding.tvTabShare.setOnClickListener(this);
        // The share tab starts out selected; showReceptionTab and showShareTab swap this selection
        // along with the tab text colors.
        binding.tvTabShare.setSelected(true);

        // Search button
        binding.btnSearch.setOnClickListener(this);

        // Confirm button
        binding.btnConfirm.setOnClickListener(this);

        // The adapter reads sentShareRecords directly, so it shows nothing until
        // onSentShareListSuccess fills the list.
        binding.recyclerSentShares.setLayoutManager(new LinearLayoutManager(this));
        sentShareAdapter = new SentShareAdapter();
        binding.recyclerSentShares.setAdapter(sentShareAdapter);

        // Account input change listener
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the search button tracks whether the trimmed account
                // is empty.
                updateSearchButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Remark input change listener
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-runs on each remark change, although updateConfirmButton enables the button
                // unconditionally.
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Initial button state
        updateSearchButton();
    }

    /**
     * Enables and restyles the search button only when the trimmed account is non-empty;
     * whitespace-only input such as "  " counts as empty and gets the gray, disabled look.
     */
    private void updateSearchButton() {
        String account = binding.etAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            binding.btnSearch.setEnabled(true);
            binding.btnSearch.setBackgroundResource(R.drawable.button_bg_long3x);
            binding.btnSearch.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.btnSearch.setEnabled(false);
            binding.btnSearch.setBackgroundResource(R.drawable.bg_gray_round);
            binding.btnSearch.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Enables the confirm button whatever the remark holds; the remark length is checked later in
     * doConfirm.
     */
    private void updateConfirmButton() {
        String remark = binding.etRemark.getText().toString().trim();
        binding.btnConfirm.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_tab_reception) {
            showReceptionTab();
        } else if (id == R.id.tv_tab_share) {
            // The share tab is blocked only through this click; the reception tab stays reachable
            // either way.
            if (!canShare) {
                ToastUtils.showToast("This device cannot be shared");
                return;
            }
            showShareTab();
        } else if (id == R.id.btn_search) {
            doSearch();
        } else if (id == R.id.btn_confirm) {
            doConfirm();
        }
    }

    /**
     * Sends the trimmed account text together with mid to the presenter; the loading dialog opened
     * here is closed by onSearchSuccess or by showError.
     */
    private void doSearch() {
        String searchContent = binding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtils.showToast("请输入账号");
            return;
        }
        // Hide keyboard
        hideKeyboard();
        showDialog();
        mPresenter.searchUser(this, searchContent, mid);
    }

    /**
     * Skipped when nothing has focus, because the window token comes from the focused view.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The remark is optional. A trimmed remark longer than 14 characters, say 15, is rejected with
     * a toast before any request is sent; 14 or fewer, or an empty one, is passed to addShare as
     * is.
     */
    private void doConfirm() {
        if (currentUser == null) return;
        String remark = binding.etRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark) && remark.length() > 14) {
            ToastUtils.showToast(R.string.share_note_length_hint);
            return;
        }
        showDialog();
        mPresenter.addShare(this, deviceNo, currentUser.getMid(), mid, remark);
    }

    /**
     * Hides the share content and shows the reception container. The fragment is created and
     * committed synchronously the first time; later visits call refresh on the existing instance.
     */
    private void showReceptionTab() {
        binding.contentContainer.setVisibility(View.GONE);
        binding.layoutReceptionContainer.setVisibility(View.VISIBLE);
        binding.tvTabShare.setSelected(false);
        binding.tvTabShare.setTextColor(getResources().getColor(R.color.themeColor));
        binding.tvTabReception.setSelected(true);
        binding.tvTabReception.setTextColor(getResources().getColor(R.color.white));
        if (receptionFragment == null) {
            receptionFragment = new ShareReceptionFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_reception_container, receptionFragment)
                    .commitNow();
        } else {
            receptionFragment.refresh();
        }
    }

    /**
     * Reverses showReceptionTab's visibility and tab styling; the reception fragment stays
     * attached.
     */
    private void showShareTab() {
        binding.layoutReceptionContainer.setVisibility(View.GONE);
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.tvTabShare.setSelected(true);
        binding.tvTabShare.setTextColor(getResources().getColor(R.color.white));
        binding.tvTabReception.setSelected(false);
        binding.tvTabReception.setTextColor(getResources().getColor(R.color.themeColor));
    }

    /**
     * Ignored while a delete is in flight or when the record has no id. The in-flight flag is set
     * only once the user confirms, so cancelling leaves it clear.
     */
    private void showDeleteSentShareConfirmDialog(ShareDeviceModel.ShareData shareData) {
        if (isDeletingSentShare || shareData == null || TextUtils.isEmpty(shareData.getId())) return;
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_sent_delete_title)
                .setMessage(R.string.share_sent_delete_message)
                .setPositiveButton(R.string.dialog_sure, (dialog, which) -> {
                    isDeletingSentShare = true;
                    showDialog();
                    mPresenter.deleteSentShare(this, shareData.getId(), shareData.getDeviceNo(), mid);
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Builds a single-line field prefilled with the current friend note, with the cursor at the
     * end. The same 14-character limit as doConfirm applies. A note that is too long only shows a
     * toast, and the dialog still closes after the positive button.
     */
    private void showShareRemarkDialog(ShareDeviceModel.ShareData shareData) {
        if (isUpdatingShareRemark || shareData == null || TextUtils.isEmpty(shareData.getId())) return;
        EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setHint(R.string.share_note_length_hint);
        editText.setText(shareData.getFriendNote());
        editText.setSelection(editText.length());
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_user_note_hint)
                .setView(editText)
                .setPositiveButton(R.string.dialog_sure, (dialog, which) -> {
                    String note = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(note) && note.length() > 14) {
                        ToastUtils.showToast(R.string.share_note_length_hint);
                        return;
                    }
                    isUpdatingShareRemark = true;
                    showDialog();
                    mPresenter.updateShareRemark(this, shareData.getId(), mid, note);
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    // ==================== AddShareContract.View ====================

    @Override
    public void onSearchSuccess(SearchUserModel searchUserModel) {
        disMissDialog();
        if (searchUserModel != null && searchUserModel.getData() != null) {
            currentUser = searchUserModel.getData();
            currentStep = Step.SEARCH_RESULT;

            // Hide input layer, show result layer
            binding.layoutInput.setVisibility(View.GONE);
            binding.layoutSentShares.setVisibility(View.GONE);
            binding.layoutResult.setVisibility(View.VISIBLE);

            // Fill user info
            binding.tvUserAccount.setText(currentUser.getAccountnumber());

            // If has nickname, show it
            if (!TextUtils.isEmpty(currentUser.getNickname())) {
                binding.tvUserNickname.setText(currentUser.getNickname());
                binding.tvUserNickname.setVisibility(View.VISIBLE);
            } else {
                binding.tvUserNickname.setVisibility(View.GONE);
            }

            // Show remark input and confirm button
            binding.layoutRemark.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            updateConfirmButton();
        } else {
            ToastUtils.showToast("用户不存在");
        }
    }

    @Override
    public void onAddShareSuccess(Base base) {
        disMissDialog();
        ToastUtils.showToast("分享成功");
        finish();
    }

    @Override
    public void onShareRemarkSuccess(Base data, String shareId, String remark) {
        isUpdatingShareRemark = false;
        disMissDialog();
        for (int i = 0; i < sentShareRecords.size(); i++) {
            ShareDeviceModel.ShareData shareData = sentShareRecords.get(i);
            if (shareId.equals(shareData.getId())) {
                shareData.setFriendNote(remark);
                sentShareAdapter.notifyItemChanged(i);
                break;
            }
        }
        ToastUtils.showToast(R.string.share_remark_success);
    }

    @Override
    public void onDeleteSentShareSuccess(Base data, String shareId) {
        isDeletingSentShare = false;
        disMissDialog();
        for (int i = 0; i < sentShareRecords.size(); i++) {
            if (shareId.equals(sentShareRecords.get(i).getId())) {
                sentShareRecords.remove(i);
                sentShareAdapter.notifyItemRemoved(i);
                break;
            }
        }
        updateSentShareEmptyState();
        ToastUtils.showToast(R.string.share_sent_delete_success);
    }

    @Override
    public void onSentShareListSuccess(ShareDeviceModel data) {
        sentShareRecords.clear();
        if (data != null && data.getData() != null) {
            for (ShareDeviceModel.ShareData shareData : data.getData()) {
                if (shareData == null || !deviceNo.equals(shareData.getDeviceNo())) {
                    continue;
                }
                if (shareData.getIsDeleted() != null && shareData.getIsDeleted() != 0) {
                    continue;
                }
                sentShareRecords.add(shareData);
            }
        }
        sentShareAdapter.notifyDataSetChanged();
        updateSentShareEmptyState();
    }

    @Override
    public void showError(int code, String message) {
        boolean deleteFailed = isDeletingSentShare;
        isDeletingSentShare = false;
        isUpdatingShareRemark = false;
        disMissDialog();
        if (TextUtils.isEmpty(message) && deleteFailed) {
            ToastUtils.showToast(R.string.share_sent_delete_failed);
            return;
        }
        ToastUtils.showToast(TextUtils.isEmpty(message) ? "分享失败，请稍后重试" : message);
    }

    @Override
    public void inTokenError() {
        isDeletingSentShare = false;
        disMissDialog();
        reStartLogin();
    }

    // ==================== Activity lifecycle ====================

    @Override
    public void onBackPressed() {
        if (currentStep == Step.SEARCH_RESULT || currentStep == Step.REMARK) {
            // Return to input step
            currentStep = Step.INPUT;
            binding.layoutInput.setVisibility(View.VISIBLE);
            binding.layoutSentShares.setVisibility(View.VISIBLE);
            binding.layoutResult.setVisibility(View.GONE);
            binding.layoutRemark.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.GONE);
            binding.etRemark.setText("");
            currentUser = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows exactly one of the empty-state text and the list.
     */
    private void updateSentShareEmptyState() {
        boolean empty = sentShareRecords.isEmpty();
        binding.tvSentShareEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerSentShares.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads sentShareRecords directly, so every change to that list must be followed by a notify
     * call.
     */
    private class SentShareAdapter extends RecyclerView.Adapter<SentShareAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sent_share, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The device label falls back from deType to deviceName to deviceNo; the sharer line
            // prefers the friend note, then nickname, account number and mid.
            ShareDeviceModel.ShareData shareData = sentShareRecords.get(position);
            String displayName = firstNonEmpty(shareData.getDeType(), shareData.getDeviceName(), shareData.getDeviceNo());
            holder.tvDeviceName.setText(displayName);
            holder.tvSharer.setText(firstNonEmpty(shareData.getFriendNote(), shareData.getNickName(), shareData.getAccountNumber(), shareData.getMid()));
            bindShareStatus(holder.tvStatus, shareData.getAckState());
            holder.tvNote.setVisibility(View.VISIBLE);
            // Both listeners capture the record itself rather than its position, so the dialogs
            // act on the right record even after removals shift positions.
            holder.tvNote.setOnClickListener(v -> showShareRemarkDialog(shareData));
            holder.tvSetting.setVisibility(View.VISIBLE);
            holder.tvSetting.setText(R.string.share_sent_delete_action);
            holder.tvSetting.setOnClickListener(v -> showDeleteSentShareConfirmDialog(shareData));
            // Glide shows the default avatar while loading and when the load fails or the URL is
            // missing.
            Glide.with(holder.itemView)
                    .load(shareData.getHeadPortrait())
                    .placeholder(R.drawable.account_user_default_avatar3x)
                    .error(R.drawable.account_user_default_avatar3x)
                    .into(holder.ivAvatar);
        }

        @Override
        public int getItemCount() {
            return sentShareRecords.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivAvatar;
            final TextView tvDeviceName;
            final TextView tvSharer;
            final TextView tvStatus;
            final TextView tvNote;
            final TextView tvSetting;

            ViewHolder(View itemView) {
                super(itemView);
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tvDeviceName = itemView.findViewById(R.id.tv_device_name);
                tvSharer = itemView.findViewById(R.id.tv_sharer);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvNote = itemView.findViewById(R.id.tv_note);
                tvSetting = itemView.findViewById(R.id.tv_setting);
            }
        }

        /**
         * Returns the first argument that is neither null nor empty, or "" when all are; for
         * example, (null, "", "A") gives "A".
         */
        private String firstNonEmpty(String... values) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
            return "";
        }

        /**
         * Maps ackState: empty or "0" means pending, "1" accepted and "2" rejected, each with its
         * own fixed color; any other value hides the view. Visibility is reset first because a
         * recycled holder may have been hidden.
         */
        private void bindShareStatus(TextView statusView, String ackState) {
            statusView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(ackState) || "0".equals(ackState)) {
                statusView.setText(R.string.share_sent_status_pending);
                statusView.setTextColor(Color.parseColor("#FF9800"));
            } else if ("1".equals(ackState)) {
                statusView.setText(R.string.share_sent_status_accepted);
                statusView.setTextColor(Color.parseColor("#4CAF50"));
            } else if ("2".equals(ackState)) {
                statusView.setText(R.string.share_sent_status_rejected);
                statusView.setTextColor(Color.parseColor("#F44336"));
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }
}
