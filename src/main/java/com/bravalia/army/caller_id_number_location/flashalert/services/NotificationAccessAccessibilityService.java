/*
 * Listens to every posted notification and blinks the camera light when the posting app's package
 * is on a saved list. For each notification it rereads the preferences, turns the "other_apps"
 * JSON into a list of package names, and requires both "app_enable" and "flash_other_apps". From
 * Android M it looks for a back camera with a flash and starts a torch blink thread; below M it
 * starts a Camera1 blink thread. Both blink methods share threadStarted, so only one thread starts
 * while that flag is set.
 */
package com.bravalia.army.caller_id_number_location.flashalert.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import utils.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import flash.NotificationCameraThread;
import flash.NotificationTorchThread;

public class NotificationAccessAccessibilityService extends NotificationListenerService {

    public Camera camera = null;
    public Camera.Parameters cameraParams;
    public boolean blinking = false;
    public boolean threadStarted = false;
    public AppPrefs prefs;
    public int smsFlashOnTime, smsFlashOffTime;
    /**
     * The starting value is replaced on each notification by the saved count, which defaults to 2.
     */
    public int smsFlashCount = 5;

    public CameraManager cameraManager;
    public String torchCameraId = null;
    public static final int NO_FLAG = 0;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(this);
        }
        // The settings are read again for every notification, so a change applies to the next one
        // posted.
        prefs = AppPrefs.instance;
        Gson parser = new Gson();
        String otherAppsStr = prefs.preferences.getString("other_apps", null);
        // The TypeToken keeps the List<String> element type for Gson. A missing preference becomes
        // an empty string, for which Gson returns null, and the check below turns that into an
        // empty list.
        List<String> allOtherPackages = parser.fromJson(otherAppsStr == null ? "" : otherAppsStr, new TypeToken<List<String>>() {}.getType());
        if (allOtherPackages == null) {
            allOtherPackages = new ArrayList<>();
        }
        smsFlashCount = prefs.preferences.getInt("sms_number_of_flashes", 2);
        smsFlashOnTime = prefs.preferences.getInt("sms_flash_on_time", 30);
        smsFlashOffTime = prefs.preferences.getInt("sms_flash_off_time", 20);
        int currentBattery = prefs.preferences.getInt("battery_level", 20);

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        /* Retrieves ringer status */
        int currentRinger = audio.getRingerMode();


        Notification notification = sbn.getNotification();

        String app_pkgs = sbn.getPackageName();
        boolean isOtherApps = false;
        // Package names must match exactly. Example: if the list holds only com.example.chat, a
        // notification from com.example.chat.beta does not match.
        for (String pkg : allOtherPackages) {
            if (pkg.equals(app_pkgs)) {
                isOtherApps = true;
                break;
            }
        }

        // All four conditions must hold. With nothing saved, app_enable defaults to true but
        // flash_other_apps defaults to false, so no notification blinks until the user turns it
        // on.
        if (notification != null) {
            if (prefs.preferences.getBoolean("app_enable", true)) {
                if (prefs.preferences.getBoolean("flash_other_apps", false)) {
                    if (isOtherApps) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                            try {
                                for (String id : cameraManager.getCameraIdList()) {
                                    // Picks a back-facing camera that has a flash unit
                                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                                    if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK &&
                                            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
                                        // No break, so the last listed back camera with a flash is
                                        // chosen. The field is never cleared here, so once found,
                                        // the id stays set for later notifications.
                                        torchCameraId = id;
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("NotificationAccess", "flashOnLollipop", e);
                            }
                            // When no usable camera is found, the notification is ignored and no
                            // thread is created.
                            if (torchCameraId != null) {
                                blinkFlashOnCallAfterMarshmallow();
                            }
                        } else {
                            blinkFlashOnCallBeforeMarshmallow();
                        }
                    }
                }
            }
        }
    }

    //Camera1 API flash procedure
    public void turnOffFlash() {
        //turns off camera flashlight
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        // Needs camera and cameraParams to be non-null already; this method only switches the
        // flash off and stops the preview.
        camera.setParameters(cameraParams);
        camera.stopPreview();
        blinking = false;
    }

  @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    void blinkFlashOnCallBeforeMarshmallow() {
        Log.e("NotificationAccess", "blinkFlashOnCallBeforeMarshmallow");
        blinking = false;
        Thread flashThreadOldVersion = new NotificationCameraThread(this);
        // Both blink methods share threadStarted, which the blink thread clears when it ends. A
        // matching notification that comes while a thread still blinks starts none.
        if (!threadStarted) {
            threadStarted = true;
            flashThreadOldVersion.start();
        }
    }

    void blinkFlashOnCallAfterMarshmallow() {
        Log.e("NotificationAccess", "blinkFlashOnCallAfterMarshmallow");
        blinking = false;
        Thread flashThreadNewVersion = new NotificationTorchThread(this);
        if (!threadStarted) {
            threadStarted = true;
            flashThreadNewVersion.start();
        }
    }

}
