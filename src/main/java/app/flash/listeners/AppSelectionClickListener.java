/*
 * Row click handler that searches the shared selection list with equals for the tapped package,
 * sets the row's selected flag on a match, swaps the switch image, removes or appends the package,
 * and writes the list size into the activity's count text.
 */
package app.flash.listeners;

import android.view.View;

import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.flashalert.AppListActivity;
import com.bravalia.army.caller_id_number_location.flashalert.AppListViewHolder;

import java.util.List;

/**
 * Toggles the package at the row's adapter position in or out of the shared selection list, then
 * shows the new count.
 */
public final class AppSelectionClickListener implements View.OnClickListener {
    public final AppListViewHolder holder;
    public final List selectedApps;

    @Override
    public final void onClick(View view) {
        // i ends as the index of the matching entry, and the removal below relies on it. Example:
        // with selection ["a", "b"], tapping "b" gives i = 1, remove(1) leaves ["a"], and the
        // count shows 1.
        int i = 0;
        String packageName = holder.appList.get(holder.getAdapterPosition()).packageName;

        for (Object pkg : selectedApps) {
            boolean isMatch = pkg.equals(packageName);
            if (isMatch) {
                holder.selected = true;
                break;
            }
            ++i;
        }

        if (holder.selected) {
            holder.switchImage.setImageResource(R.drawable.switch_off);
            holder.selected = false;
            selectedApps.remove(i);
        } else {
            holder.switchImage.setImageResource(R.drawable.switch_on);
            holder.selected = false;
            selectedApps.add(packageName);
        }

        // The holder's listener must be an AppListActivity.SelectionListener, or this cast throws
        // ClassCastException.
        AppListViewHolder.AppListListener listListener = holder.listener;
        ((AppListActivity.SelectionListener) listListener).activity.countText.setText("" + selectedApps.size());
    }

    public AppSelectionClickListener(AppListViewHolder holder, List selectedApps) {
        this.holder = holder;
        this.selectedApps = selectedApps;
    }
}
