/*
 * Lists saved parking spots from the local location table and prepares an add dialog filled with
 * the current address. onCreate builds the add and delete dialogs and loads the list. It then asks
 * for location permission or checks GPS, and gives each button a listener object built from this
 * activity and an integer code. startLocationUpdates takes a last known fix from the network
 * provider or, failing that, from GPS. It stores the fix in the static latitude and longitude, and
 * reverseGeocode turns it into the address shown in the dialog and kept in lastAddress. onResume,
 * a permission grant and a request-code-200 result each run this path again.
 */
package com.bravalia.army.caller_id_number_location.parking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.maps.model.LatLng;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.ActionClickListener;
import app.actions.MainTrafficBackListener;
import app.actions.MainTrafficContactsClearListener;
import app.actions.MainTrafficContactsParkingListener;
import app.actions.MainTrafficFlashListener;
import app.actions.MainTrafficNavigationListener;
import app.actions.SearchOpenListener;

import app.ads.ToolbarClickListener;

import utils.RemoteConfig;

import app.actions.CancelDialogListener;
import app.actions.LocationSettingsListener;
import app.parking.NativeAdLoadedListener;
import app.parking.ParkingAdapter;
import app.parking.ParkingDbHelper;
import app.parking.ParkingItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ParkingActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ParkingAdapter adapter;
    /**
     * Rebuilt in place by loadParkingList. Each new adapter receives this same list object.
     */
    public ArrayList<ParkingItem> parkingList;
    /**
     * Cancelable by the user. reverseGeocode dismisses it only after a successful lookup.
     */
    public ProgressDialog progressDialog;
    public boolean isGpsEnabled = false;
    public AlertDialog gpsDialog;
    public Location lastLocation;
    public LinearLayout noParkingLayout;
    /**
     * Static, so the last fix outlives this activity and can be read without an instance. Both
     * stay 0.0 until startLocationUpdates reads a fix.
     */
    public static double latitude,longitude;
    public RelativeLayout saveLayout, cancelLayout;
    public Dialog addDialog, deleteDialog;
    public EditText titleEditText;
    public TextView locationText, dateTimeText;
    public String parkingTitle = "";
    /**
     * Static. Holds the first address line of the last successful lookup and stays null until one
     * succeeds.
     */
    public static String lastAddress;
    /**
     * Set once in onCreate to the time the screen opened.
     */
    public String dateTime;
    public ImageView refreshButton, deleteImage, addButton;
    public ParkingDbHelper dbHelper;
    @Override
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_parking);
        // The add dialog is built before the ads load because loadNativeAd looks up its
        // google_native_lay1 container.
        addDialog = new Dialog(this);
        addDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addDialog.setContentView(R.layout.dialog_parking_add);
        // Back presses and taps outside the dialog do not dismiss it.
        addDialog.setCancelable(false);
        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));
        loadNativeAd(RemoteConfig.getString(this, "third_a_native"));
        ((TextView) findViewById(R.id.tv_Title)).setText("Parking Locations");
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new MainTrafficBackListener(this, 3));
        deleteImage = (ImageView) findViewById(R.id.imgDelete);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("We are getting your accurate location...");
        progressDialog.setCancelable(true);
        saveLayout = (RelativeLayout) addDialog.findViewById(R.id.cv_save);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        cancelLayout = (RelativeLayout) addDialog.findViewById(R.id.cv_cancel);
        titleEditText = (EditText) addDialog.findViewById(R.id.enter_parking_title_edit_text);
        dateTimeText = (TextView) addDialog.findViewById(R.id.parking_date_time_data);
        locationText = (TextView) addDialog.findViewById(R.id.parking_location_data);
        refreshButton = (ImageView) addDialog.findViewById(R.id.img_Refresh);

        // Depends only on the dialog's initial text and is decided once here. When reverseGeocode
        // fills the text later, this visibility is not changed.
        if (locationText.getText().toString().isEmpty()) {
            refreshButton.setVisibility(View.VISIBLE);
        } else if (!locationText.getText().toString().isEmpty()) {
            refreshButton.setVisibility(View.GONE);
        }
        deleteDialog = new Dialog(this);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.dialog_delete);
        RelativeLayout yesLayout = (RelativeLayout) deleteDialog.findViewById(R.id.cv_yes);
        RelativeLayout noLayout = (RelativeLayout) deleteDialog.findViewById(R.id.cv_no);
        // The pattern gives a two-digit day and month, a four-digit year, and 12-hour time with an
        // AM/PM marker, using the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        Calendar calendar = Calendar.getInstance();
        dateTime = simpleDateFormat.format(calendar.getTime());
        recyclerView = findViewById(R.id.recycler_view_fav);
        parkingList = new ArrayList<>();
        noParkingLayout = findViewById(R.id.lin_noparking);
        deleteImage = findViewById(R.id.imgDelete);
        addButton = findViewById(R.id.cv_add);
        dbHelper = new ParkingDbHelper(this);
        // Must come after recyclerView, parkingList and dbHelper are set, because loadParkingList
        // uses all three.
        loadParkingList();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        } else {
            checkGpsEnabled();
        }
        // Decided once from the initial load. With no rows, the delete icon keeps whatever
        // visibility the layout gives it.
        if (parkingList.size() > 0) {
            noParkingLayout.setVisibility(View.INVISIBLE);
            deleteImage.setVisibility(View.VISIBLE);

        } else {
            noParkingLayout.setVisibility(View.VISIBLE);
        }
        addButton.setOnClickListener(new ActionClickListener(this, 3));
        saveLayout.setOnClickListener(new MainTrafficNavigationListener(this, 3));
        cancelLayout.setOnClickListener(new MainTrafficFlashListener(this, 2));
        deleteImage.setOnClickListener(new MainTrafficContactsParkingListener(this, 3));
        yesLayout.setOnClickListener(new MainTrafficContactsClearListener(this, 3));
        noLayout.setOnClickListener(new SearchOpenListener(this, 3));
        refreshButton.setOnClickListener(new ToolbarClickListener(this, 2));
        // Runs on both branches. It returns without doing anything unless both grants are held.
        startLocationUpdates();
    }




    /**
     * Reads every row of the location table into ParkingItem objects, then attaches a new layout
     * manager and adapter each time it is called. getWritableDatabase also creates or upgrades the
     * database on first use.
     */
    public void loadParkingList() {
        parkingList.clear();

        Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM location", null);
        while (cursor.moveToNext()) {
            // Passes columns 0 to 3 in table order as text, so each row needs at least four
            // columns.
            parkingList.add(new ParkingItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));

        }
        cursor.close();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        adapter = new ParkingAdapter(parkingList, ParkingActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    public void checkGpsEnabled() {

        // Same prompt logic as startup. Until GPS is on, this path starts no updates, even if the
        // network provider is available.
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // onCreate and onResume both check; a dialog still showing is not shown again.
            if (gpsDialog == null || !gpsDialog.isShowing()) {
                gpsDialog = new AlertDialog.Builder(ParkingActivity.this).setMessage("GPS is disabled. for batter work you want to enable it").setCancelable(false).setPositiveButton("Enable", new LocationSettingsListener(ParkingActivity.this)).setNegativeButton("Cancel", CancelDialogListener.INSTANCE).show();
            }
            return;
        }
        startLocationUpdates();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            com.google.android.gms.maps.model.LatLng userLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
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


        // The result code is not checked. Any return with request code 200 retries the updates.
        if (i == 200) {
            startLocationUpdates();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 10) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (iArr.length > 0 && iArr[0] == 0) {
            startLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkGpsEnabled();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The updates started in startLocationUpdates end with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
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
                // A null cached fix leaves latitude, longitude and the dialog text unchanged and
                // lets the GPS branch try.
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                lastLocation = lastKnownLocation;
                if (lastKnownLocation != null) {
                    latitude = lastKnownLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    com.google.android.gms.maps.model.LatLng userLatLng = new com.google.android.gms.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    // Geocoding happens at once on the calling thread. From onCreate or onResume
                    // that is the main thread, and Geocoder may wait on the network.
                    reverseGeocode(latitude, longitude);

                }
            }
            // Fall back to GPS when the network provider gave no location
            if (isGpsEnabled && lastLocation == null) {
                if (ContextCompat.checkSelfPermission(ParkingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(ParkingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                    ActivityCompat.requestPermissions(ParkingActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
                } else {
                    // Uses the same one-minute and 1000-metre limits as the network request.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1000, locationListener);
                    Log.d("GPS Enabled", "GPS Enabled");
                    Location lastKnownLocation2 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    lastLocation = lastKnownLocation2;
                    if (lastKnownLocation2 != null) {
                        latitude = lastKnownLocation2.getLatitude();
                         longitude = lastLocation.getLongitude();
                        com.google.android.gms.maps.model.LatLng userLatLng = new com.google.android.gms.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        reverseGeocode(latitude, longitude);
                    }
                }
            }
        }
    }


    /**
     * Asks for at most one address and shows its first line in the add dialog. An empty result
     * list throws at get(0). That exception, like an I/O failure, ends in the catch without
     * changing the text or dismissing the progress dialog.
     */
    public void reverseGeocode(double lat, double lng) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            lastAddress = addresses.get(0).getAddressLine(0);
            locationText.setText(lastAddress);
            progressDialog.dismiss();

        } catch (Exception e) {
            // requireNonNull throws again if the caught exception has no message, and that throw
            // leaves this method.
            Log.d("geocode", Objects.requireNonNull(e.getMessage()));
        }
    }

    public final void loadNativeAd(final String str) {
        // Looks inside addDialog, so addDialog must already have its content view set before this
        // runs.
        FrameLayout frameLayout = (FrameLayout) this.addDialog.findViewById(R.id.google_native_lay1);
        // NativeAdLoadedListener receives this activity and the container. The AdListener only
        // handles failure by retrying with the fallback unit.
        new AdLoader.Builder(this, str).forNativeAd(new NativeAdLoadedListener(this, frameLayout)).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Retry with the fallback native unit when the primary one fails
                if (str.matches(RemoteConfig.getString(ParkingActivity.this, "third_a_native"))) {
                    loadNativeAd(RemoteConfig.getString(ParkingActivity.this, "third_native"));
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a new AdView on each call and appends it to the adView1 container, so a fallback
     * attempt adds a second view after the failed one.
     */
    public void loadBannerAd(final String str) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adView1);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(str);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Retry with the fallback banner unit when the primary one fails
                if (str.matches(RemoteConfig.getString(ParkingActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(ParkingActivity.this, "third_banner"));
                }
            }
        });
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

}
