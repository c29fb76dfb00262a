/*
 * Switches FindAddressActivity's map to the hybrid style and closes the map-type chooser.
 */
package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.google.android.gms.maps.GoogleMap;

/**
 * kind 0 expects FindAddressActivity: sets map type 4 and hides the map-type panel.
 */
public final class HybridClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public HybridClickListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    @Override
    public final void onClick(View v) {
        // Casts regardless of kind, so a different captured activity throws here.
        FindAddressActivity activity = (FindAddressActivity) target;
        activity.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Hides the same panel that AppBackClickListener kind 0 toggles, so choosing a style
        // closes the chooser.
        activity.optionLayout.setVisibility(View.GONE);
    }
}
