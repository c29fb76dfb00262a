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
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter2> {
    public final Context context;
    public final ArrayList<InstalledApp> appList;
    public final List<String> selectedApps;
    public final AppListAdapter2.AppListListener listener;

    public AppListAdapter(Context context, ArrayList<InstalledApp> appList, List<String> selectedApps, AppListAdapter2.AppListListener listener) {
        this.context = context;
        this.appList = appList;
        this.selectedApps = selectedApps;
        this.listener = listener;
    }

    @Override
    public AppListAdapter2 onCreateViewHolder(ViewGroup parent, int viewType) {
        AppListAdapter2 holder = new AppListAdapter2(LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false), appList, listener);
        holder.itemView.setOnClickListener(new AppSelectionClickListener(holder, selectedApps));
        return holder;
    }

    @Override
    public void onBindViewHolder(AppListAdapter2 holder, int position) {
        InstalledApp app = appList.get(position);
        holder.iconImage.setImageDrawable(app.icon);
        holder.labelText.setText(app.label);
        holder.switchImage.setImageResource(selectedApps.contains(app.packageName) ? R.drawable.switch_on : R.drawable.switch_off);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
