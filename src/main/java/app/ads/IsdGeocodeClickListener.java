/*
 * Handles a tap in the ISD screen's bottom sheet. It resolves the selected country name with the
 * platform Geocoder and pins the first usable match on the activity's Google map. The map is
 * cleared before the lookup, so an empty or failed lookup leaves no markers. The sheet is
 * cancelled whether or not a location was found.
 */
package app.ads;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravalia.army.caller_id_number_location.codes.ISDActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class IsdGeocodeClickListener implements View.OnClickListener {
    public final ISDActivity activity;
    public final BottomSheetDialog bottomSheet;

    public IsdGeocodeClickListener(ISDActivity activity, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        ISDActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Without a geocoder backend, the map is left untouched and only the sheet is closed.
        if (Geocoder.isPresent()) {
            try {
                activity.googleMap.clear();
                // Asks for at most 5 candidates for the country name; the call blocks until the
                // lookup answers.
                List<Address> addresses = new Geocoder(activity.context).getFromLocationName(activity.selectedCountry, 5);
                ArrayList<LatLng> locations = new ArrayList<>(addresses.size());
                for (Address address : addresses) {
                    // Entries missing either coordinate are dropped, so the pinned match may not
                    // be the first address returned.
                    if (address.hasLatitude() && address.hasLongitude()) {
                        locations.add(new LatLng(address.getLatitude(), address.getLongitude()));
                    }
                }
                if (locations.size() > 0) {
                    LatLng first = locations.get(0);
                    GoogleMap map = activity.googleMap;
                    MarkerOptions marker = new MarkerOptions();
                    marker.position(locations.get(0));
                    map.addMarker(marker);
                    // Zoom 3.0 gives a wide, continent-scale view centred on the first usable
                    // match.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 3.0F));
                }
            } catch (IOException e) {
                // lookup failed: no marker is placed
            }
        }
        bottomSheet.cancel();
    }
}
