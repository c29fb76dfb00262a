/*
 * Shows a map with the traffic layer and a marker at the device's last known position, plus a
 * refresh button in the title bar. onCreate wires the views and listeners. When fine and coarse
 * location are both granted it checks GPS and sets up the map; otherwise it requests them with
 * code 10, and a grant calls setupMap and startLocationUpdates. startLocationUpdates reads a
 * cached fix from the network provider, then from GPS, into currentLatLng and registers
 * locationListener. updateMap draws currentLatLng once onMapReady has supplied the map.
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

import app.actions.HideOverlayClickListener;
import app.actions.MapDialogCancelListener;
import app.actions.LocationSettingsListener;
import app.actions.MapToggleClickListener;
import app.actions.RotateClickListener;
import app.actions.ViewMapPinSearchListener;
import app.actions.ViewMapPostPlaceListener;
import app.actions.ViewMapSearchUserListener;
import app.actions.ViewMapStdListener;
import app.actions.VisibilityToggleListener;

import utils.RemoteConfig;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Objects;

/**
 * Map screen with a refresh button that asks for location permission and draws the last known
 * position once onMapReady() delivers the map. googleMap stays null until then.
 */
public class ViewonMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    public CardView fab2d3d;
    /**
     * Made visible in onCreate and given a RotateClickListener as its click handler.
     */
    public ImageView refreshButton;
    public TextView toggle2d3dText;
    public RelativeLayout mainLayout, normalLayout, satelliteLayout, terrainLayout, hybridLayout;
    public LinearLayout optionLayout;
    /**
     * Null until onMapReady stores it; every map call is behind a null check.
     */
    public GoogleMap googleMap;
    public static final int NO_REQUEST_CODE = 0x0;
    /**
     * Result of the latest getLastKnownLocation call; a null after the network step lets the GPS
     * step run.
     */
    public Location lastLocation;
    /**
     * Marker and camera position, set from a cached fix and replaced on every locationListener
     * callback.
     */
    public LatLng currentLatLng;
    /**
     * Rewritten from the GPS provider state each time startLocationUpdates runs.
     */
    public boolean gpsEnabled = false;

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
        setContentView(R.layout.activity_viewon_map);

        // Primary banner unit first; a load failure makes loadBannerAd retry with the secondary
        // unit.
        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));

        TextView tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("Location on Map");

        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new ViewMapPinSearchListener(this, 0));

        refreshButton = (ImageView) findViewById(R.id.imgRefresh);
        refreshButton.setVisibility(View.VISIBLE);

        fab2d3d = findViewById(R.id.fab_2d3d);
        toggle2d3dText = findViewById(R.id.tv_2d3d);

        mainLayout = findViewById(R.id.rel_main);
        normalLayout = findViewById(R.id.rel_normal);
        satelliteLayout = findViewById(R.id.rel_satellite);
        terrainLayout = findViewById(R.id.rel_terrain);
        hybridLayout = findViewById(R.id.rel_hybrid);
        optionLayout = findViewById(R.id.lin_option);

        refreshButton.setOnClickListener(new RotateClickListener(this, 0));

        // Map setup and the GPS check start here only when both permissions are already held;
        // otherwise they wait for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkGpsEnabled();
            setupMap();
        } else {
            // On versions before API 23 nothing is requested, so the map is not set up from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
        }


        fab2d3d.setOnClickListener(new MapToggleClickListener(this, 0));

        mainLayout.setOnClickListener(new VisibilityToggleListener(this, 0));

        normalLayout.setOnClickListener(new HideOverlayClickListener(this));

        satelliteLayout.setOnClickListener(new ViewMapPostPlaceListener(this, 0));

        terrainLayout.setOnClickListener(new ViewMapSearchUserListener(this, 0));

        hybridLayout.setOnClickListener(new ViewMapStdListener(this, 0));
    }

    /**
     * Only onCreate calls this in this class, so the prompt appears at most once per creation.
     * Without GPS, updates start only from onActivityResult or from the permission result.
     */
    public void checkGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // Prompt the user to turn GPS on. Not cancelable, so only the Enable and Cancel buttons
            // close the dialog.
            new AlertDialog.Builder(this).setMessage("GPS is disabled. for batter work you want to enable it").setCancelable(false).setPositiveButton("Enable", new LocationSettingsListener(this)).setNegativeButton("Cancel", MapDialogCancelListener.INSTANCE).show();

        } else {
            startLocationUpdates();
        }
    }

    /**
     * Later setupMap calls see the stored map and redraw at once instead of waiting again.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        updateMap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On a result with code 200, updates and the map restart whatever resultCode is.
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Only the first result counts, which is fine location in both code-10 requests made
            // here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The map is set up before the fix is read, so a map that already exists is drawn
                // with the previous currentLatLng.
                setupMap();
                startLocationUpdates();

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Nothing is re-checked on resume, so turning GPS on and coming back starts no updates unless
     * a result with code 200 arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public boolean isActive = true;

    /**
     * A new AdView goes into adView1 on every call, so a fallback leaves the failed view in place
     * beside the new one.
     */
    public void loadBannerAd(final String adUnitId) {
        final FrameLayout adContainerView = findViewById(
                R.id.adView1);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(
                ViewonMapActivity.this);
        // SMART_BANNER sizes the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Fall back to the secondary banner unit when the primary one fails
                if (adUnitId.matches((RemoteConfig.getString(ViewonMapActivity.this, "third_a_banner")))) {
                    loadBannerAd((RemoteConfig.getString(ViewonMapActivity.this, "third_banner")));
                }
            }
        });
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Network comes first; GPS is used only if no cached network fix was found. Each registration
     * passes 60000 ms and 1000 m as the minimum time and distance between updates.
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

                    // Gives an immediate position from the provider's cache; live positions follow
                    // through locationListener.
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

            // Runs when the network step produced nothing, for example with the network provider
            // disabled or no cached network fix.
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
     * Stores each new position in currentLatLng only; the map shows it the next time updateMap
     * runs. Being final and set at construction, it is never null when onDestroy removes it.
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
     * getMapAsync is requested only while no map is held; afterwards the call redraws straight
     * away.
     */
    public void setupMap() {

        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.provider_map);

            // Throws NullPointerException if provider_map is not a fragment in this layout.
            // updateMap then runs from onMapReady() when the map arrives.
            Objects.requireNonNull(mapFragment).getMapAsync(this);
        }

        if (googleMap != null) {
            updateMap();
        }

    }

    /**
     * The traffic layer and hidden my-location button are set before the permission check, so they
     * apply even without permission.
     */
    public void updateMap() {
        if (googleMap != null) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            googleMap.setTrafficEnabled(true);

            // Returns only if both permissions are denied, since the two denials are joined with
            // &&.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            googleMap.setMyLocationEnabled(true);

            // Every call with a known position adds one more marker and moves the camera without
            // animation to zoom 13.75.
            if (currentLatLng != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(currentLatLng);
                googleMap.addMarker(markerOptions);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13.75f));
            }
        }
    }
}
