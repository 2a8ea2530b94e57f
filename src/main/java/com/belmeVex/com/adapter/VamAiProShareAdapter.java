/*
 * Lists VamAI share entries with the same row layout as the plain share list, adding a formatted
 * user-name line and a modify-nickname button. Each holder makes both extra views visible and
 * resizes the modify button's parent. Delete, row and modify taps pass the entry captured at bind
 * time to the listener, whose interface extends the plain share listener. updateNickName edits
 * matching entries in place and redraws only those rows.
 */
package com.belmeVex.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.VamAIShareBean;
import com.belmeVex.com.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class VamAiProShareAdapter extends RecyclerView.Adapter<VamAiProShareAdapter.ViewHolder> {

    private List<VamAIShareBean.DataDTO> shares = new ArrayList<>();
    private final Context context;

    public VamAiProShareAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.item_share_mine, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is captured once here, and all three tap handlers pass this object rather than
        // reading the list again when tapped.
        VamAIShareBean.DataDTO dataDTO = shares.get(position);
        Glide.with(context).load(dataDTO.headPortrait)
                .error(R.drawable.ic_user_default_plus)
                .placeholder(R.drawable.ic_user_default_plus)
                .into(holder.ivDeviceBg);
        holder.tvContent.setText(dataDTO.nickName);
        holder.tvContact.setText(dataDTO.accountNumber);
        // The user name is the format argument of the share_item_user_name string resource.
        String shareItemUserName = context.getResources().getString(R.string.share_item_user_name, dataDTO.userName);
        holder.tvUserName.setText(shareItemUserName);
        holder.tvDelete.setOnClickListener(view -> {
            if (null != listener) listener.onDeleteShare(dataDTO);
        });
        holder.itemView.setOnClickListener(view -> {
            if (null != listener) listener.onShareItemClick(dataDTO);

        });
        holder.tvModifyNick.setOnClickListener(view -> {
            if (null != listener) listener.onModifyNick(dataDTO);
        });
    }

    @Override
    public int getItemCount() {
        // Counts zero rows for a null list.
        return shares == null ? 0 : shares.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setShares(List<VamAIShareBean.DataDTO> shares) {
        // A null list is ignored; otherwise the caller's list reference is stored and every row is
        // redrawn.
        if (null == shares) return;
        this.shares = shares;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeviceBg;
        TextView tvContent;
        TextView tvContact;
        TextView tvDelete;
        TextView tvUserName;
        TextView tvModifyNick;

        public ViewHolder(View v) {
            super(v);
            initView(v);
        }

        private void initView(View v) {
            Typeface pingFangMedium = TextStyleUtils.createTypeface(v.getContext(), "pingfang_medium.ttf");
            tvDelete = v.findViewById(R.id.tvDelete);
            ivDeviceBg = v.findViewById(R.id.iv_device_sharer_avatar);
            tvContent = v.findViewById(R.id.tv_contact_label);
            tvContent.setTypeface(pingFangMedium);
            tvContact = v.findViewById(R.id.tv_device_label);
            tvContact.setTypeface(pingFangMedium);
            tvUserName = v.findViewById(R.id.tv_useName);
            tvUserName.setTypeface(pingFangMedium);
            // Both extra views are made visible on every holder this adapter creates.
            tvUserName.setVisibility(View.VISIBLE);
            tvModifyNick = v.findViewById(R.id.tv_modify);
            tvModifyNick.setVisibility(View.VISIBLE);
            // The modify button's parent container gets the width of the
            // share_swipe_two_items_size dimension, converted to whole pixels by the int cast.
            ViewGroup parent = (ViewGroup) tvModifyNick.getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            layoutParams.width = (int) tvModifyNick.getResources().getDimension(R.dimen.share_swipe_two_items_size);
            parent.setLayoutParams(layoutParams);

        }

    }

    private OnItemClickListener<VamAIShareBean.DataDTO> listener;

    public void setListener(OnItemClickListener<VamAIShareBean.DataDTO> listener) {
        this.listener = listener;
    }

    /**
     * Implementers must also supply onDeleteShare and onShareItemClick from the plain share
     * listener.
     */
    public interface OnItemClickListener<T> extends ShareAdapter.OnItemClickListener<T> {
        void onModifyNick(T t);
    }


    /**
     * clickBean.id is dereferenced and must be non-null. Every entry with an equal id is changed
     * in place and its row alone is redrawn: a match at index 2 sets its nickName, then
     * notifyItemChanged(2) rebinds that row.
     */
    public void updateNickName(VamAIShareBean.DataDTO clickBean, String nickName) {
        for (int i = 0; i < shares.size(); i++) {
            VamAIShareBean.DataDTO dataDTO = shares.get(i);
            if (clickBean.id.equals(dataDTO.id)) {
                dataDTO.nickName = nickName;
                notifyItemChanged(i);
            }
        }

    }
}
