/*
 * Tests the location, map, traffic and address screens against AppHost's fix. Shared checks cover
 * what each map screen leaves after setup: the marker and camera at the fix with zoom 13.75, a
 * type panel that switches map types, and a 2D/3D button that changes tilt. Other tests cover
 * copying the address and the first-run permission request. They also cover removing location
 * updates on destroy, and the GPS-off dialog that opens settings for a result and reloads the fix
 * when that result comes back.
 */
package com.bravalia.army.caller_id_number_location.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravalia.army.caller_id_number_location.AppHost;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.navigation.VoiceNavigationActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * Built from AppHost's coordinates, so marker and camera positions compare equal to the
     * prepared fix.
     */
    private static final LatLng FIX = new LatLng(AppHost.LATITUDE, AppHost.LONGITUDE);
    private static final String ADDRESS = "New Delhi, Delhi 110001, India";

    @Before
    public void host() throws Exception {
        AppHost.prepare(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // 100 ms lets map setup and the first location callback run before any assertion.
        idle(100);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The marker and the camera at the fix, as updateMap leaves them. */
    private static void assertAtFix(GoogleMap map) {
        assertEquals(FIX, map.getMarkers().get(0).getPosition());
        assertEquals(FIX, map.getCameraPosition().target);
        // The zoom is compared with zero tolerance, so it must be exactly 13.75.
        assertEquals(13.75f, map.getCameraPosition().zoom, 0f);
        assertTrue(map.isMyLocationEnabled());
        assertFalse(map.getUiSettings().isMyLocationButtonEnabled());
    }

    /** Each row of the map-type panel sets its type and closes the panel that rel_main opens. */
    private static void assertMapTypes(Activity activity, GoogleMap map) {
        int[] rows = {R.id.rel_satellite, R.id.rel_terrain, R.id.rel_hybrid, R.id.rel_normal};
        int[] types = {GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL};
        View panel = activity.findViewById(R.id.lin_option);
        for (int i = 0; i < rows.length; i++) {
            // The panel is reopened before each row because every row click hides it.
            activity.findViewById(R.id.rel_main).performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            activity.findViewById(rows[i]).performClick();
            assertEquals(types[i], map.getMapType());
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    /** 2D/3D: the first tap flattens the camera at the fix and labels the next mode, the second tilts it. */
    private static void assert2d3d(Activity activity, GoogleMap map) {
        activity.findViewById(R.id.fab_2d3d).performClick();
        assertEquals("3D", text(activity, R.id.tv_2d3d));
        // CameraPosition takes target, zoom, tilt and bearing. The first tap gives tilt 0 at zoom
        // 15 with bearing 150, and the label names the mode the next tap will give.
        assertEquals(new CameraPosition(FIX, 15f, 0f, 150f), map.getCameraPosition());
        // The tap adds a second marker whose title ends in two spaces, while the fix marker stays
        // at index 0.
        assertEquals("Current Location  ", map.getMarkers().get(1).getTitle());
        activity.findViewById(R.id.fab_2d3d).performClick();
        assertEquals("2D", text(activity, R.id.tv_2d3d));
        // The second tap keeps the zoom and bearing but tilts to 70, and it turns buildings on.
        assertEquals(new CameraPosition(FIX, 15f, 70f, 150f), map.getCameraPosition());
        assertTrue(map.isBuildingsEnabled());
    }

    @Test
    public void yourLocationShowsTheFixAndItsPlaceThenOpensTheMap() {
        LocationActivity location = start(LocationActivity.class);
        assertEquals("28.6139", text(location, R.id.tv_latitude));
        // The text shows 77.209, not 77.2090, because printing a double drops the trailing zero.
        assertEquals("77.209", text(location, R.id.tv_longitude));
        assertEquals("New Delhi", text(location, R.id.fieldCity));
        assertEquals("Delhi", text(location, R.id.fieldState));
        assertEquals("India", text(location, R.id.fieldCountry));

        location.findViewById(R.id.cv_search).performClick();
        // The search tile first shows a progress dialog, and then opens the map screen within 1500
        // ms.
        assertTrue(location.progressDialog.isShowing());
        idle(1500);
        assertEquals(ViewonMapActivity.class.getName(), shadowOf(location).getNextStartedActivity().getComponent().getClassName());
        assertFalse(location.progressDialog.isShowing());
    }

    @Test
    public void locationOnMapMarksTheFixAndSwitchesTypesAnd3d() {
        ViewonMapActivity onMap = start(ViewonMapActivity.class);
        assertAtFix(onMap.googleMap);
        assertEquals(View.VISIBLE, onMap.findViewById(R.id.fab_2d3d).getVisibility());
        assertMapTypes(onMap, onMap.googleMap);
        assert2d3d(onMap, onMap.googleMap);
    }

    @Test
    public void trafficShowsTheTrafficLayerAtTheFix() {
        TrafficActivity traffic = start(TrafficActivity.class);
        assertTrue(traffic.googleMap.isTrafficEnabled());
        assertAtFix(traffic.googleMap);
        assertMapTypes(traffic, traffic.googleMap);
        assert2d3d(traffic, traffic.googleMap);
        traffic.findViewById(R.id.imgBack).performClick();
        assertTrue(traffic.isFinishing());
    }

    @Test
    public void addressFindShowsAndCopiesTheAddressOfTheFix() {
        FindAddressActivity find = start(FindAddressActivity.class);
        assertEquals(ADDRESS, text(find, R.id.tvLocationDetail));
        assertTrue(find.map.isTrafficEnabled());
        assertAtFix(find.map);
        assertMapTypes(find, find.map);

        find.findViewById(R.id.cv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) find.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressFindSetsUpTheMapOnceLocationIsGrantedOnFirstRun() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // With both location permissions denied, the screen must ask for them at start instead of
        // setting up the map.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        FindAddressActivity find = start(FindAddressActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(find).getLastRequestedPermission();
        assertEquals(Arrays.asList(location), Arrays.asList(asked.requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // The results {0, 0} are PERMISSION_GRANTED for both permissions. The app is granted them
        // too, so any later check by the screen also passes.
        find.onRequestPermissionsResult(asked.requestCode, location, new int[] {0, 0});
        idle(100);
        assertAtFix(find.map);
        assertEquals(ADDRESS, text(find, R.id.tvLocationDetail));
    }

    @Test
    public void everyLocationScreenStopsItsUpdatesWhenClosed() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (Class<? extends Activity> type : Arrays.asList(LocationActivity.class, ViewonMapActivity.class, TrafficActivity.class,
                FindAddressActivity.class, VoiceNavigationActivity.class, ParkingActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            idle(100);
            // Each screen must hold a network-provider request while it runs and must have removed
            // it after destroy, so no listener outlives its screen.
            assertFalse(type.getSimpleName(), shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
            screen.pause().stop().destroy();
            assertTrue(type.getSimpleName(), shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        }
    }

    @Test
    public void gpsOffDialogsOpenLocationSettingsAndComeBackWithTheFix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (Class<? extends Activity> type : Arrays.asList(LocationActivity.class, ViewonMapActivity.class, TrafficActivity.class, FindAddressActivity.class)) {
            // Both providers are switched off before each start, even though the previous
            // iteration turned GPS back on, so every screen shows its GPS dialog.
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            Activity screen = start(type);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("GPS is disabled. for batter work you want to enable it", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The dialog cannot be cancelled, so only its buttons close it.
            assertFalse(shadowOf(dialog).isCancelable());

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
            // The settings screen is started for a result with code 200, and the result is
            // delivered back with that code.
            assertEquals(200, settings.requestCode);

            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // The result arrives as canceled, so the reload must work with GPS now on, whatever
            // the result code.
            shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
            idle(100);
            if (screen instanceof LocationActivity) {
                assertEquals("New Delhi", text(screen, R.id.fieldCity));
            } else if (screen instanceof FindAddressActivity) {
                assertEquals(ADDRESS, text(screen, R.id.tvLocationDetail));
            } else {
                // ViewonMapActivity and TrafficActivity both keep their map in a field named
                // googleMap, so one marker check covers both.
                GoogleMap map = screen instanceof TrafficActivity ? ((TrafficActivity) screen).googleMap : ((ViewonMapActivity) screen).googleMap;
                assertEquals(FIX, map.getMarkers().get(0).getPosition());
            }
        }
    }
}
