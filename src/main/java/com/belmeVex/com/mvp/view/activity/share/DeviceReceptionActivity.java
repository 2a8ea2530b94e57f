/*
 * Shows the device shares the logged-in user has received. From this list the user can accept or
 * reject a pending share, choose whether an accepted device appears on the home page, and remove
 * shares by swiping a row or selecting several at once. onCreate reads the intent extras and the
 * stored user, builds the views, and then asks the presenter for the list. The presenter answers
 * through the ReceptionContract.View callbacks, which refresh dataList and the adapter. dataList,
 * selectedList, isMultiSelectMode and the adapter's checkMap are shared by the activity and its
 * inner adapter, so each change to one must keep the others in step.
 */
package com.belmeVex.com.mvp.view.activity.share;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.databinding.ActivityDeviceReceptionBinding;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.ReceptionContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.persenter.ReceptionPresenter;
import com.belmeVex.com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for received shares. It also acts as the presenter's view and as the click listener for
 * every header and bottom-bar control.
 */
public class DeviceReceptionActivity extends BaseActivity<ReceptionContract.View, ReceptionContract.Presenter>
        implements ReceptionContract.View, View.OnClickListener {

    private ActivityDeviceReceptionBinding binding;
    /**
     * Member id taken from the stored user. It stays null when no user is stored, and is then
     * passed as null to getReceiveList.
     */
    private String mid;
    private String deviceNo; // 当前设备编号，用于判断是否可以分享
    private boolean canShare; // 是否可以分享

    // 多选模式相关
    private boolean isMultiSelectMode = false;
    /**
     * Items checked in multi-select mode. They are the same objects held in dataList, and are
     * found again with List.contains and List.remove.
     */
    private List<ShareDeviceModel.ShareData> selectedList = new ArrayList<>();
    /** Replies still awaited from a batch delete, and whether one of them was a failure. */
    private int batchDeletesPending;
    private boolean batchDeleteFailed;

    // 数据列表
    private List<ShareDeviceModel.ShareData> dataList = new ArrayList<>();
    /**
     * Inner adapter. It reads dataList, selectedList and isMultiSelectMode from this activity
     * directly.
     */
    private ReceptionAdapter adapter;

    /**
     * User parsed from the "user" JSON entry; null when that entry is empty or missing.
     */
    private LoginBean loginBean;

    @Override
    protected ReceptionContract.Presenter initPresenter() {
        // Attaches this activity as the view so the presenter's replies arrive in the callbacks
        // below.
        mPresenter = new ReceptionPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and the callbacks touch any view, so inflation
        // comes first.
        binding = ActivityDeviceReceptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取传递过来的参数 (是否允许分享)
        deviceNo = getIntent().getStringExtra("deviceNo");
        canShare = getIntent().getBooleanExtra("canShare", false);

        // initData must run before loadData because the list request sends the mid it reads.
        initData();
        initView();
        loadData();
    }

    private void initData() {
        // Reads from the default MMKV store. An empty or missing entry leaves loginBean and mid
        // unset.
        String userJsonString = MMKVHelper.getInstance().getDefault().decodeString("user");
        if (!TextUtils.isEmpty(userJsonString)) {
            loginBean = new Gson().fromJson(userJsonString, LoginBean.class);
            if (loginBean != null && loginBean.data != null) {
                mid = loginBean.data.mid;
            }
        }
    }

    private void initView() {
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "pingfang_medium.ttf");
        binding.tvTitle.setTypeface(typeface);

        // 绑定点击事件
        binding.ivBack.setOnClickListener(this);
        binding.tvTabShare.setOnClickListener(this);
        binding.tvSelect.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.cbSelectAll.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);



        // 默认选中"收到的分享"Tab
        binding.tvTabReception.setSelected(true);

        // 初始化多选按钮状态 - 默认隐藏
        binding.tvSelect.setVisibility(View.GONE);
        binding.tvCancel.setVisibility(View.GONE);

        // 初始化 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceptionAdapter();
        binding.recyclerView.setAdapter(adapter);

        // ItemTouchHelper 用于滑动删除
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // getAdapterPosition returns -1 while a layout is pending, so the range check
                // below drops such swipes.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < dataList.size()) {
                    // The row stays swiped out until the dialog either redraws it with
                    // notifyItemChanged or deletes it in onDeleteSuccess.
                    showDeleteConfirmDialog(position);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Paints the strip uncovered by the swipe. dX is negative when moving left. For a
                // row whose right edge is 1080 and dX of -300, the rect spans 780 to 1080 and the
                // label is centred at x 930.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    Paint paint = new Paint();
                    if (dX < 0) {
                        // 背景
                        paint.setColor(Color.parseColor("#FF6B9D"));
                        RectF background = new RectF(
                                itemView.getRight() + dX, itemView.getTop(),
                                itemView.getRight(), itemView.getBottom()
                        );
                        c.drawRect(background, paint);

                        // 白色文字
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(40);
                        paint.setTextAlign(Paint.Align.CENTER);

                        String text = "移除";
                        // ascent is negative, so subtracting half of descent plus ascent centres
                        // the glyphs vertically. With a row top of 200, height 160, ascent -37 and
                        // descent 10, textY is 200 + 80 + 13.5 = 293.5.
                        float textY = itemView.getTop() + itemView.getHeight() / 2 -
                                (paint.descent() + paint.ascent()) / 2;
                        c.drawText(text, itemView.getRight() + dX / 2, textY, paint);
                    }
                    // The default item translation is applied only while the action state is
                    // swipe.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Shows the loading dialog. onGetListSuccess or showError closes it when the presenter
     * replies.
     */
    private void loadData() {
        showDialog();
        mPresenter.getReceiveList(this,mid, 1, 100);
    }

    @Override
    protected int getLayoutId() {
        // The layout is also set through the binding in onCreate, which is the view this activity
        // actually uses.
        return R.layout.activity_device_reception;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for all six controls registered in initView.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_tab_share) {
            // 跳转到分享页面 (带上设备号)
            if (canShare && !TextUtils.isEmpty(deviceNo)) {
                // Opens the share screen for the same device and finishes this one with no
                // transition, so switching tabs looks like an in-place swap.
                android.content.Intent intent = new android.content.Intent(this, AddShareActivity.class);
                intent.putExtra("deviceNo", deviceNo);
                startActivity(intent);
                finish(); // 关闭当前页面
                overridePendingTransition(0, 0);
            } else {
                ToastUtils.showToast("This device cannot be shared");
            }
        } else if (id == R.id.tv_select) {
            // 进入多选模式
            enterMultiSelectMode();
        } else if (id == R.id.tv_cancel) {
            // 退出多选模式
            exitMultiSelectMode();
        } else if (id == R.id.cb_select_all) {
            // 全选/取消全选
            boolean isSelectAll = binding.cbSelectAll.isChecked();
            adapter.selectAll(isSelectAll);
        } else if (id == R.id.btn_delete) {
            // 批量删除
            batchDelete();
        }
    }

    /**
     * Shows the cancel, select-all and bottom bar controls. The adapter then clears its check
     * marks and rebinds so every row shows a checkbox.
     */
    private void enterMultiSelectMode() {
        isMultiSelectMode = true;
        binding.tvSelect.setVisibility(View.GONE);
        binding.tvCancel.setVisibility(View.VISIBLE);
        binding.cbSelectAll.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        adapter.setMultiSelectMode(true);
    }

    /**
     * Restores the normal header and drops all selections. The select-all box is unchecked so the
     * next entry into multi-select starts clean.
     */
    private void exitMultiSelectMode() {
        isMultiSelectMode = false;
        binding.tvSelect.setVisibility(View.VISIBLE);
        binding.tvCancel.setVisibility(View.GONE);
        binding.cbSelectAll.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.GONE);
        binding.cbSelectAll.setChecked(false);
        adapter.setMultiSelectMode(false);
        selectedList.clear();
    }

    private void batchDelete() {
        // With nothing selected, only a toast is shown and no request is sent.
        if (selectedList.isEmpty()) {
            ToastUtils.showToast("请选择要删除的分享");
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setMessage("确定删除选中的" + selectedList.size() + "个分享吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    showDialog();
                    // The counters are set before any request goes out, so each reply counts down
                    // from the full selection. With 3 selected and one failure, pending goes 3, 2,
                    // 1, 0, failed ends true, and no success toast appears.
                    batchDeletesPending = selectedList.size();
                    batchDeleteFailed = false;
                    for (ShareDeviceModel.ShareData item : selectedList) {
                        // Passing -1 makes onDeleteSuccess skip the local row removal; the list is
                        // reloaded once every reply is in. One request is sent per selected item.
                        mPresenter.deleteShare(this, item.getId(), item.getDeviceNo(), -1);
                    }
                    // 删除后退出多选模式，全部回复后刷新数据
                    exitMultiSelectMode();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showDeleteConfirmDialog(int position) {
        // The name falls back from nickname to device number to a generic label. The swiped
        // position is kept so that a successful delete removes exactly that row.
        ShareDeviceModel.ShareData item = dataList.get(position);
        String name = TextUtils.isEmpty(item.getNickName()) 
                ? (TextUtils.isEmpty(item.getDeviceNo()) ? "该设备" : item.getDeviceNo())
                : item.getNickName();
        
        new AlertDialog.Builder(this)
                .setTitle("确认移除")
                .setMessage("确定移除 " + name + " 的分享吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    showDialog();
                    mPresenter.deleteShare(this, item.getId(), item.getDeviceNo(), position);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 取消滑动，恢复原状
                    adapter.notifyItemChanged(position);
                })
                .setOnCancelListener(dialog -> adapter.notifyItemChanged(position))
                .show();
    }

    /**
     * 显示确认/拒绝弹窗
     */
    private void showConfirmDialog(int position) {
        // The dialog text uses getDisplayDeviceType and getDisplaySharer. Agree sends 1 and reject
        // sends 2, and onConfirmSuccess then reloads the whole list.
        ShareDeviceModel.ShareData item = dataList.get(position);
        String deviceName = TextUtils.isEmpty(item.getNickName()) ? (TextUtils.isEmpty(item.getDeviceNo()) ? "未知设备" : item.getDeviceNo()) : item.getNickName();
        String sharerName = TextUtils.isEmpty(item.getBindUserName()) ? item.getBindUser() : item.getBindUserName();
        String deviceTypeText = getDisplayDeviceType(item);
        String sharerText = getDisplaySharer(item);
        
        new AlertDialog.Builder(this)
                .setTitle("收到设备分享")
                .setMessage("设备: " + deviceTypeText + "\n来自: " + sharerText + "\n\n是否接受此分享？")
                .setPositiveButton("同意", (dialog, which) -> {
                    showDialog();
                    // 1 表示同意
                    mPresenter.confirmShare(this, item.getId(), item.getDeviceNo(), 1, position);
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    showDialog();
                    // 2 表示拒绝
                    mPresenter.confirmShare(this, item.getId(), item.getDeviceNo(), 2, position);
                })
                .setNeutralButton("稍后处理", (dialog, which) -> {
                    // 不做任何操作
                })
                .show();
    }

    /**
     * 显示分享设置弹窗（显示在首页）
     */
    private void showSettingDialog(int position) {
        ShareDeviceModel.ShareData item = dataList.get(position);
        String deviceName = TextUtils.isEmpty(item.getNickName()) ? (TextUtils.isEmpty(item.getDeviceNo()) ? "未知设备" : item.getDeviceNo()) : item.getNickName();

        // A one-element array lets the radio listener and the confirm lambda share one mutable
        // value.
        final String[] selectedStatus = new String[]{item.getStatus()};

        android.view.View dialogView = android.view.LayoutInflater.from(this).inflate(R.layout.dialog_setting_share, null);
        android.widget.RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group);
        android.widget.RadioButton rbShow = dialogView.findViewById(R.id.rb_show);
        android.widget.RadioButton rbHide = dialogView.findViewById(R.id.rb_hide);

        // An unknown or null status preselects "show" and sets the value to "1". Confirming
        // without touching the radios therefore still sends "1", because "1".equals(null) is
        // false.
        if ("1".equals(selectedStatus[0])) {
            rbShow.setChecked(true);
        } else if ("2".equals(selectedStatus[0])) {
            rbHide.setChecked(true);
        } else {
            // 其他状态默认选中显示
            rbShow.setChecked(true);
            selectedStatus[0] = "1";
        }

        // The listener is attached after the initial setChecked, so the preselection does not pass
        // through it.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_show) {
                selectedStatus[0] = "1";
            } else if (checkedId == R.id.rb_hide) {
                selectedStatus[0] = "2";
            }
        });

        new AlertDialog.Builder(this)
                .setTitle("设置设备显示")
                .setMessage("设备: " + deviceName)
                .setView(dialogView)
                .setPositiveButton("确认", (dialog, which) -> {
                    // 检查是否有变更
                    if (!selectedStatus[0].equals(item.getStatus())) {
                        showDialog();
                        // 调用接口修改状态
                        mPresenter.settingShare(this, item.getId(), item.getDeviceNo(), selectedStatus[0], position);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // ================== MVP回调 ==================

    @Override
    public void onGetListSuccess(ShareDeviceModel shareDeviceModel) {
        // The dialog closes even when the model or its data is null; in that case the current list
        // is kept.
        disMissDialog();
        if (shareDeviceModel != null && shareDeviceModel.getData() != null) {
            // Debug: 打印第一条数据的关键字段
            if (!shareDeviceModel.getData().isEmpty()) {
                ShareDeviceModel.ShareData first = shareDeviceModel.getData().get(0);
                Log.d("ReceptionDebug", "ID: " + first.getId());
                Log.d("ReceptionDebug", "DeviceNo: " + first.getDeviceNo());
                Log.d("ReceptionDebug", "DeviceId: " + first.getDeviceId());
                Log.d("ReceptionDebug", "NickName: " + first.getNickName());
            }
            
            // Replaces the whole list and rebinds every row, so positions captured in earlier
            // listeners are renewed.
            dataList.clear();
            dataList.addAll(shareDeviceModel.getData());
            adapter.notifyDataSetChanged();

            // 更新空视图状态
            if (dataList.isEmpty()) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.tvEmpty.setVisibility(View.GONE);
                binding.tvSelect.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDeleteSuccess(Base base, int position) {
        // A negative position marks a batch reply. It is only counted, and the loading dialog
        // stays open until the last reply.
        if (position < 0) {
            onBatchDeleteReply(true);
            return;
        }
        disMissDialog();
        // A position outside the list skips removal; the success toast is still shown.
        if (position >= 0 && position < dataList.size()) {
            // Removing a row shifts later indexes, so checkMap is rebuilt from selectedList. If
            // rows 1 and 3 were checked and row 0 is removed, keys 0 and 2 are set.
            ShareDeviceModel.ShareData removed = dataList.remove(position);
            selectedList.remove(removed);
            adapter.checkMap.clear();
            for (int i = 0; i < dataList.size(); i++) {
                if (selectedList.contains(dataList.get(i))) {
                    adapter.checkMap.put(i, true);
                }
            }
            adapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one so their click and checkbox listeners capture
            // the new positions.
            adapter.notifyItemRangeChanged(position, dataList.size() - position);
        }
        ToastUtils.showToast("移除成功");
        // Switches to the empty view when the last share is gone.
        if (dataList.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts one reply of a batch delete. The loading dialog stays until the last one; then the
     * success toast shows if every share was removed, and the list is reloaded once.
     */
    private void onBatchDeleteReply(boolean removed) {
        // Once set, the failure flag stays true until batchDelete resets it for the next batch.
        batchDeleteFailed |= !removed;
        if (--batchDeletesPending == 0) {
            if (!batchDeleteFailed) {
                ToastUtils.showToast("移除成功");
            }
            // Reuses the batch callback to close the dialog and reload the list once, with no Base
            // value.
            onBatchDeleteSuccess(null);
        }
    }

    @Override
    public void onBatchDeleteSuccess(Base base) {
        // Reloading rebuilds dataList from the server instead of removing rows locally.
        disMissDialog();

        // 重新加载列表数据
        loadData();
    }

    @Override
    public void onConfirmSuccess(Base base, int position) {
        // The position is not used, because the list is reloaded to pick up the new accept state.
        disMissDialog();
        ToastUtils.showToast("操作成功");
        // 刷新列表
        loadData();
    }

    @Override
    public void onSettingSuccess(Base base, int position, String newStatus) {
        disMissDialog();
        // Updates the row in place. An out-of-range position still shows the toast.
        if (position >= 0 && position < dataList.size()) {
            ShareDeviceModel.ShareData item = dataList.get(position);
            item.setStatus(newStatus);
            // 同步更新成功后，通知本地缓存
            if ("1".equals(newStatus) && !TextUtils.isEmpty(item.getDeviceNo())) {
                // Choosing "show" stores this device number under SELECTED_DEVICE_NO in the
                // default MMKV store.
                MMKVHelper.getInstance().getDefault().encode(
                    "SELECTED_DEVICE_NO",
                    item.getDeviceNo()
                );
            }
            adapter.notifyItemChanged(position);
        }
        ToastUtils.showToast("1".equals(newStatus) ? "已设置为显示在首页" : "已设置为不在首页显示");
    }

    @Override
    public void showError(int index, String errorMsg) {
        // While batch replies are outstanding, an error counts as one failed delete instead of
        // closing the dialog.
        if (batchDeletesPending > 0) {
            onBatchDeleteReply(false);
            return;
        }
        // The loading dialog is closed and rows are redrawn so a swiped row is restored.
        disMissDialog();
        // Rebinding every row also returns a swiped row whose delete failed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void inTokenError() {
        // Closes the dialog before BaseActivity's reStartLogin takes the user back to sign in.
        disMissDialog();
        reStartLogin();
    }

    /**
     * 获取列表项显示的设备类型标题
     * 优先 deType -> deviceName -> deviceNo -> 默认
     */
    private String getDisplayDeviceType(ShareDeviceModel.ShareData item) {
        // Empty strings count as missing, because TextUtils.isEmpty treats null and "" alike. A
        // null item gets the default label.
        if (item == null) return "未知设备";
        if (!TextUtils.isEmpty(item.getDeType())) return item.getDeType();
        if (!TextUtils.isEmpty(item.getDeviceName())) return item.getDeviceName();
        if (!TextUtils.isEmpty(item.getDeviceNo())) return item.getDeviceNo();
        return "未知设备";
    }

    /**
     * 获取显示给用户的分享者名字
     * 尝试昵称 -> 绑定用户名 -> 账号 -> 绑定用户
     */
    private String getDisplaySharer(ShareDeviceModel.ShareData item) {
        if (item == null) return "";
        if (!TextUtils.isEmpty(item.getNickName())) return item.getNickName();
        if (!TextUtils.isEmpty(item.getBindUserName())) return item.getBindUserName();
        if (!TextUtils.isEmpty(item.getAccountNumber())) return item.getAccountNumber();
        // The last fallback is returned even when it is null or empty. The adapter turns an empty
        // result into "未知用户".
        return item.getBindUser();
    }

    // ================== 适配器 ==================

    private class ReceptionAdapter extends RecyclerView.Adapter<ReceptionAdapter.ViewHolder> {

        private java.util.Map<Integer, Boolean> checkMap = new java.util.HashMap<>();

        /**
         * Writes the activity's isMultiSelectMode field and clears check marks without clearing
         * selectedList. exitMultiSelectMode clears that list itself.
         */
        public void setMultiSelectMode(boolean mode) {
            isMultiSelectMode = mode;
            checkMap.clear();
            notifyDataSetChanged();
        }

        /**
         * Rebuilds both selections from scratch. For three rows with select true, keys 0, 1 and 2
         * are set and all three items are added.
         */
        public void selectAll(boolean select) {
            checkMap.clear();
            selectedList.clear();
            if (select) {
                for (int i = 0; i < dataList.size(); i++) {
                    checkMap.put(i, true);
                    selectedList.add(dataList.get(i));
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            android.view.View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_reception, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The texts left on screen are the ones set last, from getDisplayDeviceType and
            // getDisplaySharer.
            ShareDeviceModel.ShareData item = dataList.get(position);

            // 设备名称 - 优先显示昵称，其次显示设备编号，最后显示默认值
            String displayName = TextUtils.isEmpty(item.getNickName()) ?
                    (TextUtils.isEmpty(item.getDeviceNo()) ? "未知设备" : item.getDeviceNo())
                    : item.getNickName();
            holder.tvDeviceName.setText(displayName);

            // 分享者 - 显示绑定用户名或绑定用户ID
            String sharerName = TextUtils.isEmpty(item.getBindUserName()) ? item.getBindUser() : item.getBindUserName();
            holder.tvSharer.setText("来自: " + (TextUtils.isEmpty(sharerName) ? "未知用户" : sharerName));

            String deviceTypeDisplay = getDisplayDeviceType(item);
            holder.tvDeviceName.setText(deviceTypeDisplay);
            
            String sharerDisplay = getDisplaySharer(item);
            holder.tvSharer.setText("来自: " + (!TextUtils.isEmpty(sharerDisplay) ? sharerDisplay : "未知用户"));

            // 头像
            Glide.with(DeviceReceptionActivity.this)
                 .load(item.getHeadPortrait())
                 .placeholder(R.drawable.account_user_default_avatar3x)
                 .error(R.drawable.account_user_default_avatar3x)
                 .into(holder.ivAvatar);

            // 状态标签
            String ackState = item.getAckState();
            // An empty ackState or "0" means the share is pending: the label is shown and the
            // settings button is hidden.
            if (TextUtils.isEmpty(ackState) || "0".equals(ackState)) {
                // 待确认状态
                holder.tvStatus.setVisibility(android.view.View.VISIBLE);
                holder.tvStatus.setText("待确认");
                holder.tvStatus.setTextColor(Color.parseColor("#FF9800")); // 橙色
                holder.tvSetting.setVisibility(android.view.View.GONE); // 待确认时不显示设置按钮
            } else if ("1".equals(ackState)) {
                // 已同意
                holder.tvStatus.setVisibility(android.view.View.VISIBLE);
                holder.tvStatus.setText("已同意");
                // 已同意时不显示状态标签
                holder.tvStatus.setVisibility(android.view.View.GONE); 
                holder.tvStatus.setTextColor(Color.parseColor("#4CAF50")); // 绿色
                
                // 已同意时显示设置按钮
                holder.tvSetting.setVisibility(android.view.View.VISIBLE);
                // The settings dialog gets the position bound here. Rebinding after a removal
                // keeps it current.
                holder.tvSetting.setOnClickListener(v -> showSettingDialog(position));
            } else if ("2".equals(ackState)) {
                // 已拒绝
                holder.tvStatus.setVisibility(android.view.View.VISIBLE);
                holder.tvStatus.setText("已拒绝");
                holder.tvStatus.setTextColor(Color.parseColor("#F44336")); // 红色
                holder.tvSetting.setVisibility(android.view.View.GONE);
            } else {
                holder.tvStatus.setVisibility(android.view.View.GONE);
                holder.tvSetting.setVisibility(android.view.View.GONE);
            }

            // 多选模式
            if (isMultiSelectMode) {
                holder.checkBox.setVisibility(android.view.View.VISIBLE);
                // 先移除复用视图上的旧监听，避免 setChecked 触发上一条数据的回调
                holder.checkBox.setOnCheckedChangeListener(null);
                // Map.getOrDefault needs API 24; older devices check containsKey before unboxing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    holder.checkBox.setChecked(checkMap.getOrDefault(position, false));
                } else {
                    holder.checkBox.setChecked(checkMap.containsKey(position) && checkMap.get(position));
                }

                // Keeps checkMap and selectedList matching each user toggle.
                holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    checkMap.put(position, isChecked);
                    if (isChecked) {
                        selectedList.add(item);
                    } else {
                        selectedList.remove(item);
                    }
                });
                holder.tvSetting.setVisibility(android.view.View.GONE);
            } else {
                holder.checkBox.setVisibility(android.view.View.GONE);
            }

            // 点击事件
            holder.itemView.setOnClickListener(v -> {
                // Outside multi-select, only pending rows react to a tap, by opening the accept or
                // reject dialog.
                if (!isMultiSelectMode) {
                    // 非多选模式，如果是待确认状态，弹出确认弹窗
                    String currentAckState = item.getAckState();
                    if (TextUtils.isEmpty(currentAckState) || "0".equals(currentAckState)) {
                        showConfirmDialog(position);
                    }
                    // 已同意/已拒绝的状态点击不做操作
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts rows straight from the activity's dataList, so every change to that list
            // needs a notify call.
            return dataList.size();
        }

        /**
         * Uses the same fallback chain as the activity's helper of the same name.
         */
        private String getDisplayDeviceType(ShareDeviceModel.ShareData item) {
            if (item == null) return "未知设备";
            if (!TextUtils.isEmpty(item.getDeType())) return item.getDeType();
            if (!TextUtils.isEmpty(item.getDeviceName())) return item.getDeviceName();
            if (!TextUtils.isEmpty(item.getDeviceNo())) return item.getDeviceNo();
            return "未知设备";
        }

        /**
         * Uses the same fallback chain as the activity's helper; an empty result is replaced in
         * onBindViewHolder.
         */
        private String getDisplaySharer(ShareDeviceModel.ShareData item) {
            if (item == null) return "";
            if (!TextUtils.isEmpty(item.getNickName())) return item.getNickName();
            if (!TextUtils.isEmpty(item.getBindUserName())) return item.getBindUserName();
            if (!TextUtils.isEmpty(item.getAccountNumber())) return item.getAccountNumber();
            return item.getBindUser();
        }

        /**
         * Looks up the row's views from item_device_reception once per holder, so binding does not
         * search again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            android.widget.ImageView ivAvatar;
            TextView tvDeviceName;
            TextView tvSharer;
            TextView tvStatus;
            TextView tvSetting;
            android.widget.CheckBox checkBox;

            ViewHolder(@NonNull android.view.View itemView) {
                super(itemView);
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tvDeviceName = itemView.findViewById(R.id.tv_device_name);
                tvSharer = itemView.findViewById(R.id.tv_sharer);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvSetting = itemView.findViewById(R.id.tv_setting);
                checkBox = itemView.findViewById(R.id.cb_select);
            }
        }
    }
}
