/*
 * Shows the saved parking places in a RecyclerView, one item_parking row per ParkingItem, with
 * views looked up once per holder and filled on each bind.
 */
package app.parking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.army.caller_id_number_location.R;

import java.util.ArrayList;

/**
 * Lists the saved parking places: title, address and the time each was saved.
 */
public final class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.ViewHolder> {
    /**
     * Held by reference, so changes to the caller's list appear only after the adapter is
     * notified.
     */
    public final ArrayList<ParkingItem> items;
    public final Context context;

    public ParkingAdapter(ArrayList<ParkingItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position comes from the RecyclerView and must be within items.size(), which getItemCount
        // reports.
        ParkingItem item = items.get(position);
        holder.title.setText(item.title);
        holder.address.setText(item.address);
        // The date is shown as stored, since the table keeps it as TEXT with no formatting here.
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three TextViews so each bind avoids calling findViewById again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, address, date;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.parking_title);
            address = view.findViewById(R.id.parking_address);
            date = view.findViewById(R.id.parking_date);
        }
    }
}
