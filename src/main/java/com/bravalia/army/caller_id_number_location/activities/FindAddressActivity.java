/*
 * Screen that shows the device's position on a Google map, the street address for that position
 * and a banner ad. onCreate either starts the GPS check and map setup, when both location
 * permissions are held, or asks for them with request code 10. onRequestPermissionsResult and
 * onActivityResult (code 200) later resume the same path. requestLocationUpdates registers
 * locationListener and seeds latLng from the last known fix, geocoding it into addressView.
 * setupMap obtains the map asynchronously, and onMapReady calls moveToCurrentLocation, which marks
 * latLng. The marker appears only if latLng is already set at the moment moveToCurrentLocation
 * runs.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.R;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;

import utils.RemoteConfig;

import java.util.List;
import java.util.Locale;

import app.actions.AppBackClickListener;
import app.actions.CopyDialogDismissListener;
import app.actions.CurrentLocationCallback;
import app.actions.FindAddressCitySearchListener;
import app.actions.FindAddressCodesContactListener;
import app.actions.FindAddressCodesPinListener;
import app.actions.LocationSettingsListener;
import app.actions.MapDialogCancelListener;
import app.actions.HybridClickListener;
import app.actions.SatelliteClickListener;

public class FindAddressActivity extends AppCompatActivity implements OnMapReadyCallback {
    public static final int initialFlag = 0;
    /**
     * Latest known position, written by requestLocationUpdates and locationListener and read by
     * moveToCurrentLocation to place the marker and camera.
     */
    public LatLng latLng;
    /**
     * Coordinates of the last known fix from requestLocationUpdates, passed on to updateAddress.
     */
    public double latitude;
    public double longitude;
    public RelativeLayout normalLayout;
    public RelativeLayout satelliteLayout;
    public RelativeLayout terrainLayout;
    public RelativeLayout hybridLayout;
    public LinearLayout optionLayout;
    public TextView addressView;
    public GoogleMap map;
    public RelativeLayout mainLayout;
    public Location lastLocation;
    /**
     * Result of the most recent GPS provider check in requestLocationUpdates.
     */
    public boolean gpsEnabled = false;
    /**
     * Kept so that checkGpsEnabled can tell whether its dialog is still on screen and avoid
     * stacking a second one.
     */
    public AlertDialog gpsDialog;
    /**
     * Receives fixes from every provider registered in requestLocationUpdates. Only
     * onLocationChanged acts, and it just replaces latLng. It neither moves the marker nor
     * refreshes the address, so a new fix shows only on the next moveToCurrentLocation or
     * updateAddress.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location loc) {
            latLng = new LatLng(loc.getLatitude(),
                    loc.getLongitude());
        }
    };

    /**
     * Does nothing until onMapReady has stored the map. It switches off the built-in My Location
     * button, shows traffic, turns on the my-location layer and, when latLng is known, adds a
     * marker and centres the camera on it. Each call adds a new marker without removing earlier
     * ones.
     */
    public void moveToCurrentLocation() {
        if (map != null) {

            GoogleMap gMap = map;
            gMap.getUiSettings().setMyLocationButtonEnabled(false);
            gMap.setTrafficEnabled(true);

            // Continues when either location permission is held. setMyLocationEnabled below throws
            // a SecurityException if neither is granted, so without one the method stops here.
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ) {
                return ;
            }
            gMap.setMyLocationEnabled(true);


            if(latLng != null){
                map.addMarker(new MarkerOptions().position(latLng));
                float zoomLevel = 13.75f;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
                // The map reports later my-location changes to CurrentLocationCallback, which
                // holds this activity. The callback is only attached once a first position is
                // known.
                CurrentLocationCallback callback = new CurrentLocationCallback(this);
                map.setOnMyLocationChangeListener(callback);
            }
        }
    }
    /**
     * Gates location work on the GPS provider. When GPS is off, the user gets the dialog (Enable
     * is handled by LocationSettingsListener) and nothing is requested, even if the network
     * provider is on. When GPS is on, requestLocationUpdates runs.
     */
    public void checkGpsEnabled(){
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            // Builds the themed alert dialog asking to enable GPS. Not cancelable, so back and
            // outside taps cannot dismiss it and the user must pick Enable or Cancel.
            // onCreate and onResume both check; a dialog still showing is not shown again.
            if (gpsDialog == null || !gpsDialog.isShowing()) {
                gpsDialog = new AlertDialog.Builder(this).setMessage("GPS is disabled. for batter work you want to enable it").setCancelable(false).setPositiveButton("Enable", new LocationSettingsListener(this)).setNegativeButton("Cancel", MapDialogCancelListener.INSTANCE).show();
            }

            return;
        }else{
            requestLocationUpdates();
        }
    }
    /**
     * Routes Back through the OnBackPressedDispatcher so that registered callbacks get the event
     * before the default finish.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_find);
        // The banner unit id comes from the remote config key third_a_banner. loadBannerAd
        // switches to third_banner if this unit fails.
        String adID = RemoteConfig.getString(this,"third_a_banner");
        loadBannerAd(adID);

        ((TextView)findViewById(R.id.tv_Title)).setText("Address Find");
        ((ImageView)findViewById(R.id.imgBack)).setOnClickListener(new FindAddressCitySearchListener(this,0));

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only with both permissions does the screen start the GPS check and fetch the map.
        // Otherwise, on API 23 and above, both permissions are requested with code 10 and handled
        // in onRequestPermissionsResult. Below API 23 the permissions are granted at install, so
        // the first branch applies.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                checkGpsEnabled();
                setupMap();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
        }

        mainLayout = findViewById(R.id.rel_main);
        normalLayout = findViewById(R.id.rel_normal);
        satelliteLayout = findViewById(R.id.rel_satellite);
        terrainLayout = findViewById(R.id.rel_terrain);
        hybridLayout = findViewById(R.id.rel_hybrid);
        optionLayout = findViewById(R.id.lin_option);
        addressView = findViewById(R.id.tvLocationDetail);
        CardView copy = findViewById(R.id.cv_copy);
        copy.setOnClickListener(new CopyDialogDismissListener(this,0));

        mainLayout.setOnClickListener(new AppBackClickListener(this,0));
        normalLayout.setOnClickListener(new FindAddressCodesContactListener(this,0));
        satelliteLayout.setOnClickListener(new SatelliteClickListener(this,0));
        terrainLayout.setOnClickListener(new FindAddressCodesPinListener(this,0));
        hybridLayout.setOnClickListener(new HybridClickListener(this,0));



        // Runs after all views are bound, so updateAddress has addressView to write into. Without
        // permissions it returns at once.
        requestLocationUpdates();


    }

    /**
     * Stores the map delivered by the fragment. Until this runs, map is null and
     * moveToCurrentLocation is a no-op.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        moveToCurrentLocation();
    }

    /**
     * Only request code 200 is handled. It restarts location updates and map setup whatever the
     * resultCode, so the provider state is read again.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            requestLocationUpdates();
            setupMap();
        }
    }

    @Override
    public void onDestroy() {
        // The updates started in requestLocationUpdates end with the screen.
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

    /**
     * Code 10 comes from the requests made in this class, which list fine location first.
     * grantResults[0] is therefore the fine-location answer, and 0 equals PERMISSION_GRANTED. On a
     * denial nothing happens, so the map is never requested.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == 0) {

                setupMap();
                requestLocationUpdates();
            }

        } else {
            super.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }

    /**
     * Re-checks GPS each time the screen returns to the foreground. A provider switched on in the
     * meantime then starts updates. If GPS is still off, the dialog is shown only when none is
     * already showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkGpsEnabled();

    }


    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Creates a new AdView on each call and adds it to the adView1 container. If the
     * third_a_banner unit fails, one retry is made with third_banner. A failing fallback id no
     * longer matches the primary one, so loading stops there unless both keys hold the same id.
     * The failed AdView is left in the container.
     */
    public void loadBannerAd(final String adUnitId) {
        final FrameLayout adContainerView = findViewById(R.id.adView1);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                if(adUnitId.matches(RemoteConfig.getString(FindAddressActivity.this,"third_a_banner")))
                {
                    String adID = RemoteConfig.getString(FindAddressActivity.this,"third_banner");
                    loadBannerAd(adID);
                }
            }
        });
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }




    /**
     * Reverse-geocodes one result in the device locale and shows its first address line. Every
     * failure is caught and only logged, leaving addressView unchanged. This covers an I/O error,
     * a missing geocoder backend and an empty result, where get(0) throws.
     */
    public void updateAddress(double mLatitude, double mLongitude){

        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());

            addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
            String address = addresses.get(0).getAddressLine(0);
            addressView.setText(address);
        }catch (Exception ex){
            String exptionStr = ex.getMessage();
            Log.d("geo_debug",exptionStr);
        }
    }

    /**
     * Needs both permissions and returns silently if either is missing. The network provider is
     * tried first: it is registered, and its last known fix sets lastLocation, latLng and the
     * address. GPS is consulted only when it is enabled and lastLocation is still null afterwards.
     * lastLocation is a field, so with the network provider off, a fix kept from an earlier call
     * also skips GPS.
     */
    public final void requestLocationUpdates() {
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ) {
            return;
        }
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled
                = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if ( gpsEnabled || networkEnabled ){

            if(networkEnabled){
                // Updates arrive no more often than every 60 000 ms (1000 * 60) and only after
                // 1000 m of movement, so the first position usually comes from
                // getLastKnownLocation below.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 1000.0f, locationListener);
                Log.d("Network", "Network");
                lastLocation = mLocationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (lastLocation != null) {
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();

                    latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    updateAddress(latitude, longitude);
                }
            }


            //get the location by gps
            if (gpsEnabled && lastLocation == null) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION}, 10);

                } else {
                    mLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 1000 * 60,
                            1000.0f, locationListener);
                    Log.d("GPS Enabled", "GPS Enabled");

                    lastLocation = mLocationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();

                        latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

                        updateAddress(latitude, longitude);

                    }

                }


            }
        }

    }

    /**
     * Before onMapReady has run, map is null, so the provider_map fragment is asked for the map
     * asynchronously and the marker is placed from onMapReady. After that, calls go straight to
     * moveToCurrentLocation.
     */
    public void setupMap() {

        SupportMapFragment providerMap;
        if (map == null) {
            providerMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.provider_map);
            providerMap.getMapAsync(this);
        }

        if (map != null) {
            moveToCurrentLocation();
        }
    }

}
