/*
 * Checks the mobile-number screens under Robolectric: the hub's tiles, the number lookup sheet for
 * several countries, the contacts list with its search and call-or-text dialog, and the call
 * switches. setUp grants the contacts and call permissions, registers ContactsProvider under the
 * contacts authority and inserts three contacts, which the lookup and contacts tests read back.
 * The private helpers tap a view and idle the main looper for a set time, then read the started
 * activity, the latest dialog or a view's text.
 */
package com.bravalia.army.caller_id_number_location.mobilenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bravalia.army.caller_id_number_location.R;
import com.google.android.gms.maps.model.LatLng;

import host.ContactsProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Mobile number: the hub, the number search, the contacts list and the call settings. */
@RunWith(RobolectricTestRunner.class)
public class MobileNumberTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permissions are granted before any screen is built, so the screens find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // Contact queries on ContactsContract URIs made by the screens reach ContactsProvider.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        addContact("Zara", "98111 11111");
        // This is the only contact whose number matches the Indian search, and the only name
        // matching "AS".
        addContact("Asha Rao", "+91 98765 43210");
        addContact("Amit", "98450 00000");
    }

    @Test
    public void hubTilesOpenTheirScreens() {
        Activity hub = Robolectric.buildActivity(MobileNumberActivity.class).setup().get();
        assertEquals(SearchUserActivity.class.getName(), open(hub, R.id.cv_search));
        assertEquals(ContactsActivity.class.getName(), open(hub, R.id.cv_contacts));
        assertEquals(CallSettingActivity.class.getName(), open(hub, R.id.cv_settings));
    }

    @Test
    public void indianNumberShowsCircleOperatorContactAndPlace() {
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        // idle(0) runs only the tasks that are due now, without moving the clock.
        idle(0);
        Dialog sheet = search(activity, "IN", "9876543210");
        // The typed digits come back formatted with +91 and spaces, which is also how Asha Rao's
        // number is stored, so her name is shown.
        assertEquals("+91 98765 43210", text(sheet, R.id.phonenumber));
        assertEquals("Delhi", text(sheet, R.id.location));
        assertEquals("Airtel", text(sheet, R.id.mobNet));
        assertEquals("Asha Rao", text(sheet, R.id.username));
        LatLng target = activity.googleMap.getCameraPosition().target;
        // The map camera is moved to the place, which the test checks to within 0.01 degrees of
        // latitude.
        assertEquals(28.70, target.latitude, 0.01);

        sheet.findViewById(R.id.ic_call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled data ends in the country code plus the digits, with no spaces.
        assertTrue(call.getDataString(), call.getDataString().endsWith("919876543210"));
        sheet.findViewById(R.id.ic_save).performClick();
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals("Asha Rao", save.getStringExtra("name"));
        // The save screen gets the contact's name and the bare digits as the phone.
        assertEquals("919876543210", save.getStringExtra("phone"));
    }

    @Test
    public void otherCountriesGetTheirCarrierFixedAnswerOrCountryName() {
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        idle(0);
        Dialog sheet = search(activity, "PK", "3001234567");
        // Each country takes its own path: Pakistan and Britain name a place and a carrier, while
        // the US entry gives "Un Known" as the carrier.
        assertEquals("Karachi Jazz", text(sheet, R.id.location) + " " + text(sheet, R.id.mobNet));
        sheet = search(activity, "US", "2015550123");
        assertEquals("New York Un Known", text(sheet, R.id.location) + " " + text(sheet, R.id.mobNet));
        sheet = search(activity, "GB", "7400123456");
        assertEquals("London Tesco Mobile", text(sheet, R.id.location) + " " + text(sheet, R.id.mobNet));
        sheet = search(activity, "AF", "701234567");
        // For Afghanistan only the country name fills location and mobNet stays empty, so the two
        // strings joined give the name alone.
        assertEquals("Afghanistan", text(sheet, R.id.location) + text(sheet, R.id.mobNet));
        // No stored contact matches, so the name field is empty.
        assertEquals("", text(sheet, R.id.username));

        activity.countryCodePicker.setCountryForNameCode("IN");
        activity.numberInput.setText("123");
        activity.findViewById(R.id.rel_search).performClick();
        // Three digits are rejected with a toast before any sheet appears.
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsListFiltersCallsAndTexts() {
        // Fetch tasks run inline, so the contacts load as soon as they are requested.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // Delivers a granted READ_CONTACTS result directly to the screen's handler.
        activity.onRequestPermissionsResult(786, new String[] {Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle(0);
        ListView list = activity.findViewById(R.id.contacts_list);
        assertEquals(3, list.getAdapter().getCount());

        activity.findViewById(R.id.imgSearch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbarsearch).getVisibility());
        ((EditText) activity.findViewById(R.id.searchview)).setText("AS");
        // The filter ignores case: "AS" matches the "As" in Asha Rao, and neither Zara nor Amit
        // contains it.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Tapping a row opens a dialog whose cv_call starts ACTION_CALL with the number exactly as
        // stored, spaces included.
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91 98765 43210", call.getDataString());
        // The row is tapped again because the first dialog's action has already been used.
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_message).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("+91 98765 43210", sms.getStringExtra("address"));

        // Back closes the search bar and restores all three rows.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbarsearch).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void contactsScreenBearsSearchAndLeavingBeforeItsContactsLoad() {
        // A fourth contact with an empty name checks how a nameless row is drawn.
        addContact("", "98000 00000");
        List<Runnable> workers = new ArrayList<>();
        // Queued tasks wait until the test runs them, so the load can finish after the screen has
        // stopped.
        ShadowPausedAsyncTask.overrideExecutor(workers::add);
        ActivityController<ContactsActivity> screen = Robolectric.buildActivity(ContactsActivity.class).setup();
        ContactsActivity activity = screen.get();
        // Search opened and closed before the contacts permission is answered.
        activity.findViewById(R.id.imgSearch).performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbarsearch).getVisibility());

        activity.onRequestPermissionsResult(786, new String[] {Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ((EditText) activity.findViewById(R.id.searchview)).setText("AS");
        // The search text is typed before any rows exist, and the screen then stops with its load
        // still queued.
        screen.pause().stop();
        workers.remove(0).run();
        idle(0);
        ListView list = activity.findViewById(R.id.contacts_list);
        // All four contacts show: the "AS" text typed earlier does not narrow the list loaded
        // after the screen stopped.
        assertEquals(4, list.getAdapter().getCount());
        // The nameless contact is at position 0, not in insertion order, and its number shows in
        // no with an empty store field.
        View unnamed = list.getAdapter().getView(0, null, list);
        assertEquals("98000 00000", ((TextView) unnamed.findViewById(R.id.no)).getText().toString());
        assertEquals("", ((TextView) unnamed.findViewById(R.id.store)).getText().toString());
    }

    @Test
    public void callSwitchesAreKeptAcrossARestart() {
        ActivityController<CallSettingActivity> first = Robolectric.buildActivity(CallSettingActivity.class).setup();
        // The outgoing switch starts off, so one click turns it on.
        first.get().findViewById(R.id.switchout).performClick();
        first.pause().stop().destroy();

        ActivityController<CallSettingActivity> second = Robolectric.buildActivity(CallSettingActivity.class).setup();
        assertTrue(switchOf(second.get(), R.id.switchout).isChecked());
        // The incoming switch was never touched, so it keeps its default of off.
        assertFalse(switchOf(second.get(), R.id.switchincome).isChecked());
        second.get().findViewById(R.id.switchout).performClick();
        second.get().findViewById(R.id.switchincome).performClick();
        second.pause().stop().destroy();

        // A third fresh screen reads back both changes made on the second.
        CallSettingActivity third = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        assertFalse(switchOf(third, R.id.switchout).isChecked());
        assertTrue(switchOf(third, R.id.switchincome).isChecked());
    }

    private void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        // Rows go in through Phone.CONTENT_URI, which the ContactsProvider registered in setUp
        // serves.
        app.getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    private String open(Activity hub, int tile) {
        hub.findViewById(tile).performClick();
        // 1500 ms covers any delay before the tile's screen starts.
        idle(1500);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private Dialog search(SearchUserActivity activity, String country, String number) {
        activity.countryCodePicker.setCountryForNameCode(country);
        activity.numberInput.setText(number);
        activity.findViewById(R.id.rel_search).performClick();
        idle(1000);
        // If a search shows no new sheet, this returns whatever dialog was shown last, such as the
        // sheet from the previous search.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static SwitchCompat switchOf(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void idle(long millis) {
        // idleFor moves the clock forward by millis and runs every task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
