/*
 * Shows a list of feed records in a RecyclerView and adds one trailing "load more" row whenever
 * the list is non-empty. getItemCount adds that extra row, getItemViewType marks it as type 1,
 * onCreateViewHolder inflates the footer layout for it, and onBindViewHolder leaves it alone by
 * binding only positions below the record count. A refresh replaces the whole list, load-more
 * appends only records whose in-id is not already held, and delete removes a record by in-id. Row
 * taps and delete-button taps go to the OnSwipeClickListener when one is set.
 */
package com.belmeVex.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.FeedRecordBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    /**
     * setNewDataByRefresh stores the caller's list reference here, so later clear, add and remove
     * calls change that same list object.
     */
    private List<FeedRecordBean.DataDTO> records = new ArrayList<>();

    private Context context;


    public RecordAdapter(Context context) {

        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Type 0 is a record row; any other type, which in practice is 1 from getItemViewType,
        // gets the footer layout.
        if (viewType == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false);
        }

        return new ViewHolder(v, viewType);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The footer sits at position == records.size(). Its holder never looked up these views,
        // so binding it would dereference null fields.
        if (position < records.size()) {
            holder.deviceId.setText(records.get(position).getDeviceno());
            if (records.get(position).getOpttime() != null) {
                // Only the first two space-separated parts are shown: "A B" gives day "A" and
                // detail "B", and "A B C" drops "C". A value with no space, or a null one, blanks
                // both fields so a recycled row shows no stale time.
                String[] strings = records.get(position).getOpttime().split(" ");
                if (strings.length > 1) {
                    holder.timeDay.setText(strings[0]);
                    holder.timeDetail.setText(strings[1]);
                } else {
                    holder.timeDay.setText("");
                    holder.timeDetail.setText("");
                }
            } else {
                holder.timeDay.setText("");
                holder.timeDetail.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onSwipeClickListener) {
                        // The position passed is the one captured when this row was bound, not
                        // looked up again at click time.
                        onSwipeClickListener.onItemClick(position);
                    }
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onSwipeClickListener) {
                        // The record is read from the list at click time, using the position
                        // captured at bind time.
                        onSwipeClickListener.onDelete(records.get(position).getInId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Three records give four rows, the last being the footer; an empty list gives zero rows,
        // so no footer appears.
        return records.size() == 0 ? 0 : records.size() + 1;
    }

    /**
     * Nothing is redrawn until a later notify, such as the one in setNewDataByRefresh.
     */
    public void clearAllDataByRefresh() {
        records.clear();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewDataByRefresh(List<FeedRecordBean.DataDTO> records) {
        // A null list is ignored and the current rows stay.
        if (null == records) return;
        this.records = records;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addDataByLoadMore(List<FeedRecordBean.DataDTO> records) {
        if (null == records) return;
        // A page asked for again after a delete repeats rows already shown; only new ids are added.
        Set<String> shown = new HashSet<>();
        // The set is built from the held ids first. Set.add returns false for an id already seen,
        // so this drops repeats within the incoming page too: held {a, b} plus page [b, c, c]
        // appends a single c.
        for (FeedRecordBean.DataDTO record : this.records) {
            shown.add(record.getInId());
        }
        for (FeedRecordBean.DataDTO record : records) {
            if (shown.add(record.getInId())) {
                this.records.add(record);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void delete(String id) {
        Log.i("dev", "----" + id);
        if (null == records) return;
        int foundIndex = -1;
        // Each held record's in-id is dereferenced, so none may be null. If several records match,
        // the last matching index wins and only that one is removed.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getInId().equals(id)) {
                foundIndex = i;
            }
        }
        // With no match nothing is removed and no redraw is requested.
        if (foundIndex < 0) return;
        records.remove(foundIndex);
        notifyDataSetChanged();
    }


    /**
     * Footer holders leave all four views null, because initView looks them up only for view type
     * 0.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceId;
        TextView timeDay;
        TextView timeDetail;

        TextView tvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewHolder(View v, int viewType) {
            this(v);
            initView(v, viewType);
        }

        private void initView(View v, int viewType) {
            if (viewType == 0) {
                deviceId = v.findViewById(R.id.tvDeviceId);
                timeDay = v.findViewById(R.id.tvTime);
                timeDetail = v.findViewById(R.id.tvTimeDetail);
                tvDelete = v.findViewById(R.id.tvDelete);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == records.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * Callbacks for row taps and delete taps; the host supplies the reaction to each.
     */
    public interface OnSwipeClickListener {


        void onItemClick(int position);

        void onDelete(String id);

        void onSwipeCloseOthers();
    }

    private RecordAdapter.OnSwipeClickListener onSwipeClickListener;

    public void setOnSwipeClickListener(RecordAdapter.OnSwipeClickListener onSwipeClickListener) {
        this.onSwipeClickListener = onSwipeClickListener;
    }
}
