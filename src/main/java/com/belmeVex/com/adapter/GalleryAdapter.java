/*
 * Shows gallery groups, one row per GalleryModel.GalleryBean, each with a title and its thumbnails
 * laid out four to a horizontal row. The isSelect flag switches what a tap does: in selection mode
 * it flips the tapped DataBean's select flag, and otherwise it reports the item's path through
 * click. Selection lives on the DataBean objects inside the list passed to setList. As a result,
 * choiceAll, cancelAll, the tap handlers and binding itself all change the caller's data.
 * setOnItemClickListener must be called before any tap, because the handlers and isAllSelected
 * call the listener without a null check.
 */
package com.belmeVex.com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.GalleryModel;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private static final String TAG = "GalleryAdapter";
    private List<GalleryModel.GalleryBean> lists;
    private boolean isSelect;
    private Context mContext;
    private int width;
    private OnItemClickListener onItemClickListener;

    public GalleryAdapter(Context context) {
        lists = new ArrayList<>();
        this.mContext = context;
        // Caches the screen width in pixels once; onBindViewHolder uses it to size every thumbnail
        // cell.
        getWeight();
    }

    public void setList(List<GalleryModel.GalleryBean> data) {
        // Keeps the caller's list by reference, so later addList calls and selection changes write
        // into that same list.
        this.lists = data;
        Log.i(TAG, "setList: " + new Gson().toJson(lists));
        notifyDataSetChanged();
    }

    /**
     * Appends into whichever list setList last stored, or into the initial empty ArrayList if
     * setList was never called.
     */
    public void addList(List<GalleryModel.GalleryBean> data) {
        lists.addAll(data);
        notifyDataSetChanged();
    }

    public void isSelect(boolean isSelect) {
        this.isSelect = isSelect;
        // Leaving selection mode clears every select flag first; cancelAll notifies on its own, so
        // the adapter refreshes twice.
        if (!isSelect) {
            cancelAll();
        }
        notifyDataSetChanged();
    }

    public void choiceAll() {
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).getData().size(); j++) {
                lists.get(i).getData().get(j).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    public void cancelAll() {
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).getData().size(); j++) {
                lists.get(i).getData().get(j).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvItemTime.setText(lists.get(position).getTitle());
        Log.d(TAG, "@@, list: "+lists+" and label = "+lists.get(position).getTitle());
        // Holders are recycled, so the thumbnails from a previously bound group are removed before
        // this group's are added.
        holder.llItemContent.removeAllViews();
        int mod = lists.size() % 3;
        int number = lists.size() / 3;
        // Current row of up to four cells; the divider drawable is shown only between cells, not
        // at the ends.
        LinearLayout itemContent = new LinearLayout(mContext);
        itemContent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        itemContent.setDividerDrawable(mContext.getDrawable(R.drawable.ll_gallery_item_content_divider_horizontal_shape));

        Log.d(TAG, "@@, list datas: "+ lists.get(position).getData());
        for (int i = 0; i < lists.get(position).getData().size(); i++) {
            final int finalI = i;
            // Inflated with no parent, so the cell gets no layout params from XML; explicit ones
            // are set further down.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_galler, null, false);
            RoundImageView ivItemContent = view.findViewById(R.id.ivItemContent0);
            final ImageView ivItemSelect = view.findViewById(R.id.ivItemSelect0);
            final ToggleButton itemSelectToggleButton = view.findViewById(R.id.ivItemSelect_Toggle);
            TextView tv_mp4_time = view.findViewById(R.id.tv_mp4_time);
            tv_mp4_time.setTypeface(holder.getPFFontTypeface());

            // Only video items show a duration label; others hide it so a recycled cell does not
            // keep an old time.
            if (lists.get(position).getData().get(i).isMp4()) {
                tv_mp4_time.setVisibility(View.VISIBLE);
                tv_mp4_time.setText(lists.get(position).getData().get(i).getMp4Time());
                Log.i(TAG, "VISIBLE: ");
            } else {
                Log.i(TAG, "GONE: ");
                tv_mp4_time.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(lists.get(position).getData().get(i).getPath())
                    .placeholder(R.drawable.iv_gallery_item_content_default)
                    .into(ivItemContent);
            if (isSelect) {
                ivItemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handles a tap in selection mode. Deselecting calls cancelAllSelect and
                        // then itemSelect(position, false). Selecting may call allSelect and then
                        // calls itemSelect(position, true). The position passed is the group's
                        // adapter position, not the item's index within the group.
                        if (lists.get(position).getData().get(finalI).isSelect()) {
                            Glide.with(mContext).load(R.drawable.noselect).into(ivItemSelect);
                            lists.get(position).getData().get(finalI).setSelect(false);
                            onItemClickListener.cancelAllSelect();
                            ivItemSelect.setVisibility(View.GONE);
                            itemSelectToggleButton.setChecked(false);
                            onItemClickListener.itemSelect(position, itemSelectToggleButton.isChecked());
                        } else {
                            Glide.with(mContext).load(R.drawable.select).into(ivItemSelect);
                            lists.get(position).getData().get(finalI).setSelect(true);
                            // Fires allSelect only if this tap made every item in every group
                            // selected.
                            isAllSelected();
                            ivItemSelect.setVisibility(View.GONE);
                            itemSelectToggleButton.setChecked(true);
                            onItemClickListener.itemSelect(position, itemSelectToggleButton.isChecked());
                        }
                    }
                });
                // Loads the matching indicator image, but the indicator stays hidden; the toggle
                // button below is what shows the state.
                if (lists.get(position).getData().get(i).isSelect()) {
                    Glide.with(mContext).load(R.drawable.select).into(ivItemSelect);
                } else {
                    Glide.with(mContext).load(R.drawable.noselect).into(ivItemSelect);
                }
                ivItemSelect.setVisibility(View.GONE);
                itemSelectToggleButton.setVisibility(View.VISIBLE);
                itemSelectToggleButton.setChecked(lists.get(position).getData().get(i).isSelect());
            } else {
                // Outside selection mode, binding a group also resets the select flag of each of
                // its items to false.
                Glide.with(mContext).clear(ivItemSelect);
                lists.get(position).getData().get(i).setSelect(false);
                ivItemContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onItemClickListener.click(lists.get(position).getData().get(finalI).getPath());
                    }
                });
                itemSelectToggleButton.setVisibility(View.GONE);
            }
            // Fits four cells across: two 27dp side margins and three 7.67dp gaps are removed from
            // the width before dividing by 4. For example, at 1080px wide and density 3, 27dp is
            // 81px and 7.67dp is about 23px, so (1080 - 162 - 69) / 4 = 212px per cell.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    (width - SizeUtils.dp2px(27) * 2 - SizeUtils.dp2px(7.67f) * 3) / 4, SizeUtils.dp2px(74.67f)));
            itemContent.addView(view);
            // A full row of four is attached straight away and a new empty row is started for the
            // next cell.
            if (itemContent.getChildCount() == 4) {
                holder.llItemContent.addView(itemContent);
                itemContent = new LinearLayout(mContext);
                itemContent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                itemContent.setDividerDrawable(mContext.getDrawable(R.drawable.ll_gallery_item_content_divider_horizontal_shape));
            }
        }
        // Attaches the last, partial row. For example, 6 items give a full row of 4 inside the
        // loop and a row of 2 here. A group with no items attaches no rows and shows only its
        // title.
        if (itemContent.getChildCount() > 0 && itemContent.getChildCount() != 4) {
            holder.llItemContent.addView(itemContent);
        }

    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: size");
        return lists.size();
    }

    /**
     * Returns the adapter's own full list of groups if at least one item anywhere is selected, and
     * otherwise a new empty list. It does not filter down to only the selected items.
     */
    public List<GalleryModel.GalleryBean> getLists() {
        List<GalleryModel.GalleryBean> lists = new ArrayList<>();
        boolean isFlag = false;
        for (int i = 0; i < this.lists.size(); i++) {
            Log.i(TAG, "getListsA:" + this.lists.size());
            List<GalleryModel.GalleryBean.DataBean> data = new ArrayList<>();
            for (int j = 0; j < this.lists.get(i).getData().size(); j++) {
                if (this.lists.get(i).getData().get(j).isSelect()) {
                    isFlag = true;
                    break;
                }
            }
        }
        if (isFlag) {
            lists = this.lists;
        }
        return lists;
    }

    /**
     * Flattens every group's items into one new list, in group order. The DataBean objects are the
     * same ones the adapter holds. A null or empty list gives an empty result.
     */
    public List<GalleryModel.GalleryBean.DataBean> getListsDatas() {
        List<GalleryModel.GalleryBean.DataBean> lists = new ArrayList<>();
        if (this.lists == null || this.lists.isEmpty()) {
            return lists;
        }
        for (int i = 0; i < this.lists.size(); i++) {
            List<GalleryModel.GalleryBean.DataBean> data = new ArrayList<>();
            for (int j = 0; j < this.lists.get(i).getData().size(); j++) {
                data.add(this.lists.get(i).getData().get(j));
            }
            lists.addAll(data);
        }

        return lists;
    }

    private void isAllSelected() {
        // Stops at the first unselected item. With no items at all, the loops do nothing and
        // allSelect is still called.
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).getData().size(); j++) {
                if (!lists.get(i).getData().get(j).isSelect()) {
                    return;
                }

            }
        }
        onItemClickListener.allSelect();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder and reused for both the group title and every cell's duration
         * label.
         */
        private Typeface pfFontTypeface;
        TextView tvItemTime;
        LinearLayout llItemContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pfFontTypeface = TextStyleUtils.createTypeface(itemView.getContext(), "pingfang_medium.ttf");
            tvItemTime = itemView.findViewById(R.id.tvItemTime);
            tvItemTime.setTypeface(pfFontTypeface);
            llItemContent = itemView.findViewById(R.id.llItemContent);
        }

        public Typeface getPFFontTypeface() {
            return pfFontTypeface;
        }
    }

    private void getWeight() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Read only at construction; the stored width is not updated afterwards.
        width = displayMetrics.widthPixels;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks: allSelect when a tap completes the selection, cancelAllSelect on any deselect,
     * click with the image path outside selection mode, and itemSelect with the group position and
     * the new checked state.
     */
    public interface OnItemClickListener {
        void allSelect();

        void cancelAllSelect();

        void click(String path);

        void itemSelect(int position, boolean isSelect);
    }
}
