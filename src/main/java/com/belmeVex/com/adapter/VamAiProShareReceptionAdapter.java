/*
 * Lists received VamAI shares, each row showing an avatar, a title, an optional user-name line and
 * a device number. The title is the nickname when one is set and the user name otherwise. A tap on
 * the row content bounces it and, after 125 ms, passes the entry to onItemViewClick; the modify
 * button passes it to modifyReceptionNick. updateNickName changes matching entries in place and
 * redraws just those rows, while setReceptions swaps the whole list.
 */
package com.belmeVex.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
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
import com.belmeVex.com.mvp.model.VamAIReceptionBean;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.ArrayList;
import java.util.List;

public class VamAiProShareReceptionAdapter extends RecyclerView.Adapter<VamAiProShareReceptionAdapter.ViewHolder> {

    private static final String TAG = "ShareReceptionAdapter";
    private List<VamAIReceptionBean.DataDTO> receptions = new ArrayList<>();
    private final Context context;

    public VamAiProShareReceptionAdapter(Context context) {
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_share_reception, parent, false);
        // The one-argument holder has no click handling; taps are wired in onBindViewHolder
        // instead.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i("dev", "position ---- " + position);
        // The entry is captured at bind time, and both tap handlers pass this same object.
        VamAIReceptionBean.DataDTO dataDTO = receptions.get(position);
        Glide.with(context).load(dataDTO.headPortrait)
                .error(R.drawable.ic_user_default_plus)
                .placeholder(R.drawable.ic_user_default_plus)
                .into(holder.ivDeviceBgReception);
        // Nickname "Ann" with user name "u1" gives the title "Ann" and a visible second line
        // formatted from "u1". An empty or null nickname gives the title "u1" and removes the
        // second line. Both branches set visibility so a recycled row keeps none of its old state.
        if (!TextUtils.isEmpty(dataDTO.nickName)) {
            holder.tvContactReception.setText(dataDTO.nickName);
            String shareItemUserName = context.getResources().getString(R.string.share_item_user_name, dataDTO.userName);
            holder.tvUserName.setText(shareItemUserName);
            holder.tvUserName.setVisibility(View.VISIBLE);
        } else {
            holder.tvContactReception.setText(dataDTO.userName);
            holder.tvUserName.setVisibility(View.GONE);
        }

        holder.tvDeviceNo.setText(dataDTO.deviceNo);
        holder.ivDeviceContent.setOnClickListener(view -> {
            XBounceUtil.startXBounce(view);
            // new Handler() uses the calling thread's looper, here the thread delivering the
            // click. The listener field is read when the delay ends, not at the tap.
            new Handler().postDelayed(() -> {
                if (null != listener) {
                    listener.onItemViewClick(dataDTO);
                }
            }, 125);
        });
        holder.tvModifyNick.setOnClickListener(view -> {
            if (null != listener) listener.modifyReceptionNick(dataDTO);
        });
    }

    @Override
    public int getItemCount() {
        // Counts zero rows for a null list.
        return receptions == null ? 0 : receptions.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReceptions(List<VamAIReceptionBean.DataDTO> receptions) {
        // A null list is ignored; otherwise the caller's list reference is stored and every row is
        // redrawn.
        if (null == receptions) return;
        this.receptions = receptions;
        Log.i("dev", "receptions size is :" + receptions.size());
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once and applies the medium typeface to the title and device
     * labels; click handlers are attached later, during binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeviceBgReception;
        TextView tvContactReception;
        TextView tvDeviceNo;
        ConstraintLayout ivDeviceContent;
        TextView tvModifyNick;
        TextView tvUserName;

        public ViewHolder(View v) {
            super(v);
            initView(v);

        }

        private void initView(View v) {
            Typeface pingFangMedium = TextStyleUtils.createTypeface(v.getContext(), "pingfang_medium.ttf");
            ivDeviceContent = v.findViewById(R.id.ivDeviceContent);
            ivDeviceBgReception = v.findViewById(R.id.iv_device_share_receipter_avatar);
            tvContactReception = v.findViewById(R.id.tv_contact_label);
            tvContactReception.setTypeface(pingFangMedium);
            tvDeviceNo = v.findViewById(R.id.tv_device_label);
            tvDeviceNo.setTypeface(pingFangMedium);
            tvModifyNick = v.findViewById(R.id.tv_modify);
            tvUserName = v.findViewById(R.id.tv_useName);

        }

    }

    private OnReceptionViewHolderViewClickListener<VamAIReceptionBean.DataDTO> listener;

    public void setListener(OnReceptionViewHolderViewClickListener<VamAIReceptionBean.DataDTO> listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host; both calls receive the entry bound to the tapped row.
     */
    public interface OnReceptionViewHolderViewClickListener<T> {
        void onItemViewClick(T t);

        void modifyReceptionNick(T t);

    }


    /**
     * clickBean.id is dereferenced and must be non-null. Each entry with an equal id has its
     * nickName replaced and its row alone rebound, so a name that goes from empty to set switches
     * that row to the two-line form.
     */
    public void updateNickName(VamAIReceptionBean.DataDTO clickBean, String nickName) {
        for (int i = 0; i < receptions.size(); i++) {
            VamAIReceptionBean.DataDTO dataDTO = receptions.get(i);
            if (clickBean.id.equals(dataDTO.id)) {
                dataDTO.nickName = nickName;
                notifyItemChanged(i);
            }
        }

    }
}
