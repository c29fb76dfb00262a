/*
 * Routes a button click to one of four activities by the type code given at construction: 0 for
 * MainActivity, 1 for TrafficActivity, 2 for PINActivity, and any other value for ParkingActivity.
 * The target is stored as Object and cast in onClick, so the type must match the activity passed
 * in or the cast throws ClassCastException. The MainActivity and PINActivity branches alternate on
 * a click counter. Even counts show a progress dialog and post a delayed task, odd counts open the
 * next screen directly, and the incremented count is persisted through ClickCounter.save. The
 * traffic branch flips the map between a flat and a tilted camera.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;

import app.ads.OpenPinSearchTask;
import utils.ClickCounter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read on each click; 0, 1 and 2 have their own branches and every other value
     * falls through to the parking branch.
     */
    public final int type;
    /**
     * Activity the click acts on, cast in onClick to the concrete class that matches type.
     */
    public final Object target;

    public ActionClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                TrafficActivity trafficActivity = (TrafficActivity) this.target;
                // isActive true means the tilted view is showing (the else branch sets it together
                // with a 70 degree tilt), so this branch goes back to the flat view and labels the
                // button "3D" as the next choice.
                if (trafficActivity.isActive) {
                    trafficActivity.isActive = false;
                    trafficActivity.toggle2d3dText.setText("3D");
                    // The position is rebuilt from lastLocation on every toggle, so a newer fix
                    // moves the marker; a null lastLocation throws NullPointerException here.
                    trafficActivity.currentLatLng = new LatLng(trafficActivity.lastLocation.getLatitude(), trafficActivity.lastLocation.getLongitude());
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(trafficActivity.currentLatLng);
                    markerOptions.title("Current Location  ");
                    trafficActivity.googleMap.addMarker(markerOptions);
                    trafficActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trafficActivity.currentLatLng, 15.0f));
                    trafficActivity.googleMap.moveCamera(CameraUpdateFactory.zoomIn());
                    trafficActivity.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f), 20, null);
                    LatLng latLng = trafficActivity.currentLatLng;
                    Preconditions.checkNotNull(latLng, "location must not be null.");
                    trafficActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(trafficActivity.currentLatLng));
                    // The last moveCamera fixes the resulting view: target at the location, zoom
                    // 15, tilt 0 looking straight down, bearing 150 degrees.
                    trafficActivity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0f, 0.0f, 150.0f)));
                } else {
                    trafficActivity.isActive = true;
                    trafficActivity.toggle2d3dText.setText("2D");
                    trafficActivity.currentLatLng = new LatLng(trafficActivity.lastLocation.getLatitude(), trafficActivity.lastLocation.getLongitude());
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(trafficActivity.currentLatLng);
                    markerOptions.title("Current Location  ");
                    trafficActivity.googleMap.addMarker(markerOptions);
                    trafficActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trafficActivity.currentLatLng, 15.0f));
                    trafficActivity.googleMap.moveCamera(CameraUpdateFactory.zoomIn());
                    trafficActivity.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f), 2000, null);
                    LatLng latLng2 = trafficActivity.currentLatLng;
                    Preconditions.checkNotNull(latLng2, "location must not be null.");
                    trafficActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(trafficActivity.currentLatLng));
                    // Same steps as the flat branch except a 2000 ms zoom animation and a tilt of
                    // 70 degrees, which gives the perspective view.
                    trafficActivity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng2, 15.0f, 70.0f, 150.0f)));
                }
                // Runs after either branch; raised buildings only show when the camera is tilted.
                trafficActivity.googleMap.setBuildingsEnabled(true);
            } else if (i == 2) {
                PINActivity pINActivity = (PINActivity) this.target;
                // Even counts route through the progress dialog and a 1.5 s delay to
                // OpenPinSearchTask, and odd counts open PinSearchActivity at once. So the first
                // click is delayed, the second direct, the third delayed again.
                if (pINActivity.clickCount % 2 == 0) {
                    pINActivity.progressDialog.show();
                    new Handler().postDelayed(new OpenPinSearchTask(pINActivity), 1500L);
                } else {
                    pINActivity.startActivity(new Intent(pINActivity, PinSearchActivity.class));
                }
                // Pre-increment updates the field before saving, so the stored value includes this
                // click; e.g. count 4 becomes 5 and 5 is saved, making the next click direct.
                ClickCounter.save(pINActivity, ++pINActivity.clickCount);
            } else {
                ParkingActivity parkingActivity = (ParkingActivity) this.target;
                // Concatenating with "" turns dateTime into text whatever its type.
                parkingActivity.dateTimeText.setText("" + parkingActivity.dateTime);
                // latitude and longitude are static fields of ParkingActivity, shared by all its
                // instances.
                parkingActivity.reverseGeocode(ParkingActivity.latitude, ParkingActivity.longitude);
                parkingActivity.addDialog.show();
            }
        } else {
            MainActivity mainActivity = (MainActivity) this.target;
            // Same alternation as the PIN branch, using launchCount and a 1 s delay before
            // OpenCodesTask.
            if (mainActivity.launchCount % 2 == 0) {
                mainActivity.progressDialog.show();
                new Handler().postDelayed(new OpenCodesTask(mainActivity), 1000L);
            } else {
                mainActivity.startActivity(new Intent(mainActivity, CodesActivity.class));
            }
            ClickCounter.save(mainActivity, ++mainActivity.launchCount);
        }
    }
}
