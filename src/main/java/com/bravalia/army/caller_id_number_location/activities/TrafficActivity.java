/*
 * Shows a map with the traffic layer on and a marker at the device's last known position. onCreate
 * wires the views and click listeners. When fine and coarse location are both granted it checks
 * GPS and sets up the map; otherwise it asks for them with request code 10, and a grant calls
 * setupMap and startLocationUpdates. startLocationUpdates fills lastLocation and currentLatLng
 * from a cached network fix, then from GPS, and registers locationListener. updateMap reads
 * currentLatLng when the map is present, so a fix found after onMapReady is drawn only when
 * updateMap runs again.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.ActionClickListener;
import app.actions.BackClickListener;
import app.actions.LocationSettingsListener;
import app.actions.MapDialogCancelListener;
import app.actions.MainTrafficContactsClearListener;
import app.actions.MainTrafficContactsParkingListener;
import app.actions.MainTrafficFlashListener;
import app.actions.MainTrafficNavigationListener;
import app.actions.SearchOpenListener;

import utils.RemoteConfig;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Objects;

/**
 * Map screen that asks for location permission, reads a last known position and draws it once the
 * map object arrives through onMapReady(). googleMap stays null until then, so every map call is
 * guarded by a null check.
 */
public class TrafficActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Made visible by startLocationUpdates once a last known position has been read; nothing in
     * this class hides it again.
     */
    public CardView fab2d3d;
    public TextView toggle2d3dText;
    public RelativeLayout mainLayout, normalLayout, satelliteLayout, terrainLayout, hybridLayout;
    public LinearLayout optionLayout;
    /**
     * Set only by onMapReady; setupMap and updateMap test it before touching the map.
     */
    public GoogleMap googleMap;
    public static final int NO_REQUEST_CODE = 0x0;
    /**
     * Holds the result of the latest getLastKnownLocation call; a null here after the network step
     * is what lets the GPS step in startLocationUpdates run.
     */
    public Location lastLocation;
    /**
     * Position used for the marker and camera, written both from a cached fix and from each
     * locationListener callback.
     */
    public LatLng currentLatLng;
    /**
     * Refreshed from the GPS provider state on every startLocationUpdates call.
     */
    public boolean gpsEnabled = false;
    /**
     * Kept so checkGpsEnabled can tell whether its earlier prompt is still on screen.
     */
    public AlertDialog gpsDialog;
    /**
     * Does not call super, so back presses go only to the back dispatcher and the default back
     * handling is not run here.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);

        // Starts with the primary banner unit from remote config; loadBannerAd switches to the
        // secondary unit if this one fails.
        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));

        TextView tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("Traffic Area");

        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new BackClickListener(this, 1));

        fab2d3d = findViewById(R.id.fab_2d3d);
        toggle2d3dText = findViewById(R.id.tv_2d3d);

        mainLayout = findViewById(R.id.rel_main);
        normalLayout = findViewById(R.id.rel_normal);
        satelliteLayout = findViewById(R.id.rel_satellite);
        terrainLayout = findViewById(R.id.rel_terrain);
        hybridLayout = findViewById(R.id.rel_hybrid);
        optionLayout = findViewById(R.id.lin_option);

        // Both permissions must already be granted for the map and updates to start here;
        // otherwise they start only from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkGpsEnabled();
            setupMap();
        } else {
            // requestPermissions exists only from API 23, so on older versions nothing is
            // requested and the screen starts without map setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
        }

        fab2d3d.setOnClickListener(new ActionClickListener(this, 1));

        mainLayout.setOnClickListener(new MainTrafficNavigationListener(this, 1));

        normalLayout.setOnClickListener(new MainTrafficFlashListener(this, 1));

        satelliteLayout.setOnClickListener(new MainTrafficContactsParkingListener(this, 1));

        terrainLayout.setOnClickListener(new MainTrafficContactsClearListener(this, 1));

        hybridLayout.setOnClickListener(new SearchOpenListener(this, 0));
    }

    /**
     * Either prompts for GPS or, with GPS already on, starts location updates; while GPS is off no
     * updates are registered from here, even if the network provider works.
     */
    public void checkGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // Prompt the user to turn GPS on. Not cancelable, so back or an outside touch cannot
            // dismiss it and only the two buttons close it.
            // onCreate and onResume both check; a dialog still showing is not shown again.
            if (gpsDialog == null || !gpsDialog.isShowing()) {
                gpsDialog = new AlertDialog.Builder(this).setMessage("GPS is disabled. for batter work you want to enable it").setCancelable(false).setPositiveButton("Enable", new LocationSettingsListener(this)).setNegativeButton("Cancel", MapDialogCancelListener.INSTANCE).show();
            }

        } else {
            startLocationUpdates();
        }
    }

    /**
     * Storing the map lets later setupMap calls skip getMapAsync and redraw directly.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        updateMap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 restarts updates and the map; resultCode is not checked, so a cancelled
        // result starts them too.
        if (requestCode == 200) {
            startLocationUpdates();

            setupMap();
        }
    }

    @Override
    public void onDestroy() {
        // The updates started in startLocationUpdates end with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] decides, which is fine location in both requests this class makes
        // with code 10.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // setupMap runs before startLocationUpdates, so if the map already exists it is
                // drawn with whatever currentLatLng held before this fix is read.
                setupMap();
                startLocationUpdates();

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also runs right after onCreate, so on first start the GPS check and the update
        // registration happen a second time, though a dialog still showing is not shown twice.
        // The dialog reappears on every resume while GPS stays off.
        checkGpsEnabled();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isActive = true;

    /**
     * Each call builds a new AdView and adds it to adView1, so a fallback attempt adds a second
     * view beside the failed one.
     */
    public void loadBannerAd(final String adUnitId) {
        final FrameLayout adContainerView = findViewById(
                R.id.adView1);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(
                TrafficActivity.this);
        // SMART_BANNER lets the ads SDK size the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Fall back to the secondary banner unit when the primary one fails
                if (adUnitId.matches((RemoteConfig.getString(TrafficActivity.this, "third_a_banner")))) {
                    loadBannerAd((RemoteConfig.getString(TrafficActivity.this, "third_banner")));
                }
            }
        });
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Tries the network provider first and GPS only if that left no cached fix. Each registration
     * passes 60000 ms and 1000 m, so updates come at most once a minute and after a 1 km move.
     * Registrations repeat on every call, for example from each onResume.
     */
    public final void startLocationUpdates() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


            if (gpsEnabled || isNetworkEnabled) {
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 60000, 1000, locationListener);

                    Log.d("Network", "Network");

                    // The cached fix gives a position at once; newer ones arrive later through
                    // locationListener.
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (lastLocation != null) {
                        lastLocation.getLatitude();
                        lastLocation.getLongitude();

                        lastLocation.getLatitude();
                        lastLocation.getLongitude();

                        currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

                        fab2d3d.setVisibility(View.VISIBLE);
                    }
                }
            }

            // GPS is consulted only when the network step left lastLocation null, for example with
            // the network provider off or no cached network fix.
            if (gpsEnabled && lastLocation == null) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 10);

                } else {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 60000, 1000, locationListener);

                    Log.d("GPS Enabled", "GPS Enabled");

                    lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (lastLocation != null) {
                        lastLocation.getLatitude();
                        lastLocation.getLongitude();
                        lastLocation.getLatitude();
                        lastLocation.getLongitude();

                        currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        fab2d3d.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Updates only currentLatLng and does not redraw the map, so a new fix appears when updateMap
     * next runs. The field is final and created with the activity, so onDestroy can always pass it
     * to removeUpdates.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    /**
     * Asks for the map only while none is held; once onMapReady has stored it, calls go straight
     * to updateMap.
     */
    public void setupMap() {

        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.provider_map);

            // Throws NullPointerException if provider_map is not a fragment in the current layout.
            // The map arrives later through onMapReady(), which calls updateMap.
            Objects.requireNonNull(mapFragment).getMapAsync(this);
        }

        if (googleMap != null) {
            updateMap();
        }

    }

    /**
     * Turns on the traffic layer and hides the my-location button first, so these apply even when
     * no location permission is held.
     */
    public void updateMap() {
        if (googleMap != null) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            googleMap.setTrafficEnabled(true);

            // Because of the &&, this returns only when fine and coarse are both denied; holding
            // either one lets setMyLocationEnabled run.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            googleMap.setMyLocationEnabled(true);
            googleMap.setBuildingsEnabled(true);

            // Each call with a position adds another marker without removing earlier ones. The
            // camera then jumps, without animation, to that point at zoom 13.75.
            if (currentLatLng != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(currentLatLng);
                googleMap.addMarker(markerOptions);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13.75f));
            }
        }
    }
}
