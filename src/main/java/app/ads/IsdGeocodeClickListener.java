package app.ads;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import app.maps.MapController;
import app.maps.camera.CameraUpdates;
import app.maps.model.MarkerSpec;

import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.codes.ISDActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Marks the first geocoded match for the ISD place on the map, then closes the bottom sheet.
 */
public final class IsdGeocodeClickListener implements View.OnClickListener {
    public final ISDActivity activity;
    public final com.google.android.material.bottomsheet.a_2 bottomSheet;

    public IsdGeocodeClickListener(ISDActivity activity, com.google.android.material.bottomsheet.a_2 bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        ISDActivity activity = this.activity;
        com.google.android.material.bottomsheet.a_2 bottomSheet = this.bottomSheet;
        int i = ISDActivity.CLASS_INIT;
        Objects.requireNonNull(activity);
        // Without a geocoder backend, the map is left untouched and the sheet still closes.
        if (Geocoder.isPresent()) {
            try {
                // Markers are cleared before the lookup, so an empty or failed lookup leaves the
                // map blank.
                activity.map.clear();
                // Blocking lookup for up to 5 results on the click thread.
                List<Address> addresses = new Geocoder(activity.context).getFromLocationName(activity.placeName, 5);
                ArrayList<LatLng> locations = new ArrayList<>(addresses.size());
                for (Address address : addresses) {
                    // Only results with both latitude and longitude count.
                    if (address.hasLatitude() && address.hasLongitude()) {
                        locations.add(new LatLng(address.getLatitude(), address.getLongitude()));
                    }
                }
                if (locations.size() > 0) {
                    LatLng first = locations.get(0);
                    MapController map = activity.map;
                    MarkerSpec marker = new MarkerSpec();
                    marker.position(locations.get(0));
                    map.addMarker(marker);
                    // Centers on the first match at zoom level 3.
                    activity.map.updateCamera(CameraUpdates.centerAndZoom(locations.get(0), 3.0F));
                }
            } catch (IOException e) {
                // lookup failed: no marker is placed
            }
        }
        // Reached after a match, no match or an IOException; other exceptions skip it.
        bottomSheet.cancel();
    }
}
