/*
 * Lists share entries, each row showing an avatar, a nickname and an account number, for any
 * subtype of LoginsBean.DataDTO. setShares swaps in a new list and redraws everything, and
 * deleteById drops the entry whose mid matches. Delete-button taps and row taps hand the entry to
 * the OnItemClickListener when one is set.
 */
package com.belmeVex.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter<T extends LoginsBean.DataDTO> extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * setShares keeps the caller's list reference, so deleteById removes from that same list
     * object.
     */
    private List<T> shares = new ArrayList<>();

    private final Context context;

    public ShareAdapter(Context context) {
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
        // Glide shows the default avatar while the image loads and the same drawable if loading
        // fails.
        Glide.with(context).load(shares.get(position).headportrait)
                .error(R.drawable.ic_user_default_plus)
                .placeholder(R.drawable.ic_user_default_plus)
                .into(holder.ivDeviceBg);
        holder.tvContent.setText(shares.get(position).nickname);
        holder.tvContact.setText(shares.get(position).accountnumber);
        // The entry is read from the list when the tap happens, at the position captured when the
        // row was bound.
        holder.tvDelete.setOnClickListener(view -> {
            if (null != listener) listener.onDeleteShare(shares.get(position));
        });
        holder.itemView.setOnClickListener(view -> {
            if (null != listener) listener.onShareItemClick(shares.get(position));

        });
    }

    @Override
    public int getItemCount() {
        // Counts zero rows for a null list.
        return shares == null ? 0 : shares.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setShares(List<T> shares) {
        // A null list is ignored, so the rows already shown stay.
        if (null == shares) return;
        this.shares = shares;
        Log.i("dev", "sise is :" + shares.size());
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void deleteById(String id) {
        if (null == id) return;
        // TextUtils.isEmpty is true for both null and "", so an empty id never starts a search.
        if (TextUtils.isEmpty(id)) return;
        int foundIndex = -1;
        // Calling equals on the id means an entry with a null mid never matches and never throws.
        // If several entries share the id, only the last one is removed.
        for (int i = 0; i < shares.size(); i++) {
            if (id.equals(shares.get(i).mid)) {
                foundIndex = i;
            }
        }
        if (foundIndex >= 0) {
            shares.remove(foundIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row's views once, when the holder is created, and applies the medium typeface
     * to both text labels.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeviceBg;
        TextView tvContent;
        TextView tvContact;
        TextView tvDelete;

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

        }

    }

    private OnItemClickListener<T> listener;

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react to a delete tap or a row tap; each call receives the entry
     * itself.
     */
    public interface OnItemClickListener<T> {
        void onDeleteShare(T t);

        void onShareItemClick(T t);
    }


}
