/*
 * Resets ViewonMapActivity's map to the normal map type and hides the option panel, so one click
 * both picks the type and closes the menu.
 */
package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.google.android.gms.maps.GoogleMap;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final ViewonMapActivity activity;

    public HideOverlayClickListener(ViewonMapActivity viewonMapActivity) {
        this.activity = viewonMapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewonMapActivity viewonMapActivity = this.activity;
        viewonMapActivity.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        viewonMapActivity.optionLayout.setVisibility(View.GONE);
    }
}
