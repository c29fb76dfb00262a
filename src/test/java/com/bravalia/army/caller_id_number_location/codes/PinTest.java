/*
 * Drives the PIN-code screens under Robolectric against PinCodeServer, which every test starts
 * first and stops last. The static helpers open a screen with key, name and optional type extras,
 * read a list's rows as text, tap a row to get the intent it starts, and check that intent's
 * target and extras. By default each fetch task runs inline, so a screen's rows are ready after
 * one idle. Tests that check threading instead queue the tasks in workers, and runFetch then runs
 * them one at a time and compares the row count before and after the main looper moves on.
 */
package com.bravalia.army.caller_id_number_location.codes;

import static com.bravalia.army.caller_id_number_location.codes.CodesTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalia.army.caller_id_number_location.R;

import host.PinCodeServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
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

import utils.ClickCounter;

/** The PIN screens against the PIN-data stand-in server: search, browse and the office details. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    /** Fetches whose worker part waits for the test, as a worker thread runs while the main thread goes on. */
    private final List<Runnable> workers = new ArrayList<>();

    @Before
    public void server() throws Exception {
        // Runs before any screen is built, because the screens fetch during setup(); a test may
        // stop and restart it to reach the failure path.
        PinCodeServer.start();
        // Fetch tasks run at once on the main thread, so each screen has its answer after one idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // An odd count opens rows at once, without the ad dialog.
        ClickCounter.save(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        // Runs after every test, so each start in server() is paired with a stop, even when a test
        // stopped and restarted the server itself.
        PinCodeServer.stop();
    }

    /**
     * The type extra is added only when type2 is non-null, so search and browse screens get no
     * type at all. setup() takes the activity through create and resume, which is when the screens
     * begin fetching. The shared idle(200) call follows so that the first answer can reach the
     * list before the caller reads rows.
     */
    static <T extends Activity> T open(Class<T> type, String key, String name, String type2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key", key).putExtra("name", name);
        if (type2 != null) {
            intent.putExtra("type", type2);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(200);
        return activity;
    }

    /**
     * Each position is read through getView with no recycled view and cast to TextView, so this
     * only suits lists whose row view is itself a TextView. The detail lists have composite rows
     * and are read through their child views instead.
     */
    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listViewSearch);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    /** Taps a row and returns the screen it opens with its key and name. */
    static Intent tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listViewSearch);
        // The clicked view is null and the id equals the position. This works because the screens
        // under test act on the position alone.
        list.performItemClick(null, position, position);
        // The longer wait covers any delay before the row's screen starts. If nothing started,
        // getNextStartedActivity returns null and the caller's assertOpens fails on it.
        idle(1500);
        return shadowOf(activity).getNextStartedActivity();
    }

    static int count(Activity activity) {
        ListView list = activity.findViewById(R.id.listViewSearch);
        // Returns 0 while no adapter is bound, which is the state before a screen's first fetch
        // delivers.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Runs the screen's waiting fetch: its rows reach the bound list only on the main thread, with the notice. */
    private void runFetch(Activity activity, int before, int after) {
        // Tasks run oldest first. The first count check proves that the worker part alone changed
        // nothing; only the idle lets the result reach the list. For example, PostPlaceActivity
        // goes 0 to 2 on its first page and 2 to 3 on its second.
        workers.remove(0).run();
        assertEquals(before, count(activity));
        idle(200);
        assertEquals(after, count(activity));
    }

    static void assertOpens(Intent intent, Class<?> type, String key, String name) {
        // The component is compared by class name only; callers check the type extra separately
        // where it matters.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("key"));
        assertEquals(name, intent.getStringExtra("name"));
    }

    @Test
    public void searchByPinListsItsOfficesAndOpensTheDetail() {
        PinSearchActivity search = open(PinSearchActivity.class, null, null, null);
        // An empty input is rejected with a toast before any fetch is made.
        search.findViewById(R.id.rel_search).performClick();
        assertEquals("Enter Pincode or City Name!", ShadowToast.getTextOfLatestToast());

        search.searchInput.setText("110001");
        search.findViewById(R.id.rel_search).performClick();
        idle(200);
        assertEquals(List.of("Parliament House - 110001", "Connaught Place - 110001"), rows(search));
        Intent detail = tapRow(search, 0);
        // The detail key is the state/district/office path, with the spaces in names written as
        // underscores.
        assertOpens(detail, PinDetailActivity.class, "delhi/New_Delhi/Parliament_House", "Parliament House - 110001");
        assertEquals("post", detail.getStringExtra("type"));

        // An input that matches no office ends in a toast rather than an empty list.
        search.searchInput.setText("Nowhere");
        search.findViewById(R.id.rel_search).performClick();
        idle(200);
        assertEquals("No data found in our database!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchedRowsReachEachListOnlyOnTheMainThread() {
        // From here on, every fetch waits in workers until runFetch runs it.
        ShadowPausedAsyncTask.overrideExecutor(workers::add);
        runFetch(open(DistrictActivity.class, "delhi", "Delhi (DL)", null), 0, 2);
        runFetch(open(PinDetailActivity.class, "110001", "110001", "pin"), 0, 2);
        // The offices screen fetches in pages: the first task brings two rows, and the second task
        // exists only once those rows have landed.
        PostPlaceActivity offices = open(PostPlaceActivity.class, "delhi/New_Delhi", "New Delhi", null);
        runFetch(offices, 0, 2);
        runFetch(offices, 2, 3);

        PinSearchActivity search = open(PinSearchActivity.class, null, null, null);
        search.searchInput.setText("110001");
        search.findViewById(R.id.rel_search).performClick();
        // Each search is a fresh task, queued when rel_search is clicked.
        runFetch(search, 0, 2);
        search.searchInput.setText("Fort");
        search.findViewById(R.id.rel_search).performClick();
        // The second search starts from an empty list: its before-count of 0 shows that the two
        // earlier rows were dropped when the new search began, not when its own rows arrived.
        runFetch(search, 0, 1);
    }

    @Test
    public void leavingAScreenWhileItFetchesClosesItsDialog() {
        // Queued tasks never run in this test, so each screen's fetch is still pending when the
        // screen is torn down.
        ShadowPausedAsyncTask.overrideExecutor(workers::add);
        List<Class<? extends Activity>> screens = List.of(PinViewActivity.class, DistrictActivity.class, PostPlaceActivity.class, PinDetailActivity.class);
        for (Class<? extends Activity> type : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key", "delhi").putExtra("name", "Delhi").putExtra("type", "post");
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            // The newest dialog after setup is the screen's fetch progress dialog.
            ProgressDialog fetching = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(type.getSimpleName(), fetching.isShowing());
            // The screen is torn down with its fetch still queued, so the dialog can only have
            // been closed by the lifecycle calls.
            screen.pause().stop().destroy();
            assertFalse(type.getSimpleName(), fetching.isShowing());
        }
    }

    @Test
    public void officesPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        // Stopped before the screen opens, so the first page request fails.
        PinCodeServer.stop();
        PostPlaceActivity offices = open(PostPlaceActivity.class, "delhi/New_Delhi", "New Delhi", null);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(offices));

        PinCodeServer.start();
        // A layout pass over the empty list is enough for the screen to ask again for the failed
        // page. The refetched first page then leads to the second, which gives all three offices.
        offices.findViewById(R.id.listViewSearch).requestLayout();
        idle(200);
        assertEquals(List.of("Parliament House - 110001", "Connaught Place - 110001", "Nirman Bhawan - 110011"), rows(offices));
    }

    @Test
    public void browseStateDistrictOfficesToDetail() {
        // The state list takes no extras, so it is built directly rather than through open().
        PinViewActivity states = Robolectric.buildActivity(PinViewActivity.class).setup().get();
        idle(200);
        assertEquals(List.of("Delhi (DL)", "Maharashtra (MH)", "West Bengal (WB)", "Tamil Nadu (TN)"), rows(states));
        // A state's key is its lower-case name, while its display name keeps the code in
        // parentheses.
        assertOpens(tapRow(states, 0), DistrictActivity.class, "delhi", "Delhi (DL)");

        DistrictActivity districts = open(DistrictActivity.class, "delhi", "Delhi (DL)", null);
        assertEquals(List.of("New Delhi", "Central Delhi"), rows(districts));
        // The district key appends the district to the state key, with its space written as an
        // underscore.
        assertOpens(tapRow(districts, 0), PostPlaceActivity.class, "delhi/New_Delhi", "New Delhi");

        // Two offices a page: the second page follows when the last row shows.
        PostPlaceActivity offices = open(PostPlaceActivity.class, "delhi/New_Delhi", "New Delhi", null);
        assertEquals(List.of("Parliament House - 110001", "Connaught Place - 110001", "Nirman Bhawan - 110011"), rows(offices));
        // Position 2 is the only row from the second page, so tapping it proves that paged rows
        // open their own detail.
        assertOpens(tapRow(offices, 2), PinDetailActivity.class, "delhi/New_Delhi/Nirman_Bhawan", "Nirman Bhawan - 110011");
    }

    @Test
    public void detailRowsOpenStateDistrictPinAndDial() {
        // The post type looks up one office by its path, so the list holds a single row.
        PinDetailActivity detail = open(PinDetailActivity.class, "delhi/New_Delhi/Parliament_House", "Parliament House", "post");
        ListView list = detail.findViewById(R.id.listViewSearch);
        assertEquals(1, list.getAdapter().getCount());
        // getChildAt works here because setup() laid the list out; child 0 is the only row.
        TextView pin = list.getChildAt(0).findViewById(R.id.textViewPincode);
        assertEquals("PIN Code : 110001", pin.getText().toString());

        list.getChildAt(0).findViewById(R.id.textViewState).performClick();
        assertOpens(shadowOf(detail).getNextStartedActivity(), DistrictActivity.class, "delhi", "Delhi");
        list.getChildAt(0).findViewById(R.id.textViewDistrict).performClick();
        assertOpens(shadowOf(detail).getNextStartedActivity(), PostPlaceActivity.class, "delhi/New_Delhi", "New Delhi");
        // Tapping the name starts nothing, unlike the other fields of the row.
        list.getChildAt(0).findViewById(R.id.textViewName).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The PIN field reopens the detail screen keyed by the bare PIN, with the type switched to
        // pin.
        pin.performClick();
        Intent byPin = shadowOf(detail).getNextStartedActivity();
        assertOpens(byPin, PinDetailActivity.class, "110001", "110001");
        assertEquals("pin", byPin.getStringExtra("type"));
        list.getChildAt(0).findViewById(R.id.telephone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:011-23034101", dial.getDataString());

        // Looked up by PIN, the same code lists both of its offices, and the state link still
        // works from those rows.
        PinDetailActivity samePin = open(PinDetailActivity.class, "110001", "110001", "pin");
        ListView byPinList = samePin.findViewById(R.id.listViewSearch);
        assertEquals(2, byPinList.getAdapter().getCount());
        byPinList.getChildAt(0).findViewById(R.id.textViewState).performClick();
        assertOpens(shadowOf(samePin).getNextStartedActivity(), DistrictActivity.class, "delhi", "Delhi");
    }
}
