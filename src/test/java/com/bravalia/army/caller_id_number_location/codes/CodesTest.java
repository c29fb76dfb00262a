/*
 * Tests the code hubs and the ISD and STD searches. assertTile clicks a hub tile; when delayed is
 * true it expects a dialog and no launch until 1500 ms pass. pick types into an auto-complete
 * field, waits until filtering leaves one suggestion, and then calls the field's item-click
 * listener as a tap on the drop-down would. assertSheetMarks checks the result sheet and then
 * checks that its card marks the place on the map at zoom 3.
 */
package com.bravalia.army.caller_id_number_location.codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalia.army.caller_id_number_location.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Codes hub, the PIN hub, and the ISD and STD look-ups with their map markers. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(100);
        return activity;
    }

    static String next(Activity activity) {
        // Throws when nothing was started, so a missing launch fails with an exception rather than
        // a wrong name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Even counts open the screen after the "Show Ads..." dialog and 1500 ms, odd counts at once. */
    static void assertTile(Activity activity, int tile, Class<?> target, boolean delayed) {
        activity.findViewById(tile).performClick();
        if (delayed) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The queue must be empty before the delay, because the screen may start only after
            // the 1500 ms pass.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            idle(1500);
            assertFalse(dialog.isShowing());
        }
        assertEquals(target.getName(), next(activity));
    }

    @Test
    public void codesHubOpensStdIsdPinAndGoesBack() {
        CodesActivity codes = start(CodesActivity.class);
        assertEquals("Codes", ((TextView) codes.findViewById(R.id.tv_Title)).getText().toString());
        // The expected flags run true, false, true: the first and third clicks wait for the
        // dialog, and the second opens at once.
        assertTile(codes, R.id.cv_std, STDActivity.class, true);
        assertTile(codes, R.id.cv_isd, ISDActivity.class, false);
        assertTile(codes, R.id.cv_pin, PINActivity.class, true);
        codes.findViewById(R.id.imgBack).performClick();
        assertTrue(codes.isFinishing());
    }

    @Test
    public void pinHubOpensSearchAndStatesAndGoesBack() {
        PINActivity pin = start(PINActivity.class);
        // This hub's first click is again expected to be delayed.
        assertTile(pin, R.id.cv_pinsearch, PinSearchActivity.class, true);
        assertTile(pin, R.id.cv_pinview, PinViewActivity.class, false);
        pin.findViewById(R.id.imgBack).performClick();
        assertTrue(pin.isFinishing());
    }

    /** Types the text and picks the first suggestion, as a tap on the drop-down does. */
    static void pick(AutoCompleteTextView field, String text) throws Exception {
        field.setText(text);
        // Filtering finishes off the main thread. The loop sleeps 20 ms and idles up to 100 times,
        // about two seconds, until exactly one suggestion remains.
        for (int i = 0; i < 100 && field.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            idle(0);
        }
        // A ListView holding the field's adapter is passed as the parent, so the listener can read
        // position 0 through it.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    /** The sheet shows the name and code; its card marks the place on the map and closes the sheet. */
    static void assertSheetMarks(String name, String code, GoogleMap map, LatLng place) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(name, ((TextView) sheet.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals(code, ((TextView) sheet.findViewById(R.id.tv_Code)).getText().toString());
        sheet.findViewById(R.id.cv_view).performClick();
        assertEquals(place, map.getMarkers().get(0).getPosition());
        // The zoom must be exactly 3, since the tolerance is zero.
        assertEquals(3f, map.getCameraPosition().zoom, 0f);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void isdCountryGivesItsDiallingCodeAndMarker() throws Exception {
        ISDActivity isd = start(ISDActivity.class);
        View search = isd.findViewById(R.id.rel_search);
        search.performClick();
        // An empty field gives one toast. The partial name "Indi" gives another, because it does
        // not match a full country name.
        assertEquals("Please Enter Country Name!", ShadowToast.getTextOfLatestToast());
        isd.autoCompleteTextView.setText("Indi");
        search.performClick();
        assertEquals("Please Enter valid Country Name!", ShadowToast.getTextOfLatestToast());

        pick(isd.autoCompleteTextView, "India");
        search.performClick();
        // The sheet labels its code as a country code, which tells this ISD sheet apart from the
        // STD one.
        assertEquals("Country Code  :", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_demo1)).getText().toString());
        assertSheetMarks("India", "+91", isd.googleMap, new LatLng(20.5937, 78.9629));
    }

    @Test
    public void stdCityGivesItsCodeAndMarker() throws Exception {
        STDActivity std = start(STDActivity.class);
        View search = std.findViewById(R.id.rel_search);
        search.performClick();
        assertEquals("Please Enter City Name!", ShadowToast.getTextOfLatestToast());

        pick(std.searchField, "Mumbai");
        search.performClick();
        // A search hides the search view. The first back press below shows it again without
        // finishing, and the second back press finishes.
        assertEquals(View.GONE, std.searchView.getVisibility());
        assertSheetMarks("Mumbai", "022", std.map, new LatLng(19.0760, 72.8777));

        // Position 1 of the spinner switches the city list, so "Karachi" can become the only
        // suggestion; idle lets the selection take effect.
        std.countrySpinner.setSelection(1);
        idle(100);
        pick(std.searchField, "Karachi");
        search.performClick();
        assertSheetMarks("Karachi", "021", std.map, new LatLng(24.8607, 67.0011));

        std.onBackPressed();
        assertEquals(View.VISIBLE, std.searchView.getVisibility());
        assertFalse(std.isFinishing());
        std.onBackPressed();
        assertTrue(std.isFinishing());
    }
}
