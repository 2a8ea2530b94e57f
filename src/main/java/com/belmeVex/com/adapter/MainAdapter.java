/*
 * Lists device numbers from CheckModel.DataBean entries in a drawer. Tapping a row plays a bounce
 * and hands the entry and its position to the listener. setOnItemChoiceListener must be called
 * before any tap, because the click handler calls the listener without a null check.
 */
package com.belmeVex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private Context mContext;
    private List<CheckModel.DataBean> list;
    private OnItemChoiceListener onItemChoiceListener;

    public MainAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Stores the caller's list by reference; a null list is accepted and shows as zero rows.
     */
    public void setList(List<CheckModel.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drawer_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvDeviceno.setText(list.get(position).getDeviceNo());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XBounceUtil.startXBounce(v);
                // Reports the position captured when the row was bound, together with that row's
                // entry.
                onItemChoiceListener.item(list.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeviceno;
        LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.ll_item_device);
            tvDeviceno = itemView.findViewById(R.id.tv_deviceno);
        }
    }

    public void setOnItemChoiceListener(OnItemChoiceListener onItemChoiceListener) {
        this.onItemChoiceListener = onItemChoiceListener;
    }

    public interface OnItemChoiceListener {
        void item(CheckModel.DataBean data, int position);
    }
}
