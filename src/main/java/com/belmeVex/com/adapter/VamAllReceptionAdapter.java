/*
 * Binds a list of reception records into share-reception rows, each showing an avatar loaded by
 * Glide, a display name, the device number and a device tip. The hosting screen supplies data
 * through setReceptions and receives user actions through the listener passed to setListener. A
 * tap on the row body plays a bounce and then reports the record, while a tap on the modify label
 * asks for a nickname change. After a rename, updateNickName writes the new name into the stored
 * record and redraws only the matching rows.
 */
package com.belmeVex.com.adapter;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.VamAIReceptionBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.ArrayList;
import java.util.List;

public class VamAllReceptionAdapter extends RecyclerView.Adapter<VamAllReceptionAdapter.ViewHolder> {
    private static final String TAG = "ShareReceptionAdapter";
    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setReceptions replaces this
     * reference with the caller's list rather than copying it, so later edits to that list show
     * here only after a notify call.
     */
    private List<VamAllReceptionsBean.DataDTO> receptions = new ArrayList<>();
    /**
     * Optional; both click callbacks check it for null, so rows can be bound before or without a
     * listener.
     */
    private VamAiProShareReceptionAdapter.OnReceptionViewHolderViewClickListener<VamAllReceptionsBean.DataDTO> listener;

    public VamAllReceptionAdapter(Context context) {
        this.context = context;
    }

    public void setListener(VamAiProShareReceptionAdapter.OnReceptionViewHolderViewClickListener<VamAllReceptionsBean.DataDTO> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_reception, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i("tang", "position ---- " + position);
        VamAllReceptionsBean.DataDTO dto = receptions.get(position);
        Glide.with(context).load(dto.headPortrait)
                .error(R.drawable.ic_user_default_plus)
                .placeholder(R.drawable.ic_user_default_plus)
                .into(holder.ivDeviceBgReception);

        String userName;
        // With a nickname, the nickname becomes the main label and the account name moves to the
        // secondary line through a format string; without one, the account name is the main label
        // and the secondary line is hidden. Both branches set visibility because a recycled holder
        // may still show the state of an earlier row.
        if (!TextUtils.isEmpty(dto.nickName)) {
            userName = dto.nickName;
            holder.tvContactReception.setText(userName);
            String userNameStart = context.getResources().getString(R.string.share_item_user_name, dto.userName);
            holder.tvUserName.setText(userNameStart);
            holder.tvUserName.setVisibility(View.VISIBLE);
        } else {
            userName = dto.userName;
            holder.tvContactReception.setText(userName);
            holder.tvUserName.setVisibility(View.GONE);
        }
        holder.tvDeviceNo.setText(dto.deviceNo);
        String dtoDeviceType = dto.deviceType;
        // The device type "Rockipro" is shown as "k10" in the tip; any other value is concatenated
        // as is, so a null type would appear as the text null.
        if ("Rockipro".equals(dtoDeviceType)) {
            dtoDeviceType = "k10";
        }
        String deviceTipStart = dtoDeviceType + context.getResources().getString(R.string.share_item_device_tip);
        holder.tvDeviceTip.setText(deviceTipStart);
        // The listener fires 125 ms after the tap so the bounce animation can play first; listener
        // is read when the delayed task runs, so clearing it within that window suppresses the
        // callback.
        holder.ivDeviceContent.setOnClickListener(view -> {
            XBounceUtil.startXBounce(view);
            new Handler().postDelayed(() -> {
                if (listener != null) {
                    listener.onItemViewClick(dto);
                }
            }, 125L);
        });
        // Fires at once, with no bounce or delay, unlike the row tap.
        holder.tvModifyNick.setOnClickListener(view -> {
            if (listener != null) {
                listener.modifyReceptionNick(dto);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (receptions == null) return 0;
        return receptions.size();
    }

    public void setReceptions(List<VamAllReceptionsBean.DataDTO> receptions) {
        // A null list is ignored and the current rows stay; any other list, even an empty one,
        // replaces the data and redraws every row.
        if (receptions == null) return;
        this.receptions = receptions;
        Log.i("tang", "receptions size is :" + receptions.size());
        notifyDataSetChanged();
    }

    /**
     * Matches rows by id, calling equals on clickBean.id, so that id must be non-null; the loop
     * does not stop at the first hit, so every row with the same id gets the new name and its own
     * change notification.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContactReception;
        TextView tvDeviceNo;
        TextView tvModifyNick;
        TextView tvUserName;
        ImageView ivDeviceBgReception;
        TextView tvDeviceTip;
        ConstraintLayout ivDeviceContent;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            // Only the contact and device labels get this medium font; the other text views keep
            // the layout's font.
            Typeface typeface = TextStyleUtils.createTypeface(itemView.getContext(), "pingfang_medium.ttf");
            ivDeviceContent = itemView.findViewById(R.id.ivDeviceContent);
            ivDeviceBgReception = itemView.findViewById(R.id.iv_device_share_receipter_avatar);
            tvContactReception = itemView.findViewById(R.id.tv_contact_label);
            tvContactReception.setTypeface(typeface);
            tvDeviceNo = itemView.findViewById(R.id.tv_device_label);
            tvDeviceNo.setTypeface(typeface);
            tvModifyNick = itemView.findViewById(R.id.tv_modify);
            tvUserName = itemView.findViewById(R.id.tv_useName);
            tvDeviceTip = itemView.findViewById(R.id.tv_device_tip);
        }
    }
}
