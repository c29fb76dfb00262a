/*
 * Type 0 toggles ViewonMapActivity's map between a flat and a tilted camera around the last known
 * location; any other type acts as a back press in PinViewActivity. The toggle reads and writes
 * the activity's isActive flag and relabels the button with the mode the next click will switch
 * to. It also drops a marker at the location and rebuilds the camera. Both modes end at zoom 15
 * and bearing 150 degrees. They differ in tilt (0 for flat, 70 for tilted) and in the length of
 * the zoom animation.
 */
package app.actions;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.bravalia.army.caller_id_number_location.codes.PinViewActivity;

public final class MapToggleClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public MapToggleClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (this.type != 0) {
            PinViewActivity pinViewActivity = (PinViewActivity) this.target;
            // Goes through the activity's own back handling, so any override of onBackPressed
            // runs.
            pinViewActivity.onBackPressed();
            return;
        }
        ViewonMapActivity viewonMapActivity = (ViewonMapActivity) this.target;
        // isActive true means the tilted view is showing; this click flattens it, and the label
        // "3D" offers the tilted view next.
        if (viewonMapActivity.isActive) {
            viewonMapActivity.isActive = false;
            viewonMapActivity.toggle2d3dText.setText("3D");
            // The location is read from lastLocation on every click; a null lastLocation throws
            // NullPointerException here.
            viewonMapActivity.currentLatLng = new LatLng(viewonMapActivity.lastLocation.getLatitude(), viewonMapActivity.lastLocation.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(viewonMapActivity.currentLatLng);
            markerOptions.title("Current Location  ");
            viewonMapActivity.googleMap.addMarker(markerOptions);
            // Camera steps: jump to zoom 15 at the location, zoom in one level, animate back to 15
            // over 20 ms, animate to the target, then set the final position outright.
            viewonMapActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(viewonMapActivity.currentLatLng, 15.0f));
            viewonMapActivity.googleMap.moveCamera(CameraUpdateFactory.zoomIn());
            viewonMapActivity.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f), 20, null);
            LatLng latLng = viewonMapActivity.currentLatLng;
            Preconditions.checkNotNull(latLng, "location must not be null.");
            viewonMapActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(viewonMapActivity.currentLatLng));
            // Final camera: zoom 15, tilt 0 looking straight down, bearing 150 degrees.
            viewonMapActivity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0f, 0.0f, 150.0f)));
        } else {
            viewonMapActivity.isActive = true;
            viewonMapActivity.toggle2d3dText.setText("2D");
            viewonMapActivity.currentLatLng = new LatLng(viewonMapActivity.lastLocation.getLatitude(), viewonMapActivity.lastLocation.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(viewonMapActivity.currentLatLng);
            markerOptions.title("Current Location  ");
            viewonMapActivity.googleMap.addMarker(markerOptions);
            viewonMapActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(viewonMapActivity.currentLatLng, 15.0f));
            viewonMapActivity.googleMap.moveCamera(CameraUpdateFactory.zoomIn());
            // The zoom animation here runs 2000 ms, against 20 ms in the flat branch.
            viewonMapActivity.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f), 2000, null);
            LatLng latLng2 = viewonMapActivity.currentLatLng;
            Preconditions.checkNotNull(latLng2, "location must not be null.");
            viewonMapActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(viewonMapActivity.currentLatLng));
            // A tilt of 70 degrees gives the perspective view in which the buildings enabled below
            // appear raised.
            viewonMapActivity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng2, 15.0f, 70.0f, 150.0f)));
        }
        viewonMapActivity.googleMap.setBuildingsEnabled(true);
    }
}
