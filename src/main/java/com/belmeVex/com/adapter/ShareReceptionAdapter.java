/*
 * Lists received shares, each row showing an avatar, a nickname and a device number. Taps are
 * wired once per holder, when the view is created: the holder reports its current adapter position
 * to one adapter-level handler, which checks the position, bounces the tapped view and, after 125
 * ms, passes the entry to the OnItemClickListener. onBindViewHolder only fills in content, and
 * setReceptions swaps the list and redraws.
 */
package com.belmeVex.com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.ReceptionBean;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareReceptionAdapter extends RecyclerView.Adapter<ShareReceptionAdapter.ViewHolder> {
    private static final String TAG = "ShareReceptionAdapter";
    /**
     * setReceptions stores the caller's list reference here.
     */
    private List<ReceptionBean.DataDTO> receptions = new ArrayList<>();
    private final Context context;

    public ShareReceptionAdapter(Context context) {
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.item_share_reception, parent, false);
        // Every holder shares the same adapter-level handler, so the holder does not keep a
        // position captured at bind time.
        return new ViewHolder(v, RECEPTION_VIEWHOLDER_VIEW_CLICK_LISTENER);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i("dev", "position ---- " + position);
        Glide.with(context).load(receptions.get(position).getHeadportrait())
                .error(R.drawable.ic_user_default_plus)
                .placeholder(R.drawable.ic_user_default_plus)
                .into(holder.ivDeviceBgReception);
        holder.tvContactReception.setText(receptions.get(position).getNickname());
        holder.tvDeviceNo.setText(receptions.get(position).getDeviceno());
    }

    @Override
    public int getItemCount() {
        // Counts zero rows for a null list.
        return receptions == null ? 0 : receptions.size();
    }

    public void setReceptions(List<ReceptionBean.DataDTO> receptions) {
        // A null list is ignored, so the rows already shown stay.
        if (null == receptions) return;
        this.receptions = receptions;
        Log.i("dev", "receptions size is :" + receptions.size());
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeviceBgReception;
        TextView tvContactReception;
        TextView tvDeviceNo;
        /**
         * Stays null when a holder is built with the one-argument constructor, and taps on the row
         * are then ignored.
         */
        private OnReceptionViewHolderViewClickListener onReceptionViewHolderViewClickListener;

        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        /**
         * this(v) runs initView, which registers the click lambda, before this field is assigned.
         * That order works because the lambda reads the field at tap time, not when it is created.
         */
        public ViewHolder(View v, OnReceptionViewHolderViewClickListener onReceptionViewHolderViewClickListener) {
            this(v);
            this.onReceptionViewHolderViewClickListener = onReceptionViewHolderViewClickListener;
        }

        private void initView(View v) {
            Typeface pingFangMedium = TextStyleUtils.createTypeface(v.getContext(), "pingfang_medium.ttf");

            ConstraintLayout ivDeviceContent = v.findViewById(R.id.ivDeviceContent);
            // getBindingAdapterPosition is read at tap time, so it reflects any moves since
            // binding; it is NO_POSITION while the holder is not bound to a current position.
            ivDeviceContent.setOnClickListener(v1 -> {
                if (null != onReceptionViewHolderViewClickListener) {
                    onReceptionViewHolderViewClickListener.onItemViewClick(v1, getBindingAdapterPosition());
                }
            });
            ivDeviceBgReception = v.findViewById(R.id.iv_device_share_receipter_avatar);
            tvContactReception = v.findViewById(R.id.tv_contact_label);
            tvContactReception.setTypeface(pingFangMedium);
            tvDeviceNo = v.findViewById(R.id.tv_device_label);
            tvDeviceNo.setTypeface(pingFangMedium);

        }

    }

    private OnItemClickListener<ReceptionBean.DataDTO> listener;

    public void setListener(OnItemClickListener<ReceptionBean.DataDTO> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {

        void onReceptionItemClick(T t);
    }

    /**
     * Drops taps with no valid position. With three entries, a reported position of 3 or
     * NO_POSITION returns before anything happens.
     */
    private final OnReceptionViewHolderViewClickListener RECEPTION_VIEWHOLDER_VIEW_CLICK_LISTENER = (view1, position) -> {
        if (position == RecyclerView.NO_POSITION || position >= receptions.size()) return;
        final ReceptionBean.DataDTO item = receptions.get(position);
        XBounceUtil.startXBounce(view1);

        // The delay lets the bounce play before the listener acts. The entry is taken at the tap;
        // the listener is read when the delay ends.
        new Handler().postDelayed(() -> {
            if (null != listener) {
                listener.onReceptionItemClick(item);
            }
        }, 125);

    };


    /**
     * Private channel from holder to adapter, carrying the tapped view and its position.
     */
    private interface OnReceptionViewHolderViewClickListener {
        void onItemViewClick(View v, int position);
    }
}
