/*
 * Robolectric tests of three navigation screens: a hub that starts the GPS and voice screens, a
 * GPS screen whose WebView shows the Maps page, and a voice screen that turns a spoken phrase into
 * a directions intent. Each test builds an activity through setup() and drives it by clicks or by
 * calling WebView callbacks directly. It then reads what the activity started through Robolectric
 * shadows, after AppHost.prepare has run on the test application.
 */
package com.bravalia.army.caller_id_number_location.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravalia.army.caller_id_number_location.AppHost;
import com.bravalia.army.caller_id_number_location.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void host() throws Exception {
        AppHost.prepare(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the main looper's virtual clock forward by ms and runs every task due in that span, so
     * delayed posts run without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pops the oldest recorded start and gives its target class; each call consumes one intent,
     * and an empty queue gives null, which throws and fails the test.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubOpensGpsAndVoiceAndGoesBack() {
        NavigationActivity hub = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        hub.findViewById(R.id.cv_gps).performClick();
        // The 1.5 second idle lets a start posted after the click run before the started intent is
        // read; the GPS start was taken off the queue before the voice check.
        idle(1500);
        assertEquals(GPSNavigationActivity.class.getName(), nextScreen(hub));
        hub.findViewById(R.id.cv_voice).performClick();
        idle(1500);
        assertEquals(VoiceNavigationActivity.class.getName(), nextScreen(hub));
        hub.findViewById(R.id.imgBack).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void gpsLoadsMapsPageAndHandsShortLinkToMapsApp() {
        GPSNavigationActivity gps = Robolectric.buildActivity(GPSNavigationActivity.class).setup().get();
        WebView web = gps.findViewById(R.id.webView);
        assertEquals("https://www.google.com/maps", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The shadow WebView loads nothing, so page events are fed to the client by hand to drive
        // its dialog and redirect handling.
        client.onPageStarted(web, "https://www.google.com/maps", null);
        assertTrue(gps.progressDialog.isShowing());
        client.onPageFinished(web, "https://www.google.com/maps");
        assertNull(shadowOf(gps).getNextStartedActivity());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(gps.progressDialog.isShowing());

        client.onPageFinished(web, "intent://maps.app.goo.gl/?link=https%3A%2F%2Fmaps.app.goo.gl%2FAbC12");
        Intent handOff = shadowOf(gps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        assertEquals("com.google.android.apps.maps", handOff.getPackage());
        assertEquals("https://maps.app.goo.gl/AbC12", handOff.getDataString());

        // The device location goes to the Maps page only, not to a site a link leads to.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // A one-element array lets the lambda record the answer, since a captured local must be
        // effectively final.
        boolean[] allowed = new boolean[1];
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> allowed[0] = allow;
        chrome.onGeolocationPermissionsShowPrompt("https://www.google.com/", answer);
        assertTrue(allowed[0]);
        // The same callback is reused and allowed[0] still holds true from the call before, so
        // this check also fails if the prompt is never answered.
        chrome.onGeolocationPermissionsShowPrompt("https://example.com/", answer);
        assertFalse(allowed[0]);
    }

    @Test
    public void spokenDestinationOpensDirections() {
        VoiceNavigationActivity voice = Robolectric.buildActivity(VoiceNavigationActivity.class).setup().get();
        idle(100);
        assertEquals(AppHost.LATITUDE, voice.googleMap.getCameraPosition().target.latitude, 1e-6);

        voice.findViewById(R.id.cv_voice).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(1000, asked.requestCode);
        assertEquals(Locale.getDefault().toLanguageTag(), asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("Delhi")));
        // receiveResult matches asked.intent to its recorded request code and delivers the result
        // as if the recognizer had returned the single phrase Delhi.
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_OK, spoken);
        Intent directions = shadowOf(voice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?daddr=Delhi", directions.getDataString());
    }
}
