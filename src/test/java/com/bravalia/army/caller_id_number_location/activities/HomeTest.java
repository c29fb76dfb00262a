/*
 * Tests the splash, start, home and register screens on the device state that AppHost prepares.
 * Each test builds an activity and clicks its views. It then advances the main looper's clock with
 * idle so delayed posts run, and reads the next started intent to see which screen was opened.
 * next and nextScreen take an intent off Robolectric's started-activity queue, so two calls in a
 * row see two different launches.
 */
package com.bravalia.army.caller_id_number_location.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bravalia.army.caller_id_number_location.AppHost;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void host() throws Exception {
        // Runs before every test, so permissions, the location fix, the camera and contacts exist
        // when each screen starts.
        AppHost.prepare(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        // idleFor moves the fake clock forward and runs tasks due within ms. idle(0) runs only the
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextScreen(Activity activity) {
        Intent intent = next(activity);
        // Returns null when nothing was started, which lets a test check for the absence of a
        // launch.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashOfflineShowsRetryAndRetryRestarts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash takes its offline branch: it shows a toast and a
        // visible retry button.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        retry.performClick();
        // Retry finishes this splash and starts a fresh SplashActivity instead of retrying in
        // place.
        assertTrue(splash.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashFetchStoresAdIdsTheScreensReadAndOpensStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2000 ms of clock lets the splash's fetch and its posted delay finish before the next
        // screen is read.
        idle(2000);
        assertEquals(StartActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
        // The keys Start and Home read hold the values fetched under their remote names.
        assertEquals("unit-f_interstitial", RemoteConfig.getString(splash, "first_a_interstitial"));
        assertEquals("unit-native", RemoteConfig.getString(splash, "first_native"));
        assertEquals("unit-f_native1", RemoteConfig.getString(splash, "second_a_native"));
        assertEquals("unit-native1", RemoteConfig.getString(splash, "second_native"));
    }

    @Test
    public void startTileOpensHomeAfterProgressDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(100);
        start.findViewById(R.id.cv_start).performClick();
        assertTrue(start.progressDialog.isShowing());
        idle(1000);
        assertEquals(MainActivity.class.getName(), nextScreen(start));
        assertFalse(start.progressDialog.isShowing());
    }

    @Test
    public void startCameraDeniedAsksForSettings() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // Request code 200 with five results, the fifth denied. The names array holds five nulls,
        // and the test relies only on the results.
        start.onRequestPermissionsResult(200, new String[5], new int[] {g, g, g, g, d});
        assertEquals("Permission Denied!!", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) lets the click's posted work start the settings screen before next reads it.
        idle(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(start).getAction());
    }

    @Test
    public void rateTileOpensStorePage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imgRate).performClick();
        Intent intent = next(start);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + start.getPackageName(), intent.getDataString());
    }

    @Test
    public void backShowsExitDialogWithReviewAndClose() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        assertTrue(start.exitDialog.isShowing());
        // Rate is tapped first and given 500 ms. Exit must still close the dialog afterwards.
        start.exitDialog.findViewById(R.id.lout_rate).performClick();
        idle(500);
        start.exitDialog.findViewById(R.id.lout_exit).performClick();
        assertFalse(start.exitDialog.isShowing());
    }

    @Test
    public void homeTilesOpenTheirScreensAndGateOnGps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        // tiles and screens are parallel arrays: tile i must open screens[i].
        int[] tiles = {R.id.cv_monumaber, R.id.cv_location, R.id.cv_tarffic, R.id.cv_codes,
                R.id.cv_navigation, R.id.cv_flash, R.id.cv_parking, R.id.cv_address};
        Class<?>[] screens = {MobileNumberActivity.class, LocationActivity.class, TrafficActivity.class, CodesActivity.class,
                NavigationActivity.class, FlashAlertActivity.class, ParkingActivity.class, FindAddressActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // 1000 ms covers the progress dialog's delay before each launch, and the dialog must
            // be closed once the screen is started.
            idle(1000);
            assertEquals(screens[i].getName(), nextScreen(main));
            assertFalse(main.progressDialog.isShowing());
        }

        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the five location tiles below must start nothing and must show a dialog
        // instead.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The count is read before the refused clicks and compared after them, so a declined tile
        // must not raise launchCount.
        int count = main.launchCount;
        for (int id : new int[] {R.id.cv_location, R.id.cv_tarffic, R.id.cv_navigation, R.id.cv_parking, R.id.cv_address}) {
            main.findViewById(id).performClick();
            idle(1000);
            assertNull(next(main));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        assertEquals(count, main.launchCount);
        main.findViewById(R.id.cv_location).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", next(main).getAction());
    }

    @Test
    public void clickCounterIsOneValueTheNextScreenReads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_monumaber).performClick();
        idle(1000);
        MobileNumberActivity mobile = Robolectric.buildActivity(MobileNumberActivity.class, next(main)).setup().get();
        // The first tile click made the counter 1, and the opened screen reads that same value as
        // adState.
        assertEquals(1, mobile.adState);
        // After the second click the progress dialog is not showing right away. A freshly built
        // MainActivity then reads launchCount 2, so the count is shared between instances, not
        // kept per activity.
        main.findViewById(R.id.cv_codes).performClick();
        assertFalse(main.progressDialog.isShowing());
        assertEquals(2, Robolectric.buildActivity(MainActivity.class).setup().get().launchCount);
    }

    @Test
    public void registerKeepsCountryAndContinuesToStart() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.ccp.setCountryForNameCode("IN");
        // Picking "IN" stores the dialling code without a plus sign.
        assertEquals("91", register.countryCode);
        register.findViewById(R.id.cv_continue).performClick();
        assertEquals(StartActivity.class.getName(), nextScreen(register));
        assertTrue(register.isFinishing());
    }
}
