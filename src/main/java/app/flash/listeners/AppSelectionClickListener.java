package app.flash.listeners;

import android.view.View;

import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.flashalert.AppListActivity;
import com.bravalia.army.caller_id_number_location.flashalert.AppListAdapter2;

import java.util.List;

/**
 * Toggles the package at the row's adapter position in or out of the shared selection list, then
 * shows the new count.
 */
public final class AppSelectionClickListener implements View.OnClickListener {
    public final AppListAdapter2 owner;
    public final List selectedApps;

    @Override
    public final void onClick(View view) {
        int i = 0;
        AppListAdapter2 appListAdapter = this.owner;
        List list = this.selectedApps;
        String packageName = appListAdapter.appList.get(appListAdapter.getAdapterPosition()).packageName;

        // When a match is found, i is left at its index so the removal below takes out exactly
        // that entry.
        for (Object pkg : list) {
            boolean isMatch = pkg.equals(packageName);
            if (isMatch) {
                this.owner.selected = true;
                break;
            }
            ++i;
        }

        // Both branches leave selected false, so the next click scans the list again instead of
        // reusing this result.
        if (this.owner.selected) {
            appListAdapter.switchImage.setImageResource(R.drawable.switch_off);
            appListAdapter.selected = false;
            list.remove(i);
        } else {
            appListAdapter.switchImage.setImageResource(R.drawable.switch_on);
            appListAdapter.selected = false;
            list.add(packageName);
        }

        AppListAdapter2.AppListListener listListener = appListAdapter.listener;
        int position = appListAdapter.getAdapterPosition();
        ((AppListActivity.SelectionListener) listListener).activity.countText.setText("" + list.size());
    }

    public AppSelectionClickListener(AppListAdapter2 owner, List selectedApps) {
        this.owner = owner;
        this.selectedApps = selectedApps;
    }
}
