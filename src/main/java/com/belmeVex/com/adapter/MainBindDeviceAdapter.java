/*
 * Shows the bound devices as rows of device numbers, using a custom font for both the label and
 * the number. setBindDeviceList replaces the whole list and refreshes, and getBindDevice gives
 * bounds-checked access to one entry by index.
 */
package com.belmeVex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class MainBindDeviceAdapter extends RecyclerView.Adapter<MainBindDeviceAdapter.BindDeviceViewHolder> {
    private static final String TAG = MainBindDeviceAdapter.class.getCanonicalName();
    private Context context;
    private List<CheckModel.DataBean> bindDeviceList;

    public MainBindDeviceAdapter(Context context){
        this.context = context;
        this.bindDeviceList =  new ArrayList<>();
    }

    @NonNull
    @Override
    public BindDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BindDeviceViewHolder((LayoutInflater.from(this.context).inflate(R.layout.adapter_main_bind_device_item, viewGroup,
                false)));
    }

    @Override
    public void onBindViewHolder(@NonNull BindDeviceViewHolder bindDeviceViewHolder, int position) {
        CheckModel.DataBean dataBean = this.bindDeviceList.get(position);
        // A null entry leaves the number text as it already was in this holder.
        if(dataBean != null){
            bindDeviceViewHolder.deviceNo.setText(dataBean.getDeviceNo());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also makes getBindDevice return null for every
        // index.
        return this.bindDeviceList != null ? this.bindDeviceList.size(): 0;
    }

    public void setBindDeviceList(List<CheckModel.DataBean> bindDeviceList) {
        this.bindDeviceList = bindDeviceList;
        notifyDataSetChanged();
    }

    /**
     * Returns null outside 0 to count - 1. For example, with 3 devices, indices -1 and 3 give null
     * and index 2 gives the last device.
     */
    public CheckModel.DataBean getBindDevice(int select){
        if (select >= 0 && getItemCount() > select ) {
            return this.bindDeviceList.get(select);
        }
        return null;
    }

    class BindDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView deviceNo;


        public BindDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView tip = itemView.findViewById(R.id.main_binddevice_item_deviceno_tip);
            // The typeface is created separately for the label and for the number, so each holder
            // builds it twice.
            tip.setTypeface(TextStyleUtils.createTypeface(itemView.getContext(), "pmzdbtt2.ttf"));

            deviceNo = itemView.findViewById(R.id.main_binddevice_item_deviceno);
            deviceNo.setTypeface(TextStyleUtils.createTypeface(itemView.getContext(), "pmzdbtt2.ttf"));
        }
    }
}
