/*
 * Prepares the Robolectric application so the app's screens find what a device would give them. It
 * grants every permission the manifest requests and enables the GPS and network providers with one
 * shared last known fix. It adds a back-facing camera with a flash, starts the start-up and
 * contacts providers, inserts one phone contact, and starts PinCodeServer. Tests call prepare
 * before building any screen, because the screens read this state during setup.
 */
package com.bravalia.army.caller_id_number_location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.startup.InitializationProvider;

import host.ContactsProvider;
import host.PinCodeServer;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The host's part of a run: permissions granted at the prompt, a GPS fix, a camera with a flash, WorkManager's
 * start-up provider, the contacts provider with one contact, and the PIN-code data server with data.JsonFetcher pointed at it.
 */
public final class AppHost {
    /**
     * Tests compare against these coordinates, for example the marker position and the latitude
     * text. A change here must be matched in their expected values.
     */
    public static final double LATITUDE = 28.6139;
    public static final double LONGITUDE = 77.2090;

    private AppHost() {
    }

    public static void prepare(Application app) throws Exception {
        // GET_PERMISSIONS fills requestedPermissions, so every permission the manifest asks for is
        // granted up front and no prompt is needed.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // Both providers report the same fix, so code asking either one sees the same coordinates.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, fix);
        }

        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics cameraShadow = shadowOf(camera);
        // With a flash present and a back-facing lens, camera "0" matches what flash code looks
        // for.
        cameraShadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameraShadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);

        // Robolectric starts no provider of the manifest: start WorkManager's start-up provider as a device does.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Registering the contacts provider under the contacts authority lets the insert below,
        // and the app's own queries, reach it through the content resolver.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(Phone.DISPLAY_NAME, "Asha Rao");
        contact.put(Phone.NUMBER, "+91 98765 43210");
        app.getContentResolver().insert(Phone.CONTENT_URI, contact);

        PinCodeServer.start();
    }
}
