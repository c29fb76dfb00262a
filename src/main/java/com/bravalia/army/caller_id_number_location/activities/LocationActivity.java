/*
 * Screen that shows latitude, longitude, city, state and country for the device's last known
 * position, together with an interstitial and a native ad. onCreate loads the ads, binds the views
 * and either runs checkGpsAndLocate, when both permissions are held, or requests them with code
 * 10. It then calls requestLocationUpdates unconditionally. requestLocationUpdates takes the last
 * known fix from the network provider, or from GPS when no fix is set, and fetchAddresses geocodes
 * it to fill the text views. Because locationListener discards its fixes, the values change only
 * when requestLocationUpdates runs again, such as after a permission grant or an activity result
 * with code 200.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.R;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;

import utils.ClickCounter;
import utils.RemoteConfig;

import ads.AdRequestFactory;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.actions.LocationActionClickListener;
import app.actions.LocationClickListener;
import app.actions.LocationInterstitialCallback;
import app.actions.LocationSettingsListener;
import app.actions.CancelDialogListener;
import app.actions.NativeAdLayoutListener;
import app.actions.NavigationClickListener;

public class LocationActivity extends AppCompatActivity {
    public static final int retryLimit = 0;
    /**
     * Number of addresses asked of the geocoder in fetchAddresses; only the first is ever
     * displayed.
     */
    public int maxResults = 1;
    public double latitude;
    public double longitude;
    public boolean gpsEnabled = false;
    public ImageView refreshButton;
    public Location lastLocation;

    /**
     * Result of the latest geocoding. It is written by fetchAddresses and again by
     * requestLocationUpdates, and is null when no fix exists or the lookup failed.
     */
    public List<Address> addresses;
    public TextView latitudeView;
    public TextView longitudeView;
    public TextView cityView;
    public TextView stateView;
    public TextView countryView;

    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    /**
     * Click count read from ClickCounter once, in onCreate.
     */
    public int adState;

    /**
     * Registered with each provider in requestLocationUpdates. onLocationChanged builds a LatLng
     * and drops it, so incoming updates are neither stored nor shown.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            new LatLng(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        String adIDI1 = RemoteConfig.getString(this, "third_a_interstitial");
        // The interstitial loads with the third_a_interstitial id, and the outcome goes to
        // LocationInterstitialCallback, which also receives that id.
        InterstitialAd.load(this, adIDI1, AdRequestFactory.create(), new LocationInterstitialCallback(this, adIDI1));
        String adIDN1 = RemoteConfig.getString(this, "third_a_native");
        loadNativeAd(adIDN1);
        this.adState = ClickCounter.getCount(this);
        // Prepared with its message but never shown by this class.
        ProgressDialog progressDialog2 = new ProgressDialog(this);
        this.progressDialog = progressDialog2;
        progressDialog2.setMessage("Show Ads...");
        ((TextView) findViewById(R.id.tv_Title)).setText("Your Location");
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new NavigationClickListener(this, 0));
        ImageView imageView = (ImageView) findViewById(R.id.imgRefresh);
        this.refreshButton = imageView;
        imageView.setVisibility(View.VISIBLE);
        this.latitudeView = (TextView) findViewById(R.id.tv_latitude);
        this.longitudeView = (TextView) findViewById(R.id.tv_longitude);
        this.cityView = (TextView) findViewById(R.id.fieldCity);
        this.stateView = (TextView) findViewById(R.id.fieldState);
        this.countryView = (TextView) findViewById(R.id.fieldCountry);
        this.refreshButton.setOnClickListener(new LocationActionClickListener(this, 0));
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A value of 0 is PERMISSION_GRANTED. With both permissions the GPS check runs. Otherwise,
        // on API 23 and above, both are requested with code 10.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            checkGpsAndLocate();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 10);
        }
        ((CardView) findViewById(R.id.cv_search)).setOnClickListener(new LocationClickListener(this, 0));
        // Runs whichever branch was taken. Without permissions it does nothing. With GPS on,
        // checkGpsAndLocate has already run it, so the same registration and lookup happen a
        // second time.
        requestLocationUpdates();
    }

    /**
     * With GPS off, the method shows the dialog and requests nothing, even if the network provider
     * is on. With GPS on, it requests updates. No reference to the dialog is kept, so every call
     * made while GPS is off opens a new one.
     */
    public void checkGpsAndLocate() {
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Builds the themed alert dialog asking to enable GPS. Not cancelable, so the user must
            // choose Enable or Cancel.
            new AlertDialog.Builder(this).setMessage("GPS is disabled. for batter work you want to enable it").setCancelable(false).setPositiveButton("Enable", new LocationSettingsListener(this)).setNegativeButton("Cancel", CancelDialogListener.INSTANCE).show();
            return;
        }
        requestLocationUpdates();
    }

    /**
     * Request code 200 re-reads the providers and refreshes the displayed values. Other codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        // The updates started in requestLocationUpdates end with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this.locationListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * grantResults[0] is the fine-location answer, because the code-10 requests list it first.
     * Unlike the branch in onCreate, a grant here goes straight to requestLocationUpdates without
     * the GPS dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                requestLocationUpdates();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A loaded native ad is handed to NativeAdLayoutListener together with the google_native_lay1
     * container. If the third_a_native unit fails, one retry is made with third_native. A failing
     * fallback id does not match the primary one, so loading stops there unless both keys hold the
     * same id.
     */
    public final void loadNativeAd(final String str) {
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.google_native_lay1);
        new com.google.android.gms.ads.AdLoader.Builder(this, str).forNativeAd(new NativeAdLayoutListener(this, frameLayout, 0)).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (str.matches(RemoteConfig.getString(LocationActivity.this, "third_a_native"))) {
                    LocationActivity.this.loadNativeAd(RemoteConfig.getString(LocationActivity.this, "third_native"));
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Returns null when there is no fix or the geocoder throws IOException. Otherwise it returns
     * up to maxResults English-language addresses, possibly an empty list. Coordinates are read
     * from the latitude and longitude fields rather than from lastLocation, so callers must set
     * those fields first.
     */
    public List<Address> fetchAddresses() {
        if (this.lastLocation == null) {
            return null;
        }
        try {
            List<Address> fromLocation = new Geocoder(getApplicationContext(), Locale.ENGLISH).getFromLocation(this.latitude, this.longitude, this.maxResults);
            this.addresses = fromLocation;
            return fromLocation;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Acts only when both permissions are held and at least one provider is on. The network fix,
     * even a null one, overwrites lastLocation, and GPS is asked only when lastLocation is still
     * null. For example, with the network on and a fix at 48.85, 2.35, latitude and longitude are
     * set, fetchAddresses returns one address, the five views are filled, and GPS is skipped.
     */
    @SuppressLint({"SetTextI18n"})
    public final void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (this.gpsEnabled || isProviderEnabled) {
                if (isProviderEnabled) {
                    // No more than one update per 60 000 ms and per 1000 m of movement. The
                    // updates go to locationListener, which keeps nothing.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1000.0f, this.locationListener);
                    Log.d("Network", "Network");
                    Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    this.lastLocation = lastKnownLocation;
                    if (lastKnownLocation != null) {
                        this.latitude = lastKnownLocation.getLatitude();
                        this.longitude = this.lastLocation.getLongitude();
                        new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
                        List<Address> list = fetchAddresses();
                        this.addresses = list;
                        // Both checks are needed because fetchAddresses returns null on a missing
                        // fix or IOException and may return an empty list.
                        if (list != null && list.size() > 0) {
                            Address address = this.addresses.get(0);
                            String locality = address.getLocality();
                            String countryName = address.getCountryName();
                            String adminArea = address.getAdminArea();
                            // The coordinates are written only inside this branch. When geocoding
                            // yields nothing, the latitude and longitude views keep their previous
                            // text along with the place fields.
                            this.latitudeView.setText("" + this.lastLocation.getLatitude());
                            this.longitudeView.setText("" + this.lastLocation.getLongitude());
                            this.countryView.setText(countryName);
                            this.cityView.setText(locality);
                            this.stateView.setText(adminArea);
                        }
                    }
                }
                // With the network provider off, lastLocation keeps any fix from an earlier call,
                // and GPS is then skipped.
                if (this.gpsEnabled && this.lastLocation == null) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1000.0f, this.locationListener);
                        Log.d("GPS Enabled", "GPS Enabled");
                        Location lastKnownLocation2 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        this.lastLocation = lastKnownLocation2;
                        if (lastKnownLocation2 != null) {
                            this.latitude = lastKnownLocation2.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                            new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
                            List<Address> list = fetchAddresses();
                            this.addresses = list;
                            if (list != null && list.size() > 0) {
                                Address address = this.addresses.get(0);
                                String locality = address.getLocality();
                                String countryName = address.getCountryName();
                                String adminArea = address.getAdminArea();
                                this.latitudeView.setText("" + this.lastLocation.getLatitude());
                                this.longitudeView.setText("" + this.lastLocation.getLongitude());
                                this.countryView.setText(countryName);
                                this.cityView.setText(locality);
                                this.stateView.setText(adminArea);
                            }
                            // Both returns end the method once the GPS path has run, whether or
                            // not it found a fix.
                            return;
                        }
                        return;
                    }
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10);
                }
            }
        }
    }
}
