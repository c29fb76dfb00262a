/*
 * Exercises the flash-alert feature under Robolectric: the switches screen, the timing settings,
 * the call foreground service, the notification-listening service and the app picker. setUp
 * registers a CameraManager torch callback that records every torch change in the torch list; the
 * tests then judge blinking by counting that list's true entries. Settings travel between screens
 * and services through AppPrefs, whose static instance is cleared before each test. Background
 * blinking is checked with await, which polls a condition while idling the main looper, so
 * anything the worker threads post to the main thread still runs.
 */
package com.bravalia.army.caller_id_number_location.flashalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.bravalia.army.caller_id_number_location.AppHost;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.flashalert.services.FlashOnCallForegroundService;
import com.bravalia.army.caller_id_number_location.flashalert.services.NotificationAccessAccessibilityService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class FlashAlertTest {
    private Application app;
    private CameraManager cameraManager;
    /**
     * Torch changes can be recorded from the blink threads while the test thread reads them, so
     * the list is synchronized. Streaming or iterating over a synchronized list is not itself
     * atomic, which is why torchOnCount also takes the list's lock.
     */
    private final List<Boolean> torch = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.prepare(app);
        // Clears the static instance, so the next getInstance does not hand back a holder built
        // for an earlier test's application.
        AppPrefs.instance = null;
        // AppHost started WorkManager as a device does; this one runs work in line, so the test can wait on it.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the WorkManager singleton that AppHost set up, for the rest of the
        // test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Every state is recorded, including false, so tests can tell a blink from a torch that
        // stays on. The null handler is passed as the second argument.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times with a 10 ms sleep, so it waits at least about 5 seconds, and
        // idles between checks. The final assert fails the test if the condition never became
        // true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int drawableOf(View view) {
        // Switch state is read from the resource the ImageView's drawable was created from:
        // switch_on or switch_off.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private long torchOnCount() {
        synchronized (torch) {
            return torch.stream().filter(on -> on).count();
        }
    }

    private FlashAlertActivity openFlashAlert() {
        FlashAlertActivity activity = Robolectric.buildActivity(FlashAlertActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void switchesKeepTheirStateAcrossAReopen() {
        FlashAlertActivity first = openFlashAlert();
        // The call switch starts on, so this click turns it off; that is why the reopened screen
        // shows switch_off.
        first.findViewById(R.id.image_view_flash_on_call).performClick();
        // The vibrate switch acts on the device at once, not only in the stored settings.
        first.findViewById(R.id.image_view_vibrate_mode).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        // Without notification access the other-apps switch asks for it and stays off; Cancel closes the prompt.
        first.findViewById(R.id.image_view_flash_on_other).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());

        FlashAlertActivity second = openFlashAlert();
        assertEquals(R.drawable.switch_off, drawableOf(second.findViewById(R.id.image_view_flash_on_call)));
        assertEquals(R.drawable.switch_on, drawableOf(second.findViewById(R.id.image_view_vibrate_mode)));
        assertEquals(R.drawable.switch_off, drawableOf(second.findViewById(R.id.image_view_flash_on_other)));
        // The app switch was never clicked, so switch_on here is its stored default.
        assertEquals(R.drawable.switch_on, drawableOf(second.findViewById(R.id.image_view_app_enable)));
    }

    @Test
    public void timingSetOnTheSettingsScreenReachesTheCallServiceAndSurvivesAReopen() {
        openFlashAlert();
        ActivityController<FlashSettingActivity> settings = Robolectric.buildActivity(FlashSettingActivity.class).setup();
        // fields[0] holds the flash count, as the service's flashCount of 7 below shows.
        settings.get().fields[0].setText("7");
        // Pausing the settings screen is what stores its fields; nothing is saved while the text
        // only sits in the field.
        settings.pause();
        openFlashAlert();

        // Flags 0 and start id 1. The on-time field was left untouched, so the service reads its
        // flashOnTime of 120 unchanged.
        FlashOnCallForegroundService service = Robolectric.buildService(FlashOnCallForegroundService.class).create().startCommand(0, 1).get();
        assertEquals(7, service.flashCount);
        assertEquals(120, service.flashOnTime);
    }

    @Test
    public void aCountTooLongForAnIntIsCutSoLeavingTheSettingsStoresIt() {
        ActivityController<FlashSettingActivity> settings = Robolectric.buildActivity(FlashSettingActivity.class).setup();
        // Eleven nines exceed Integer.MAX_VALUE (2147483647). The test expects the first nine
        // digits, 999999999, which fit in an int and are stored as number_of_flashes.
        settings.get().fields[0].setText("99999999999");
        settings.pause();
        assertEquals(999999999, AppPrefs.getInstance(app).preferences.getInt("number_of_flashes", 0));
    }

    @Test
    public void ringingCallBlinksTheTorchUntilTheCallGoesIdle() throws Exception {
        openFlashAlert();
        // Opening the switches screen is what starts the call service, and it is the first service
        // started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FlashOnCallForegroundService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the screen sent, so it sees the same extras.
        ServiceController<FlashOnCallForegroundService> service = Robolectric.buildService(FlashOnCallForegroundService.class, started).create().startCommand(0, 1);
        // The host lists the service as running while it runs, as a device does.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        activityManager.setServices(Collections.singletonList(running));

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle();
        // Three on-states plus at least one off-state show a blink, not a torch left on.
        await(() -> torchOnCount() >= 3);
        assertTrue(torch.contains(false));

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idle();
        // Once the call goes idle the service stops itself; the test never stops it.
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        // Camera "0" must end with the torch off.
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        int blinks = torch.size();
        Thread.sleep(300);
        // No torch change during 300 ms after the stop shows that the blink thread has ended, not
        // just paused.
        assertEquals(blinks, torch.size());

        // The stopped service is started again for the next call, with the alert in its start intent.
        activityManager.setServices(Collections.emptyList());
        // Clearing the started list makes getNextStartedService return the restart, not the
        // earlier start.
        shadowOf(app).clearStartedServices();
        torch.clear();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(FlashOnCallForegroundService.class.getName(), restart.getComponent().getClassName());
        // Start id 2 marks the second start command of this test.
        ServiceController<FlashOnCallForegroundService> next = Robolectric.buildService(FlashOnCallForegroundService.class, restart).create().startCommand(0, 2);
        idle();
        await(() -> torchOnCount() >= 1);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idle();
        await(() -> shadowOf(next.get()).isStoppedBySelf());
    }

    @Test
    public void notificationFromAChosenAppBlinksTheTorchItsSetCount() throws Exception {
        AppPrefs prefs = AppPrefs.getInstance(app);
        // Only com.example.chat is chosen, with three flashes of 20 ms on and 20 ms off.
        prefs.preferences.edit().putBoolean("flash_other_apps", true).putString("other_apps", "[\"com.example.chat\"]")
                .putInt("sms_number_of_flashes", 3).putInt("sms_flash_on_time", 20).putInt("sms_flash_off_time", 20).apply();
        NotificationAccessAccessibilityService service = Robolectric.buildService(NotificationAccessAccessibilityService.class).create().get();
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Hi").build();

        // A package that is not chosen must not blink. The 100 ms sleep gives any thread it might
        // have started time to act.
        service.onNotificationPosted(new StatusBarNotification("com.example.other", "com.example.other", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0));
        Thread.sleep(100);
        assertTrue(torch.isEmpty());
        service.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0));
        // Waits for the service's threadStarted flag to be false. The count of three on-states
        // then matches sms_number_of_flashes.
        await(() -> !service.threadStarted);
        assertEquals(3, torchOnCount());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void appListSavesTheChosenAppsAndShowsTheCount() throws Exception {
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "Chat";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Main";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        // The picker lists launcher activities, so the one app is registered for a MAIN/LAUNCHER
        // intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);

        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        AppListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_apps);
        // The adapter is bound later, not during setup(), so the test waits for it.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // needs this pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Chat", ((TextView) row.findViewById(R.id.text_view_app_name)).getText().toString());
        assertEquals("0", activity.countText.getText().toString());

        row.performClick();
        // Choosing a row updates the count text and the row's switch at once.
        assertEquals("1", activity.countText.getText().toString());
        assertEquals(R.drawable.switch_on, drawableOf(row.findViewById(R.id.image_view_app_switch)));
        // Pausing writes the chosen packages to other_apps as a JSON array.
        controller.pause();
        assertEquals("[\"com.example.chat\"]", AppPrefs.getInstance(app).preferences.getString("other_apps", null));
    }

    @Test
    public void timingScreenTestBlinkRepeatsItsBurstsUntilStopped() throws Exception {
        FlashSettingActivity activity = Robolectric.buildActivity(FlashSettingActivity.class).setup().get();
        String[] values = {"2", "40", "40", "80"};
        for (int i = 0; i < values.length; i++) {
            // Only fields[0] is known here as the flash count, set to 2; the other three fields
            // get 40, 40 and 80.
            activity.fields[i].setText(values[i]);
        }
        activity.findViewById(R.id.btn_test_call).performClick();
        int flashes = 0;
        boolean wasOn = false;
        // Samples flashOn about every millisecond for one second and counts each off-to-on edge as
        // one flash.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(1)) {
            boolean on = activity.flashOn;
            if (on && !wasOn) {
                flashes++;
            }
            wasOn = on;
        }
        // More than two flashes in a second, with a count of 2, shows that the burst is repeated
        // until stopped.
        assertTrue("flashes " + flashes, flashes > 2);
        activity.findViewById(R.id.btn_test_call).performClick();
        // The second click stops the test blink; camera becoming null marks it released.
        await(() -> activity.camera == null);
        // The screen was never paused, yet the count is already in preferences: starting or
        // stopping the test blink stores the fields.
        assertEquals(2, AppPrefs.getInstance(app).preferences.getInt("number_of_flashes", 0));
    }
}
