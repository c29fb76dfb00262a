/*
 * A Robolectric test of the parking screen from adding an entry to deleting all entries. The add
 * dialog opens with an address already filled in, and saving it with a title puts one row in the
 * list. The delete dialog is first cancelled and then confirmed, which removes every entry.
 * Main-looper idles after setup and after saving let posted work finish before the screen is
 * checked.
 */
package com.bravalia.army.caller_id_number_location.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.army.caller_id_number_location.AppHost;
import com.bravalia.army.caller_id_number_location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    /**
     * Measures and lays the list out at an exact 1080 by 1920 so the RecyclerView creates and
     * binds its rows, then reads a text view of the first row; without this pass the list has no
     * children.
     */
    private static String rowText(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void entryWithTitleIsListedWithAddressAndTimeThenDeletedAll() throws Exception {
        AppHost.prepare(RuntimeEnvironment.getApplication());
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        parking.findViewById(R.id.cv_add).performClick();
        assertTrue(parking.addDialog.isShowing());
        String address = ((TextView) parking.addDialog.findViewById(R.id.parking_location_data)).getText().toString();
        // The address is the assertion message, so a failure shows what the dialog held.
        assertTrue(address, address.contains("Delhi"));
        ((EditText) parking.addDialog.findViewById(R.id.enter_parking_title_edit_text)).setText("Blue car");
        parking.addDialog.findViewById(R.id.cv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(parking.addDialog.isShowing());
        RecyclerView list = parking.findViewById(R.id.recycler_view_fav);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Blue car", rowText(list, R.id.parking_title));
        assertEquals(address, rowText(list, R.id.parking_address));
        String time = rowText(list, R.id.parking_date);
        // The time must be two two-digit fields, a four-digit year and a time with seconds, then a
        // space and at least one more character.
        assertTrue(time, time.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d .+"));
        // The empty-state view is hidden with INVISIBLE, not GONE, once a row exists.
        assertEquals(View.INVISIBLE, parking.findViewById(R.id.lin_noparking).getVisibility());

        parking.findViewById(R.id.imgDelete).performClick();
        assertTrue(parking.deleteDialog.isShowing());
        parking.deleteDialog.findViewById(R.id.cv_no).performClick();
        assertFalse(parking.deleteDialog.isShowing());
        // Cancelling keeps the one entry.
        assertEquals(1, list.getAdapter().getItemCount());

        parking.findViewById(R.id.imgDelete).performClick();
        parking.deleteDialog.findViewById(R.id.cv_yes).performClick();
        assertFalse(parking.deleteDialog.isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, parking.findViewById(R.id.lin_noparking).getVisibility());
        assertEquals("All Location Deleted!", ShadowToast.getTextOfLatestToast());
    }
}
