/*
 * Lists the device shares received by the signed-in user and lets them accept, reject, show or
 * hide, or delete each one. onCreateView reads the stored user JSON to get mid, attaches a
 * ReceptionPresenter and requests the list. The presenter answers through the
 * ReceptionContract.View callbacks, which replace or edit items and then refresh the adapter.
 * Positions passed to the presenter come back in those callbacks to find the row to change.
 * onDestroyView detaches the presenter.
 */
package com.belmeVex.com.mvp.view.fragment.share;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.ReceptionContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.persenter.ReceptionPresenter;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareReceptionFragment extends Fragment implements ReceptionContract.View {

    /**
     * This is the only list that the adapter and the callbacks read, and each change is followed
     * by a notify call so the RecyclerView matches it.
     */
    private final List<ShareDeviceModel.ShareData> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ReceptionAdapter adapter;
    private ReceptionPresenter presenter;
    /**
     * Member id of the logged-in user; it stays null when no user JSON is stored, and loadData
     * then sends no request.
     */
    private String mid;

    /**
     * Binds each share to a row, reading the fragment's items list directly.
     */
    private class ReceptionAdapter extends RecyclerView.Adapter<ReceptionAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_reception, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ShareDeviceModel.ShareData data = items.get(position);
            holder.device.setText(deviceType(data));
            holder.sharer.setText("来自: " + sharer(data));
            Glide.with(holder.itemView)
                    .load(data.getHeadPortrait())
                    .placeholder(R.drawable.account_user_default_avatar3x)
                    .error(R.drawable.account_user_default_avatar3x)
                    .into(holder.avatar);

            // Accept state: empty or "0" means pending, "1" means accepted, and any other value
            // means rejected. It decides the label, the color, which actions appear and whether
            // tapping the row does anything.
            String ackState = data.getAckState();
            boolean pending = TextUtils.isEmpty(ackState) || "0".equals(ackState);
            boolean accepted = "1".equals(ackState);
            holder.home.setVisibility(isHomeDevice(position) ? View.VISIBLE : View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(pending ? "待确认" : "1".equals(ackState) ? "已接收" : "已拒绝");
            holder.status.setTextColor(Color.parseColor(pending ? "#FF9800" : accepted ? "#4CAF50" : "#F44336"));
            // Setting and delete apply only to accepted shares.
            holder.setting.setVisibility(accepted ? View.VISIBLE : View.GONE);
            holder.delete.setVisibility(accepted ? View.VISIBLE : View.GONE);
            // getAdapterPosition reads the row's position at click time, so the presenter gets the
            // index the row holds when it is tapped.
            holder.setting.setOnClickListener(v -> showSettingDialog(data, holder.getAdapterPosition()));
            holder.delete.setOnClickListener(v -> showDeleteDialog(data, holder.getAdapterPosition()));
            // Only pending rows respond to a tap, by opening the accept or reject dialog.
            holder.itemView.setOnClickListener(v -> {
                if (pending) showConfirmDialog(data, position);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView avatar;
            final TextView device, sharer, status, setting, delete, home;

            Holder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.iv_avatar);
                device = itemView.findViewById(R.id.tv_device_name);
                sharer = itemView.findViewById(R.id.tv_sharer);
                status = itemView.findViewById(R.id.tv_status);
                setting = itemView.findViewById(R.id.tv_setting);
                delete = itemView.findViewById(R.id.tv_delete);
                home = itemView.findViewById(R.id.tv_home);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_reception_content, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ReceptionAdapter();
        recyclerView.setAdapter(adapter);
        // The logged-in user is stored as JSON under "user"; missing or empty JSON leaves mid
        // null.
        String json = MMKVHelper.getInstance().getDefault().decodeString("user");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            if (bean != null && bean.data != null) mid = bean.data.mid;
        }
        presenter = new ReceptionPresenter();
        presenter.attachView(this);
        loadData();
        return view;
    }

    public void refresh() {
        if (isAdded()) loadData();
    }

    private void loadData() {
        // Asks for page 1 with up to 100 entries, so shares beyond that are not fetched.
        if (!TextUtils.isEmpty(mid)) presenter.getReceiveList(requireContext(), mid, 1, 100);
    }

    @Override
    public void onGetListSuccess(ShareDeviceModel model) {
        // Replaces the whole list; a null model or null data gives an empty list and shows the
        // empty view.
        items.clear();
        if (model != null && model.getData() != null) items.addAll(model.getData());
        adapter.notifyDataSetChanged();
        boolean empty = items.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteSuccess(Base base, int position) {
        // The index is checked because the list may have been replaced since the request was sent.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
        updateEmptyState();
    }

    @Override
    public void onBatchDeleteSuccess(Base base) {
        loadData();
    }

    @Override
    public void onConfirmSuccess(Base base, int position) {
        loadData();
    }

    @Override
    public void onSettingSuccess(Base base, int position, String status) {
        // Applies the new visibility locally. Status "1" marks the home device: its type is saved
        // to DeviceHomePreference, and any other row holding "1" is set to "2", so afterwards only
        // one row can be the home device. Status "2" clears the saved home device. For example,
        // statuses 1,2,2 with row 2 set to "1" end as 2,2,1.
        if (position >= 0 && position < items.size()) {
            items.get(position).setStatus(status);
            if ("1".equals(status)) {
                DeviceHomePreference.saveHomeSharedDeviceType(mid, items.get(position).getDeType());
                for (int i = 0; i < items.size(); i++) {
                    if (i != position && "1".equals(items.get(i).getStatus())) {
                        items.get(i).setStatus("2");
                    }
                }
            } else if ("2".equals(status)) {
                DeviceHomePreference.clearHomeSharedDevice(mid);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void inTokenError() {
    }

    @Override
    public void showError(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    private void updateEmptyState() {
        boolean empty = items.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Label fallback: the device type, else the device name, else the device number.
     */
    private String deviceType(ShareDeviceModel.ShareData data) {
        if (!TextUtils.isEmpty(data.getDeType())) return data.getDeType();
        if (!TextUtils.isEmpty(data.getDeviceName())) return data.getDeviceName();
        return data.getDeviceNo();
    }

    /**
     * Sharer fallback: the friend note, else the nickname, else the account number.
     */
    private String sharer(ShareDeviceModel.ShareData data) {
        if (!TextUtils.isEmpty(data.getFriendNote())) return data.getFriendNote();
        if (!TextUtils.isEmpty(data.getNickName())) return data.getNickName();
        return data.getAccountNumber();
    }

    private void showSettingDialog(ShareDeviceModel.ShareData data, int position) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_setting_share, null);
        RadioGroup group = view.findViewById(R.id.radio_group);
        RadioButton show = view.findViewById(R.id.rb_show);
        RadioButton hide = view.findViewById(R.id.rb_hide);
        String status = data.getStatus();
        // A one-element array lets the radio listener lambda change the choice. "2" means hide,
        // and anything else starts as "1" (show).
        final String[] selected = {"2".equals(status) ? "2" : "1"};
        if ("2".equals(selected[0])) hide.setChecked(true); else show.setChecked(true);
        group.setOnCheckedChangeListener((selectedGroup, checkedId) ->
                selected[0] = checkedId == R.id.rb_hide ? "2" : "1");
        new AlertDialog.Builder(requireContext())
                .setTitle("设置")
                .setView(view)
                .setPositiveButton(R.string.dialog_sure, (dialog, which) -> {
                    // The request is sent only when the choice differs from the stored status. A
                    // stored "1" with show kept sends nothing, while a null status with show kept
                    // sends "1".
                    if (!TextUtils.equals(status, selected[0])) {
                        presenter.settingShare(requireContext(), data.getId(), data.getDeviceNo(), selected[0], position);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    private void showDeleteDialog(ShareDeviceModel.ShareData data, int position) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.share_sent_delete_title)
                .setMessage(R.string.share_sent_delete_message)
                .setPositiveButton(R.string.dialog_sure, (dialog, which) ->
                        presenter.deleteShare(requireContext(), data.getId(), data.getDeviceNo(), position))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Accept sends 1 and reject sends 2 to confirmShare; the neutral button only closes the
     * dialog, so the share stays pending.
     */
    private void showConfirmDialog(ShareDeviceModel.ShareData data, int position) {
        new AlertDialog.Builder(requireContext())
                .setTitle("收到设备分享")
                .setMessage("设备: " + deviceType(data) + "\n来自: " + sharer(data) + "\n\n是否接受此分享？")
                .setPositiveButton("同意", (dialog, which) ->
                        presenter.confirmShare(requireContext(), data.getId(), data.getDeviceNo(), 1, position))
                .setNegativeButton("拒绝", (dialog, which) ->
                        presenter.confirmShare(requireContext(), data.getId(), data.getDeviceNo(), 2, position))
                .setNeutralButton("稍后处理", null)
                .show();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    // The first accepted item with status "1" is the home device
    private boolean isHomeDevice(int position) {
        for (int i = 0; i < items.size(); i++) {
            ShareDeviceModel.ShareData item = items.get(i);
            boolean home = item != null
                    && "1".equals(item.getAckState())
                    && "1".equals(item.getStatus());
            if (home) {
                return i == position;
            }
        }
        return false;
    }
}
