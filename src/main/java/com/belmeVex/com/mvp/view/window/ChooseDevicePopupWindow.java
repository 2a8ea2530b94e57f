/*
 * Shows a drop-down popup, anchored to a view, that lists devices, with a toggle icon marking the
 * selected row. The caller passes a DeviceList to setDeviceList, which hands it to the adapter and
 * refreshes the list, then calls show. Row taps and every dismissal are reported through the
 * ItemClick listener, and setSelectedItem moves the toggle. Row positions shift by one depending
 * on whether bindList is empty. selectedPos is always counted as if a fixed first row for bound
 * devices were present.
 */
package com.belmeVex.com.mvp.view.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;

public class ChooseDevicePopupWindow {

    private PopupWindow mPopupWindow;
    private Context context;
    private View anchor;
    private int xoff, yoff;
    private ItemClick listener;

    private DeviceListModel.DeviceList mDeviceList;
    private ChooseDeviceAdapter mAdatper;

    public ChooseDevicePopupWindow(Context context, View anchor, int xoff, int yoff, ItemClick listener) {
        this.anchor = anchor;
        this.xoff = xoff;
        this.yoff = yoff;
        this.context = context;
        this.listener = listener;

        mPopupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_choose_device, null);
        RecyclerView rv = v.findViewById(R.id.choose_device_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        mAdatper = new ChooseDeviceAdapter(listener);
        rv.setAdapter(mAdatper);
        mPopupWindow.setContentView(v);
        // Fires on any dismissal, including a tap outside the focusable popup, not only on calls
        // to dismiss().
        mPopupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onPopDismiss();
            }
        });
    }

    public void show() {
        // Returning early keeps a second show() from re-applying the size to a window that is
        // already visible.
        if (mPopupWindow.isShowing()) return;
        int itemCount = mAdatper.getItemCount();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.choose_device_bg));
        // Past four rows the height is capped at 600 pixels and the list scrolls. For example, 5
        // rows give a 600-pixel window, while 4 rows wrap their content.
        if (itemCount > 4) mPopupWindow.setHeight(600);
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void setDeviceList(DeviceListModel.DeviceList mDeviceList) {
        this.mDeviceList = mDeviceList;
        // setData recomputes isBindListEmpty, which changes the row count and mapping, so it must
        // run before the full refresh.
        mAdatper.setData(mDeviceList);
        mAdatper.notifyDataSetChanged();
    }

    public void setSelectedItem(int pos) {
        mAdatper.setSelectedItem(pos);
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
    }

    class ChooseDeviceAdapter extends RecyclerView.Adapter<ChooseDeviceViewHolder> {

        private DeviceListModel.DeviceList mData;
        private ItemClick listener;
        private boolean isBindListEmpty = true;
        private int selectedPos = 0;

        public ChooseDeviceAdapter(ItemClick listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ChooseDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_choose_device, parent, false);
            return new ChooseDeviceViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseDeviceViewHolder holder, int position) {
            // When data is null, getItemCount still reports one row, but that row keeps its
            // inflated defaults because binding stops here.
            if (mData == null) return;
            // With no bound devices, every row is a shared device. The toggle shows on row
            // selectedPos - 1, so selectedPos 0 marks no row.
            if (isBindListEmpty) {
                //bind 为空的情况下
                VamAllReceptionsBean.DataDTO data = mData.sharedList.get(position);
                // Falls back to userName when nickName is null or empty. Either name gets the same
                // suffix.
                if (TextUtils.isEmpty(data.nickName)) {
                    holder.chooseDeviceNick.setText(data.userName + "的设备");
                } else {
                    holder.chooseDeviceNick.setText(data.nickName + "的设备");
                }
                if ((selectedPos - 1) == position) {
                    holder.chooseDeviceToggle.setVisibility(View.VISIBLE);
                } else {
                    holder.chooseDeviceToggle.setVisibility(View.INVISIBLE);
                }
            } else {
                //bind 不为空的情况下
                if (position == 0) {
                    holder.chooseDeviceNick.setText("我的设备");
                } else {
                    // Row 0 is the fixed bound-device entry, so shared entries are offset by one.
                    // For example, row 2 shows sharedList[1].
                    VamAllReceptionsBean.DataDTO data = mData.sharedList.get(position - 1);
                    if (TextUtils.isEmpty(data.nickName)) {
                        holder.chooseDeviceNick.setText(data.userName + "的设备");
                    } else {
                        holder.chooseDeviceNick.setText(data.nickName + "的设备");
                    }
                }
                if (selectedPos == position) {
                    holder.chooseDeviceToggle.setVisibility(View.VISIBLE);
                } else {
                    holder.chooseDeviceToggle.setVisibility(View.INVISIBLE);
                }
            }

            // Hides the divider under the last row only.
            if (position == getItemCount() - 1) {
                holder.chooseDeviceDivider.setVisibility(View.GONE);
            } else {
                holder.chooseDeviceDivider.setVisibility(View.VISIBLE);
            }

            // The listener receives the raw adapter position captured at bind time, not the
            // selectedPos numbering.
            holder.chooseDeviceContainer.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mData == null) return 1;
            // For example, with 3 shared devices and a non-empty bindList this gives 3 + 1 = 4
            // rows. With an empty bindList it gives 3 rows, and a null sharedList gives 0 or 1.
            return (mData.sharedList == null ? 0 : mData.sharedList.size()) + (isBindListEmpty ? 0 : 1);
        }

        public void setData(DeviceListModel.DeviceList mData) {
            this.mData = mData;

            if (mData != null) {
                // A null bindList and an empty bindList both count as "no bound devices".
                if (mData.bindList == null || mData.bindList.isEmpty()) {
                    isBindListEmpty = true;
                } else {
                    isBindListEmpty = false;
                }
            } else {
                isBindListEmpty = true;
            }
        }

        /**
         * Only redraws the old and new rows. In empty-bindList mode, both values are converted to
         * adapter positions by subtracting one, the same offset onBindViewHolder uses.
         */
        public void setSelectedItem(int position) {
            if (selectedPos != position) {
                int lastPos = selectedPos;
                selectedPos = position;
                if (isBindListEmpty) {
                    notifyItemChanged(lastPos - 1);
                    notifyItemChanged(selectedPos - 1);
                } else {
                    notifyItemChanged(lastPos);
                    notifyItemChanged(selectedPos);
                }
            }
        }
    }

    /**
     * Caches the four row views once per inflated row so binding does not look them up again.
     */
    class ChooseDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView chooseDeviceNick;
        ImageView chooseDeviceToggle;
        LinearLayout chooseDeviceContainer;
        View chooseDeviceDivider;

        public ChooseDeviceViewHolder(View itemView) {
            super(itemView);
            chooseDeviceNick = itemView.findViewById(R.id.choose_device_nick);
            chooseDeviceToggle = itemView.findViewById(R.id.choose_device_tb);
            chooseDeviceContainer = itemView.findViewById(R.id.choose_device_container);
            chooseDeviceDivider = itemView.findViewById(R.id.choose_device_divider);
        }
    }

    /**
     * onItemClick gets the adapter position of the tapped row. onPopDismiss is called from the
     * popup's dismiss listener.
     */
    public interface ItemClick {
        void onItemClick(int position);

        void onPopDismiss();
    }
}
