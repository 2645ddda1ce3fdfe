/*
 * Binds a list of DeviceItem to RecyclerView rows inflated from item_device, showing each item's
 * name and IP address. The adapter keeps the caller's list rather than its own copy, so the rows
 * follow its contents only after the caller notifies the adapter of a change.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import garralia.remote.control.tv.smartcast.R;
import models.DeviceItem;

/** Shows each TV found with its name and address; taps are handled through ItemClickSupport. */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    private final Context context;
    /**
     * The same list the caller passed; getItemCount reads its size on each call.
     */
    private final ArrayList<DeviceItem> items;

    public DeviceAdapter(Context context, ArrayList<DeviceItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DeviceItem item = items.get(position);
        holder.name.setText(item.name);
        holder.address.setText(item.ipAddress);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two text views once per row, so binding a recycled row only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            address = view.findViewById(R.id.device_address);
        }
    }
}
