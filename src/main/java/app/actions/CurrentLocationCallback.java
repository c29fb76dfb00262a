/*
 * Feeds each my-location fix from the map into FindAddressActivity's position and address display.
 */
package app.actions;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;

/**
 * Follows the map's my-location fix on FindAddressActivity: stores it as the current position and
 * shows its address line.
 */
public final class CurrentLocationCallback implements GoogleMap.OnMyLocationChangeListener {
    public final FindAddressActivity activity;

    public CurrentLocationCallback(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        // Stored before updateAddress runs, so the activity's latLng already matches the fix being
        // described. Each new fix overwrites the last.
        activity.latLng = new LatLng(location.getLatitude(), location.getLongitude());
        activity.updateAddress(location.getLatitude(), location.getLongitude());
    }
}
