/*
 * Switches FindAddressActivity's map to the satellite style and closes the map-type chooser.
 */
package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.google.android.gms.maps.GoogleMap;

/**
 * kind 0 expects FindAddressActivity: sets map type 2 and hides the map-type panel.
 */
public final class SatelliteClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SatelliteClickListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    @Override
    public final void onClick(View v) {
        // Casts regardless of kind, so it throws if the captured activity is not a
        // FindAddressActivity.
        FindAddressActivity activity = (FindAddressActivity) target;
        activity.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // Closing the panel here pairs with the toggle in AppBackClickListener kind 0.
        activity.optionLayout.setVisibility(View.GONE);
    }
}
