/*
 * Holds the views of one app-list row plus the list and callback needed to report switch changes
 * by position.
 */
package com.bravalia.army.caller_id_number_location.flashalert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.army.caller_id_number_location.R;

import java.util.List;

import model.InstalledApp;

/** One row of the app list: icon, label and on/off switch of an installed app. */
public class AppListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Reports a row's position and its new on/off state to whoever owns the selection.
     */
    public interface AppListListener {
        void onCheckBoxSelected(int position, boolean isSelected);
    }

    public final List<InstalledApp> appList;
    public final AppListListener listener;
    public final ImageView iconImage;
    public final TextView labelText;
    public final ImageView switchImage;
    /**
     * Mutable per holder and false until set. As holders are recycled it may belong to a different
     * row.
     */
    public boolean selected;

    public AppListViewHolder(View itemView, List<InstalledApp> appList, AppListListener listener) {
        super(itemView);
        this.appList = appList;
        this.listener = listener;
        // The three views are looked up once here; binding only updates their contents.
        iconImage = itemView.findViewById(R.id.image_view_app_icon);
        labelText = itemView.findViewById(R.id.text_view_app_name);
        switchImage = itemView.findViewById(R.id.image_view_app_switch);
    }
}
