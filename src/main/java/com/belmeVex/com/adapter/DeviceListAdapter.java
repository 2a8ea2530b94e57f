/*
 * Shows a list whose first row is the user's own device slot and whose remaining rows are devices
 * shared with the user, one per entry of `sharedList`. `setDeviceList` supplies the data and
 * redraws everything. `setBindList` and `setLoginBean` change only what row 0 shows and redraw
 * just that row. For each device row, the status icon and video button go to
 * `OnlineStatusListener.checkOnlineStatus`. Taps on bind, unbind, share and video go to
 * `OnFuncClick` once one is set. Until any list arrives, a single placeholder row is shown.
 */
package com.belmeVex.com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Null until `setDeviceList` is called; while null, `getItemCount` returns 1 and that row
     * shows the placeholder branch of `onBindViewHolder`.
     */
    private DeviceListModel.DeviceList deviceList;
    /**
     * Read once at construction from `Utils.getLoginNews`, and replaceable through `setLoginBean`.
     * Used only for row 0 when no device is bound.
     */
    private LoginBean loginBean;
    /**
     * May stay null. Every click handler checks it before forwarding, so taps do nothing until
     * `setOnFuncClick` is called.
     */
    private OnFuncClick onFuncClick;
    /**
     * Called without a null check for every bound or shared device row, so the constructor must
     * receive a non-null listener.
     */
    private final OnlineStatusListener onlineStatusListener;

    public DeviceListAdapter(Context context,OnlineStatusListener onlineStatusListener) {
        this.context = context;
        this.onlineStatusListener = onlineStatusListener;
        loginBean = Utils.getLoginNews();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_settings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 is always the own-device slot. Position n > 0 reads `sharedList` at index n -
        // 1, so position 3 shows the third shared device.
        if (deviceList != null) {
            if (position == 0) {
                List<DeviceListModel.BindDevice> bindList = deviceList.bindList;
                holder.userNick.setText("我的设备");
                // With nothing bound, row 0 shows the user's own avatar and account, the bind
                // button instead of the device actions, and the unbound status icon.
                if (bindList == null || bindList.isEmpty()) {
                    if (loginBean != null) {
                        Glide.with(context).load(loginBean.data.headportrait).error(R.drawable.account_user_default_avatar3x).
                                placeholder(R.drawable.account_user_default_avatar3x).into(holder.userAvatar);
                        holder.userAccount.setText(loginBean.data.accountnumber);
                    }
                    holder.bindIcon.setVisibility(View.VISIBLE);
                    holder.bindActionGroup.setVisibility(View.GONE);
                    holder.deviceStatus.setImageResource(R.drawable.item_device_status_unbind);
                    holder.videoLayout.setVisibility(View.GONE);
                } else {
                    // Only the first bound device is displayed; any later entries in `bindList`
                    // never reach the screen.
                    DeviceListModel.BindDevice bindDevice = bindList.get(0);
                    Glide.with(context).load(bindDevice.headPortrait).error(R.drawable.account_user_default_avatar3x).
                            placeholder(R.drawable.account_user_default_avatar3x).into(holder.userAvatar);
                    holder.userAccount.setText(bindDevice.accountNumber);
                    holder.bindIcon.setVisibility(View.GONE);
                    holder.bindActionGroup.setVisibility(View.VISIBLE);
                    ImageView videoLayout = holder.videoLayout;
                    // The listener receives both the status icon and the video button, so it can
                    // update them for this device.
                    onlineStatusListener.checkOnlineStatus(holder.deviceStatus, videoLayout, bindDevice);
                    videoLayout.setOnClickListener(view -> {
                        if (onFuncClick != null) {
                            XBounceUtil.startXBounce(view);
                            // The position is read when the tap happens, not when the row was
                            // bound, so it matches the row's current place in the adapter.
                            onFuncClick.video(bindDevice, holder.getBindingAdapterPosition());
                        }
                    });
                    holder.unbindIcon.setOnClickListener(view -> {
                        if (onFuncClick != null) {
                            onFuncClick.unbind(bindDevice);
                        }
                    });
                }
                // The bind and share handlers are attached whether or not a device is bound; the
                // visibility set above decides which buttons can actually be tapped.
                holder.bindIcon.setOnClickListener(view -> {
                    if (onFuncClick != null) {
                        onFuncClick.bind();
                    }
                });
                holder.shareIcon.setOnClickListener(view -> {
                    if (onFuncClick != null) {
                        onFuncClick.share();
                    }
                });
            } else {
                List<VamAllReceptionsBean.DataDTO> sharedList = deviceList.sharedList;
                // Shared rows never offer the bind button or the owner action group; those belong
                // to row 0 only.
                holder.bindIcon.setVisibility(View.GONE);
                holder.bindActionGroup.setVisibility(View.GONE);
                // `getItemCount` creates rows past 0 only when `sharedList` is non-null, one per
                // entry, so index position - 1 stays within the list.
                if (sharedList != null && !sharedList.isEmpty()) {
                    VamAllReceptionsBean.DataDTO dataDTO = sharedList.get(position - 1);
                    Glide.with(context).load(dataDTO.headPortrait).error(R.drawable.account_user_default_avatar3x).
                            placeholder(R.drawable.account_user_default_avatar3x).into(holder.userAvatar);
                    holder.userAccount.setText(dataDTO.accountNumber);
                    String nickName = dataDTO.nickName;
                    // Falls back to `userName` when `nickName` is null or empty, so the title
                    // never starts with the literal "null".
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = dataDTO.userName;
                    }
                    holder.userNick.setText(nickName+"的设备");
                    ImageView videoLayout = holder.videoLayout;
                    onlineStatusListener.checkOnlineStatus(holder.deviceStatus, videoLayout, dataDTO);
                    videoLayout.setOnClickListener(view -> {
                        if (onFuncClick != null) {
                            XBounceUtil.startXBounce(view);
                            onFuncClick.video(dataDTO,holder.getBindingAdapterPosition());
                        }
                    });

                }
            }
        } else {
            // Placeholder shown before any list has been set: default avatar, default strings, the
            // unbound status icon, and no actions.
            holder.userAvatar.setImageResource(R.drawable.account_user_default_avatar3x);
            holder.userNick.setText(R.string.my_device);
            holder.userAccount.setText(R.string.account_info);
            holder.deviceStatus.setImageResource(R.drawable.item_device_status_unbind);
            holder.bindIcon.setVisibility(View.GONE);
            holder.bindActionGroup.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // Example: with no list there is 1 row; with 3 shared devices there are 4 rows; a null
        // `sharedList` leaves only row 0.
        if (deviceList == null) {
            return 1;
        }
        List<VamAllReceptionsBean.DataDTO> sharedList = deviceList.sharedList;
        return sharedList == null ? 1 : sharedList.size() + 1;
    }

    /**
     * A null argument removes the first bound device, which shows row 0 as unbound. A non-null
     * argument replaces index 0, or adds it when the list is empty. When `bindList` itself is
     * null, nothing changes but row 0 is still redrawn. Before `setDeviceList` the call returns
     * without redrawing.
     */
    public void setBindList(DeviceListModel.BindDevice bindDevice) {
        if (deviceList == null) {
            return;
        }
        List<DeviceListModel.BindDevice> bindList = deviceList.bindList;
        if (bindDevice == null) {
            if (bindList != null && !bindList.isEmpty()) {
                bindList.remove(0);
            }
        } else if (bindList != null) {
            if (bindList.isEmpty()) {
                bindList.add(bindDevice);
            } else {
                bindList.set(0, bindDevice);
            }
        }
        notifyItemChanged(0);
    }

    public void setDeviceList(DeviceListModel.DeviceList deviceList) {
        this.deviceList = deviceList;
        // A full refresh is needed because both row 0 and the number of shared rows may differ.
        notifyDataSetChanged();
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        notifyItemChanged(0);
    }

    public void setOnFuncClick(OnFuncClick onFuncClick) {
        this.onFuncClick = onFuncClick;
    }

    /**
     * The two `video` overloads are chosen by the device type captured in the row: a bound device
     * from row 0, or a shared entry from the rows after it.
     */
    public interface OnFuncClick {
        void bind();
        void unbind(DeviceListModel.BindDevice bindDevice);
        void share();
        void video(DeviceListModel.BindDevice bindDevice,int position);
        void video(VamAllReceptionsBean.DataDTO bindDevice, int bindingAdapterPosition);
    }

    public interface OnlineStatusListener {
        void checkOnlineStatus(ImageView image1,ImageView image2,DeviceListModel.BindDevice device);
        void checkOnlineStatus(ImageView image1, ImageView image2, VamAllReceptionsBean.DataDTO dataDTO);
    }

    /**
     * Looks up every child view once at creation, so rebinding a recycled row does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView userAvatar;
        TextView userNick;
        TextView userAccount;
        ImageView bindIcon;
        Group bindActionGroup;
        ImageView deviceStatus;
        ImageView unbindIcon;
        ImageView shareIcon;
        ImageView videoLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            userAvatar = itemView.findViewById(R.id.item_device_control_avatar);
            userNick = itemView.findViewById(R.id.item_device_control_nick);
            userAccount = itemView.findViewById(R.id.item_device_control_account);
            bindIcon = itemView.findViewById(R.id.item_device_bind);
            bindActionGroup = itemView.findViewById(R.id.online_control_group);
            deviceStatus = itemView.findViewById(R.id.item_device_status);
            unbindIcon = itemView.findViewById(R.id.item_device_unbind);
            shareIcon = itemView.findViewById(R.id.item_device_share);
            videoLayout = itemView.findViewById(R.id.item_device_video);
        }

    }
}
