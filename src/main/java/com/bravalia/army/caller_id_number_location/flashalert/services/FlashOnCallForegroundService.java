/*
 * Runs as a foreground service that flashes the camera light when an "is_alert" broadcast arrives,
 * unless the battery is at or below a saved threshold. One receiver, registered in onCreate,
 * handles both the battery broadcast and the alert, and onStartCommand relays a start carrying the
 * alert to that receiver. On an alert the receiver finds a back camera with a flash, checks the
 * battery, and hands off to blinkFlashOnCallAfterMarshmallow, which starts one blink thread per
 * service instance. The receiver, the blink method and onDestroy share torchCameraId,
 * cameraManager, threadStarted and currentBattery, and onDestroy turns the torch off or releases
 * the camera before unregistering.
 */
package com.bravalia.army.caller_id_number_location.flashalert.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;

import utils.AppPrefs;

import flash.CameraBlinkThread;
import flash.TorchBlinkThread;

public class FlashOnCallForegroundService extends Service {

    /**
     * Until the first battery broadcast reaches the receiver, the low-battery checks compare this
     * starting value of 40 against batteryThreshold.
     */
    public int currentBattery = 40, batteryThreshold = 30;
    public Camera camera = null;
    public Camera.Parameters cameraParams;
    /**
     * These field defaults only hold until loadSettings first runs; after that the preference
     * defaults apply, so with nothing saved flashOnTime becomes 30 and flashDelay becomes 200.
     */
    public int flashDelay = 50, flashOffTime = 5, flashOnTime = 10;
    public boolean flashing = false;
    public boolean threadStarted = false;
    /**
     * Tag
     */
    private final String TAG = "FlashOnCallForeground";

    public CameraManager cameraManager;
    public String torchCameraId = null;
    public int flashCount = 5;
    /**
     * Static, so every instance shares it, and volatile, so a write on one thread is seen by the
     * blink thread without locking; it is reset to false before each blink thread is created.
     */
    public static volatile boolean blinkCancelled;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Creates the shared AppPrefs singleton on first use and then rereads five integers. It runs
     * on each start and on every broadcast the receiver gets, so a changed setting takes effect at
     * the next battery update or alert.
     */
    public void loadSettings() {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(this);
        }

        flashCount = AppPrefs.instance.preferences.getInt("number_of_flashes", 5);
        flashOnTime = AppPrefs.instance.preferences.getInt("flash_on_time", 30);
        flashOffTime = AppPrefs.instance.preferences.getInt("flash_off_time", 20);
        flashDelay = AppPrefs.instance.preferences.getInt("flash_delay", 200);
        batteryThreshold = AppPrefs.instance.preferences.getInt("battery_level", 20);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        /* Stays active in Notification tray */
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        String NOTIFICATION_CHANNEL_ID = "com.example.callerid";

        String channelName = "Background Service";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel. Creating a channel with an id that
            // already exists adds no second channel, so repeating this on every start is harmless.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            chan.setShowBadge(false);
            chan.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        /* Notification */
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_torch);

        builder.setContentTitle(getString(R.string.flash_name));
        builder.setCategory("service");
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This priority affects devices below Android O; from O onward the channel's
            // importance decides how the notification is shown.
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        builder.setOngoing(true);
        // Keeps the service in the foreground under notification id 2, with an ongoing
        // notification that the user cannot swipe away.
        startForeground(2, builder.build());

        /* Retrieves flash settings */
        loadSettings();

        Log.e(TAG, "Service Started");

        // A start that carries the alert (PhoneStateReceiver restarting the service for a call)
        // hands it to the receiver registered in onCreate.
        if (intent != null && "is_alert".equals(intent.getAction())) {
            sendBroadcast(new Intent("is_alert"));
        }
        // After a kill, START_STICKY recreates the service and may pass a null intent.
        return START_STICKY;
    }

    //Camera1 API flash procedure
    public void turnOffFlash() {
        //turns off camera flashlight
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        // Needs camera and cameraParams to be non-null already. This method neither opens nor
        // releases the camera; onDestroy releases it.
        camera.setParameters(cameraParams);
        camera.stopPreview();
        flashing = false;
    }


    /**
     * Handles both actions on one receiver. The alert branch always returns before the battery
     * code, so the battery level is read only from battery intents.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            loadSettings();
            if (intent.getAction() != null && intent.getAction().equals("is_alert")) {
                if (torchCameraId == null) {
                    cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    try {
                        // The loop does not break, so when several back cameras have a flash, the
                        // last one listed wins. The id is kept in a field, so later alerts skip
                        // the search.
                        for (String id : cameraManager.getCameraIdList()) {
                            // Picks a back-facing camera that has a flash unit
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                            if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK &&
                                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
                                torchCameraId = id;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "flashOnLollipop", e);
                    }
                }
                // Example: with a threshold of 20, a battery level of 20 stops the service without
                // blinking, while 21 goes on to blink.
                if (currentBattery <= batteryThreshold) {
                    unregisterReceiver(batteryReceiver);
                    stopForeground(true);
                    stopSelf();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        blinkFlashOnCallAfterMarshmallow();
                    } else {
                        // From Android M, if no back camera with a flash was found, the receiver
                        // returns here and stays registered, and the service keeps running.
                        if (torchCameraId == null) return;
                        blinkFlashOnCallAfterMarshmallow();
                    }
                    // After one blink run the receiver is removed, so later battery updates and
                    // alerts no longer reach this instance.
                    unregisterReceiver(batteryReceiver);
                }
                return;
            }
            /* Gets current battery level */
            currentBattery = intent.getIntExtra("level", 20);

            /* If battery level is less than or equal to x%, stop flashlight service */
            if (batteryThreshold >= currentBattery) {
                unregisterReceiver(batteryReceiver);
                stopForeground(true);
                stopSelf();
            }
        }

    };

    /**
     * Picks the Camera1 blink thread below Android M and the torch thread from M onward. Nothing
     * in this class clears threadStarted, so a second call on the same instance stops the service
     * instead of blinking again.
     */
    void blinkFlashOnCallAfterMarshmallow() {
        Log.e(TAG, "blinkFlashOnCallAfterMarshmallow");
        flashing = false;
        blinkCancelled = false;
        Thread flashThreadNewVersion = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flashThreadNewVersion = new CameraBlinkThread(this);
        } else {
            flashThreadNewVersion = new TorchBlinkThread(this);
        }
        if (!threadStarted) {
            threadStarted = true;
            flashThreadNewVersion.start();
        } else {
            unregisterReceiver(batteryReceiver);
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, in onCreate, ensures the receiver exists before onStartCommand relays
        // an alert. Because the battery action is sticky, the receiver gets the current level
        // right after registering.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction("is_alert");
        registerReceiver(batteryReceiver, batteryFilter);
    }

    @Override
    public void onDestroy() {
        // The torch path needs no null check on cameraManager: torchCameraId is only set in the
        // receiver after cameraManager has been assigned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (torchCameraId != null) {
                try {
                    cameraManager.setTorchMode(torchCameraId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    torchCameraId = null;
                }
            }
        } else if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        stopForeground(true);
        // The receiver may already be gone: an alert run, low battery or a second alert unregisters it.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException alreadyUnregistered) {
        }
        super.onDestroy();
    }
}
