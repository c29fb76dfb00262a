/*
 * Shows a map centred on the user's position and sends a spoken destination to an external maps
 * view for directions. onCreate either asks for location permission or, when it is already held,
 * checks GPS and asks the map fragment for its map. startLocationUpdates reads a last known fix
 * from the network or GPS provider into lastLocation and userLatLng. updateMapCamera then uses
 * userLatLng to place a marker and move the camera. A permission grant, a result with request code
 * 200, or onMapReady each re-enter this path, and onResume checks GPS again whenever the screen
 * returns.
 */
package com.bravalia.army.caller_id_number_location.navigation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import app.ads.ActivityClickListener;
import utils.RemoteConfig;
import app.flash.listeners.BackNavigationClickListener;
import app.actions.CancelDialogListener;
import app.actions.LocationSettingsListener;

import java.util.ArrayList;
import java.util.Objects;

public class VoiceNavigationActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady stores it. initMap and updateMapCamera both test it before use, so
     * calls made before the map arrives do nothing.
     */
    public GoogleMap googleMap;
    public static final int defaultCode = 0;
    /**
     * Refreshed from the GPS provider state on each startLocationUpdates call.
     */
    public boolean isGpsEnabled = false;
    /**
     * Kept so checkGpsEnabled can tell whether its prompt is still on screen.
     */
    public AlertDialog gpsDialog;
    /**
     * Holds the last known fix from whichever provider startLocationUpdates read last. Null means
     * no fix was available, and that is what lets the GPS branch run.
     */
    public Location lastLocation;
    /**
     * Set from the last known fix and from each update the listener receives. updateMapCamera
     * marks and centres the map only while this is non-null.
     */
    public LatLng userLatLng;


    /**
     * Either prompts the user to turn GPS on or starts updates, never both in one call.
     */
    public void checkGpsEnabled() {
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // setCancelable(false) means only the buttons close the dialog. While GPS is off,
            // updates are not started from here even if the network provider is on.
            // onCreate and onResume both check; a dialog still showing is not shown again.
            if (gpsDialog == null || !gpsDialog.isShowing()) {
                gpsDialog = new AlertDialog.Builder(VoiceNavigationActivity.this).setMessage("GPS is disabled. for batter work you want to enable it").setCancelable(false).setPositiveButton("Enable", new LocationSettingsListener(VoiceNavigationActivity.this)).setNegativeButton("Cancel", CancelDialogListener.INSTANCE).show();
            }
            return;
        }
        startLocationUpdates();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_voice_navigation);

        // Starts with the primary banner unit from remote config. loadBannerAd switches to the
        // fallback unit by itself if this one fails.
        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));

        ((TextView) findViewById(R.id.tv_Title)).setText("Voice Navigation");
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new BackNavigationClickListener(this, 1));
        ((CardView) findViewById(R.id.cv_voice)).setOnClickListener(new ActivityClickListener(this, 2));
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        // 0 is PackageManager.PERMISSION_GRANTED. If either grant is missing, both are requested
        // with code 10, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            // Activity.requestPermissions exists only from API 23 (M), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        } else {
            checkGpsEnabled();
            initMap();
        }
        // Runs on both branches. Without both grants it returns at once. With them it may repeat
        // the request checkGpsEnabled already made, and a repeated request for the same listener
        // replaces the earlier one.
        startLocationUpdates();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so a first launch checks GPS twice. The isShowing test
        // keeps a second dialog from appearing.
        checkGpsEnabled();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map makes later initMap calls skip getMapAsync. The camera is then set with
        // whatever position is known at this moment.
        this.googleMap = googleMap;
        updateMapCamera();
    }


    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Only the stored position changes here. The marker and camera move only when
            // updateMapCamera next runs.
            userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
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

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        // Speech input result: open directions to the spoken destination
        if (i == 1000 && i2 == -1 && intent != null) {
            try {
                // requireNonNull turns a missing results list into an exception. That exception,
                // an empty list at get(0), and the lack of any activity able to open the link are
                // all swallowed by the empty catch.
                ArrayList arrayList = Objects.requireNonNull(intent.getStringArrayListExtra("android.speech.extra.RESULTS"));
                // Uses only the first recognition result, which recognizers rank highest.
                // Uri.encode escapes spaces, so "city hall" becomes daddr=city%20hall.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode((String) arrayList.get(0)))));
            } catch (Exception unused) {
            }
        }
        // The result code is not checked here. Any return with request code 200 restarts updates
        // first, so a fresh fix can already be in userLatLng when initMap updates the camera.
        if (i == 200) {
            startLocationUpdates();
            initMap();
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
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // 10 is the request code used by both permission requests in this class.
        if (i != 10) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (iArr.length > 0 && iArr[0] == 0) {
            initMap();
            startLocationUpdates();
        }
    }

    /**
     * Registers the listener with the network provider when it is on, and with GPS only when the
     * network gave no cached fix. Nothing happens unless both grants are held. With both providers
     * off, it only records isGpsEnabled as false.
     */
    public final void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGpsEnabled && !isNetworkEnabled) {

            } else if (isNetworkEnabled) {

                // Updates arrive at most once per 60000 ms (one minute) and only after the device
                // moves at least 1000 metres.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1000, locationListener);
                Log.d("Network", "Network");
                // The cached fix can be null, for example right after a provider is turned on. In
                // that case userLatLng keeps its previous value and the GPS branch below may run.
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                lastLocation = lastKnownLocation;
                if (lastKnownLocation != null) {
                    double latitude = lastKnownLocation.getLatitude();
                    double longitude = lastLocation.getLongitude();
                    userLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());


                }
            }
            // Fall back to GPS when the network provider gave no location
            if (isGpsEnabled && lastLocation == null) {
                if (ContextCompat.checkSelfPermission(VoiceNavigationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(VoiceNavigationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                    ActivityCompat.requestPermissions(VoiceNavigationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
                    return;
                }
                // Uses the same one-minute and 1000-metre limits as the network request. When both
                // providers are registered, an update from either one overwrites userLatLng.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1000, locationListener);
                Log.d("GPS Enabled", "GPS Enabled");
                Location lastKnownLocation2 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                lastLocation = lastKnownLocation2;
                if (lastKnownLocation2 != null) {
                    double latitude2 = lastKnownLocation2.getLatitude();
                    double longitude2 = lastLocation.getLongitude();
                    userLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());


                }
            }
        }
    }

    /**
     * If no map instance is held yet, asks the provider_map fragment for one, and onMapReady() then stores
     * it and updates the camera. requireNonNull throws if the layout has no such fragment.
     */
    public void initMap() {
        if (googleMap == null) {
            SupportMapFragment supportMapFragment = (SupportMapFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.provider_map));
            supportMapFragment.getMapAsync(this);
        }
        // True only when the map was already held. On the first call the camera update happens in
        // onMapReady() instead.
        if (googleMap != null) {
            updateMapCamera();
        }
    }

    /**
     * Map UI settings are applied without any permission check. The location layer and marker need
     * a grant. Nothing happens at all while googleMap is null.
     */
    public void updateMapCamera() {
        if (googleMap != null) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            this.googleMap.setTrafficEnabled(true);
            // setMyLocationEnabled requires a location grant, so it sits behind this check. Here
            // either grant is enough, unlike the both-grants test in startLocationUpdates.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                this.googleMap.setMyLocationEnabled(true);
                this.googleMap.setBuildingsEnabled(true);
                if (userLatLng != null) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(userLatLng);
                    googleMap.addMarker(options);
                    // moveCamera jumps without animation. A zoom of 13.75 lies between the usual
                    // city level of about 10 and street level of about 15.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 13.75f));
                }
            }
        }
    }

    /**
     * Builds a new AdView on each call and appends it to the adView1 container, so a fallback
     * attempt adds a second view after the failed one.
     */
    public void loadBannerAd(final String str) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adView1);
        AdView adView = new AdView(this);
        // SMART_BANNER sizes the ad to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(str);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Retry with the fallback banner unit when the primary one fails
                if (str.matches(RemoteConfig.getString(VoiceNavigationActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(VoiceNavigationActivity.this, "third_banner"));
                }
            }
        });
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
