/*
 * Binds installed apps to rows that show an icon, a label and an on/off switch. The shared
 * selectedApps list decides each switch and is handed to the row click handler.
 */
package com.bravalia.army.caller_id_number_location.flashalert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.army.caller_id_number_location.R;

import java.util.ArrayList;
import java.util.List;

import app.flash.listeners.AppSelectionClickListener;
import model.InstalledApp;

/** Lists the installed apps; a row's switch shows whether its package is in selectedApps. */
public class AppListAdapter extends RecyclerView.Adapter<AppListViewHolder> {
    public final Context context;
    public final ArrayList<InstalledApp> appList;
    /**
     * Held by reference and also passed to each row's click handler, so both see the same set of
     * package names.
     */
    public final List<String> selectedApps;
    public final AppListViewHolder.AppListListener listener;

    public AppListAdapter(Context context, ArrayList<InstalledApp> appList, List<String> selectedApps, AppListViewHolder.AppListListener listener) {
        this.context = context;
        this.appList = appList;
        this.selectedApps = selectedApps;
        this.listener = listener;
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the full app list and the callback, not a single row's data.
        AppListViewHolder holder = new AppListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false), appList, listener);
        // Set once per created holder rather than on each bind, so the handler receives the holder
        // itself instead of a fixed position.
        holder.itemView.setOnClickListener(new AppSelectionClickListener(holder, selectedApps));
        return holder;
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        InstalledApp app = appList.get(position);
        holder.iconImage.setImageDrawable(app.icon);
        holder.labelText.setText(app.label);
        // Membership is checked by package name, and the image is set only on bind, so a change to
        // selectedApps shows after the row is rebound.
        holder.switchImage.setImageResource(selectedApps.contains(app.packageName) ? R.drawable.switch_on : R.drawable.switch_off);
    }

    @Override
    public int getItemCount() {
        // Counts appList, so selectedApps may hold packages that have no row.
        return appList.size();
    }
}
