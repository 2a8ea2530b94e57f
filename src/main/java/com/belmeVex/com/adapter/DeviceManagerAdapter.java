/*
 * Renders a flat list of rows: section headers plus device rows that are owned, shared, or
 * pending. Each `Row` carries its own type, which doubles as the view type. Headers get a
 * title-only layout; the three device kinds share one layout whose two action buttons change
 * label, color and state by type. `submitRows` replaces the whole list, and any button tap hands
 * the tapped `Row` back to the `Listener`, whose `data` field lets the caller find the underlying
 * object.
 */
package com.belmeVex.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only `TYPE_HEADER` selects the header layout in `onCreateViewHolder`; any other value,
     * including ones not listed here, gets the device layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_OWNED = 1;
    public static final int TYPE_SHARED = 2;
    public static final int TYPE_PENDING = 3;

    /**
     * `submitRows` copies the caller's entries into this list, so the caller's own list can change
     * afterwards without affecting the display until it is submitted again.
     */
    private final List<Row> rows = new ArrayList<>();
    private final Listener listener;

    public DeviceManagerAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null argument clears all rows; either way the whole list is redrawn.
     */
    public void submitRows(List<Row> updatedRows) {
        rows.clear();
        if (updatedRows != null) {
            rows.addAll(updatedRows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_device_manager_header, parent, false));
        }
        return new DeviceHolder(inflater.inflate(R.layout.item_device_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        // Headers return early, so they get no click handlers.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText(row.title);
            return;
        }

        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.name.setText(row.title);
        deviceHolder.detail.setText(row.detail);
        deviceHolder.tag.setVisibility(row.type == TYPE_SHARED ? View.VISIBLE : View.GONE);
        // Pending rows hide the secondary button and offer only the primary review action.
        deviceHolder.secondary.setVisibility(row.type == TYPE_PENDING ? View.GONE : View.VISIBLE);

        if (row.type == TYPE_OWNED) {
            deviceHolder.primary.setText(row.home
                    ? R.string.device_manager_current_home
                    : R.string.device_manager_set_home);
            // The current home device keeps a disabled primary button dimmed to half opacity;
            // other devices get a full-opacity button that sets them as home.
            deviceHolder.primary.setEnabled(!row.home);
            deviceHolder.primary.setAlpha(row.home ? 0.5f : 1f);
            deviceHolder.secondary.setText(R.string.device_manager_share);
            deviceHolder.secondary.setTextColor(deviceHolder.itemView.getResources().getColor(R.color.themeColor));
            deviceHolder.secondary.setBackgroundResource(R.drawable.bg_device_manager_action);
        } else if (row.type == TYPE_SHARED) {
            deviceHolder.primary.setEnabled(!row.home);
            deviceHolder.primary.setAlpha(row.home ? 0.5f : 1f);
            deviceHolder.primary.setText(row.home
                    ? R.string.device_manager_current_home
                    : R.string.device_manager_set_home);
            deviceHolder.secondary.setText(R.string.device_manager_remove);
            deviceHolder.secondary.setTextColor(0xFFE85A67);
            deviceHolder.secondary.setBackgroundResource(R.drawable.bg_device_manager_danger_action);
        } else {
            // Enabled and alpha are reset explicitly because a recycled holder may still be
            // disabled and dimmed from a home row it showed before.
            deviceHolder.primary.setEnabled(true);
            deviceHolder.primary.setAlpha(1f);
            deviceHolder.primary.setText(R.string.device_manager_review);
        }

        // Handlers are rebound on every bind to capture this row. The secondary handler is set
        // even on pending rows, where the button is hidden.
        deviceHolder.primary.setOnClickListener(v -> listener.onPrimaryClick(row));
        deviceHolder.secondary.setOnClickListener(v -> listener.onSecondaryClick(row));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public interface Listener {
        void onPrimaryClick(Row row);

        void onSecondaryClick(Row row);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_device_manager_header);
        }
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final TextView tag;
        final TextView primary;
        final TextView secondary;

        DeviceHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_manager_name);
            detail = itemView.findViewById(R.id.tv_device_manager_detail);
            tag = itemView.findViewById(R.id.tv_device_manager_tag);
            primary = itemView.findViewById(R.id.tv_device_manager_primary);
            secondary = itemView.findViewById(R.id.tv_device_manager_secondary);
        }
    }

    /**
     * Immutable once built. `data` is an untyped payload that the adapter never reads; it only
     * travels back to the listener with the row.
     */
    public static class Row {
        public final int type;
        public final String title;
        public final String detail;
        public final boolean home;
        public final Object data;

        private Row(int type, String title, String detail, boolean home, Object data) {
            this.type = type;
            this.title = title;
            this.detail = detail;
            this.home = home;
            this.data = data;
        }

        /**
         * Headers carry an empty detail, are never home, and have no data.
         */
        public static Row header(String title) {
            return new Row(TYPE_HEADER, title, "", false, null);
        }

        /**
         * The type is not checked, so passing `TYPE_HEADER` here yields a header row.
         */
        public static Row device(int type, String title, String detail, boolean home, Object data) {
            return new Row(type, title, detail, home, data);
        }
    }
}
