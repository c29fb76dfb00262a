/*
 * Drives the flash alert settings screen: onCreate restores the saved click count, starts the ad
 * loads, seeds default flash timings on first run and draws all seven switches from their
 * SharedPreferences flags, then schedules an hourly WorkManager job and starts the call-flash
 * foreground service when ServiceChecker reports it is not running. onClick flips one flag per
 * tap, updating the ImageView and the preference together, and the three ringer switches also
 * change the AudioManager ringer mode. Switches that depend on accessibility or notification
 * access show a dialog when that access is missing, and onActivityResult re-checks the access and
 * reconciles the flag and drawable with what the system reports. The settings card and the
 * other-apps row alternate between a delayed progress-dialog path and direct navigation by the
 * parity of a click count that persists across launches.
 */
package com.bravalia.army.caller_id_number_location.flashalert;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.flashalert.services.FlashOnCallForegroundService;
import com.bravalia.army.caller_id_number_location.flashalert.services.RegisterReceiverWorkManager;

import app.tasks.PinDelayedStarter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import utils.AppPrefs;
import utils.RemoteConfig;
import utils.ServiceChecker;

import java.util.concurrent.TimeUnit;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import androidx.work.impl.WorkManagerImpl;


import navigation.ActivityNavigator;

import app.actions.ActivityClickListener;
import app.actions.FlashSettingsRunnable;

import app.flash.listeners.AccessibilitySettingsListener;
import app.flash.listeners.CancelDialogListener;
import app.flash.listeners.DismissDialogListener;
import app.flash.listeners.InterstitialAdLoader;
import app.flash.listeners.NativeAdLoadListener;
import app.flash.listeners.NotificationAccessListener;

/**
 * One onClick serves every switch and row, dispatching on view id, so each new clickable view
 * needs its own case or it falls into the default and does nothing.
 */
public class FlashAlertActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int initialRetryCount = 0;
    public AudioManager audioManager;
    /**
     * In-memory copy of the count kept by ClickCounter; loaded in onCreate and saved after each
     * counted click, so its parity carries over between launches.
     */
    public int clickCount;
    /**
     * Shared AppPrefs singleton bound in onCreate; every switch reads and writes its preferences
     * field, so onClick and onActivityResult rely on onCreate having run.
     */
    public AppPrefs prefsHelper;

    /**
     * Shown by ActivityNavigator.showDialog before the runnables posted with a 1500 ms delay in
     * onClick; its message is set once in onCreate.
     */
    public ProgressDialog progressDialog;
    /**
     * Switch images whose drawable mirrors one boolean preference each; onCreate binds them, and
     * onClick and onActivityResult swap switch_on and switch_off whenever the matching flag
     * changes.
     */
    public ImageView vibrateModeView;
    public ImageView silentModeView;
    public ImageView normalModeView;
    public ImageView flashOnSmsView;
    public ImageView flashOnCallView;
    public ImageView appEnableView;
    public ImageView flashOtherAppsView;

    public InterstitialAd interstitialAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every code other than 0 takes the notification listener branch below.
        if (requestCode == 0) { //Accessibility request
            if (isAccessibilityServiceEnabled()) { //If user clicked "yes" and enabled accessibility for the app, then turn build setting on
                // When access is still off nothing changes here, because the click handler already
                // left flash_on_sms false and its switch off before showing the dialog.
                flashOnSmsView.setImageResource(R.drawable.switch_on);
                prefsHelper.preferences.edit().putBoolean("flash_on_sms", true).apply();
            }
        }
        else { //Notification listener
            if (isNotificationListenerEnabled()) { //If user granted notification access for the app, then turn the setting on
                flashOtherAppsView.setImageResource(R.drawable.switch_on);
                prefsHelper.preferences.edit().putBoolean("flash_other_apps", true).apply();
            }
            else {
                // Denied or withdrawn access forces the flag false, so the switch is drawn off
                // whenever the listener check fails.
                flashOtherAppsView.setImageResource(R.drawable.switch_off);
                prefsHelper.preferences.edit().putBoolean("flash_other_apps", false).apply();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to the dispatcher so any registered OnBackPressedCallback runs before the
        // default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only cases that break reach the counter save after the switch; every other case returns,
        // so plain switch toggles leave clickCount unchanged.
        switch (view.getId()) {

            case R.id.cv_settings:

                // Even counts show the progress dialog and run FlashSettingsRunnable after 1500
                // ms; odd counts open FlashSettingActivity at once. Example: a stored count of 0
                // takes the delayed path and saves 1, so the next tap opens the screen directly
                // and saves 2.
                if (clickCount % 2 == 0)
                {
                    ActivityNavigator.showDialog(progressDialog)
                            .postDelayed(new FlashSettingsRunnable(this,1), 1500);
                }
                else
                {
                    startActivity(new Intent(this, FlashSettingActivity.class));
                }
                break;

            case R.id.image_view_app_enable:
                  /*Enable service*/
                if (prefsHelper.preferences.getBoolean("app_enable", true)) {
                    appEnableView.setImageResource(R.drawable.switch_off);
                    prefsHelper.preferences.edit().putBoolean("app_enable", false).apply();
                }
                else {
                    appEnableView.setImageResource(R.drawable.switch_on);
                    prefsHelper.preferences.edit().putBoolean("app_enable", true).apply();

                    // On Android 8 and later, switching the app back on also clears every
                    // notification this app has posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (mNotificationManager != null)
                            mNotificationManager.cancelAll();
                    }
                }
                return;

            case R.id.image_view_flash_on_sms:
                // flash_on_sms defaults to false, the same default onCreate uses to draw this
                // switch.
                if (prefsHelper.preferences.getBoolean("flash_on_sms", false)) {
                    // The clicked view is this switch, and View.findViewById returns the view
                    // itself when its id matches, so this is the same view as the field.
                    ImageView flashOnSmsView = view.findViewById(R.id.image_view_flash_on_sms);
                    flashOnSmsView.setImageResource(R.drawable.switch_off);
                    prefsHelper.preferences.edit().putBoolean("flash_on_sms", false).apply();
                }
                else { //Show dialog: do you want to enable accessibility? Click "yes"
                    if (!isAccessibilityServiceEnabled()) { //Show dialog to enable accessibility
                        String buttonLabel = "Ok";
                        String cancelLabel = "Cancel";
                        AlertDialog accessibilityAlertDialog = new AlertDialog.Builder(this)
                                .setTitle("Allow Accessibility")
                                .setMessage(R.string.accessibility_msg)
                                .setCancelable(false)
                                .setPositiveButton(buttonLabel, new AccessibilitySettingsListener(this))
                                .setNegativeButton(cancelLabel, CancelDialogListener.instance)
                                .create();
                        // The dialog is only shown while the activity is not finishing, when its
                        // window may already be going away.
                        if (!isFinishing()) {
                            accessibilityAlertDialog.show();
                        }
                        // The flag stays false until the request-code-0 branch of onActivityResult
                        // finds accessibility enabled.
                        ImageView flashOnSmsView = view.findViewById(R.id.image_view_flash_on_sms);
                        flashOnSmsView.setImageResource(R.drawable.switch_off);
                        prefsHelper.preferences.edit().putBoolean("flash_on_sms", false).apply();
                    }
                    else { //Accessibility is on already just turn on the build setting
                        ImageView flashOnSmsView = view.findViewById(R.id.image_view_flash_on_sms);
                        flashOnSmsView.setImageResource(R.drawable.switch_on);
                        prefsHelper.preferences.edit().putBoolean("flash_on_sms", true).apply();
                    }
                }
                return;

            case R.id.image_view_flash_on_call:
                // flash_on_call defaults to true, so it reads as on until the user turns it off.
                if (prefsHelper.preferences.getBoolean("flash_on_call", true)) {
                    flashOnCallView.setImageResource(R.drawable.switch_off);
                    prefsHelper.preferences.edit().putBoolean("flash_on_call", false).apply();
                }
                else {
                    flashOnCallView.setImageResource(R.drawable.switch_on);
                    prefsHelper.preferences.edit().putBoolean("flash_on_call", true).apply();
                }
                return;

            case R.id.lin_other:
                // With notification access the row opens the app list, alternating by clickCount
                // parity like the settings card; on the even path PinDelayedStarter runs after
                // 1500 ms.
                if (isNotificationListenerEnabled()) {
                    if (clickCount % 2 == 0)
                    {
                        ActivityNavigator.showDialog(progressDialog)
                                .postDelayed(new PinDelayedStarter(this,2), 1500);
                    }
                    else
                    {
                        startActivity(new Intent(this, AppListActivity.class));
                    }
                }
                else { //Ask for notification access
                    // Without access the flag is forced false and the early return skips the
                    // counter save, so the parity does not advance.
                    flashOtherAppsView.setImageResource(R.drawable.switch_off);
                    prefsHelper.preferences.edit().putBoolean("flash_other_apps", false).apply();
                    showNotificationAccessDialog();
                    return;
                }
                break;

            case R.id.image_view_flash_on_other:
                // flash_other_apps defaults to false; turning it on needs the same listener check
                // that onActivityResult repeats.
                if (prefsHelper.preferences.getBoolean("flash_other_apps", false)) {
                    flashOtherAppsView.setImageResource(R.drawable.switch_off);
                    prefsHelper.preferences.edit().putBoolean("flash_other_apps", false).apply();
                }
                else {
                    if (isNotificationListenerEnabled()) { //Notification access is granted, just turn the setting on
                        flashOtherAppsView.setImageResource(R.drawable.switch_on);
                        prefsHelper.preferences.edit().putBoolean("flash_other_apps", true).apply();
                    }
                    else { //Show dialog to grant notification access
                        flashOtherAppsView.setImageResource(R.drawable.switch_off);
                        prefsHelper.preferences.edit().putBoolean("flash_other_apps", false).apply();
                        showNotificationAccessDialog();
                    }
                }
                return;

            case R.id.image_view_normal_mode:
                // normal_mode defaults to true. Turning it off sets the ringer to vibrate rather
                // than silent, and only this flag is written; vibrate_mode and silent_mode keep
                // their stored values.
                if (prefsHelper.preferences.getBoolean("normal_mode", true)) {
                    normalModeView.setImageResource(R.drawable.switch_off);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    prefsHelper.preferences.edit().putBoolean("normal_mode", false).apply();
                }
                else {
                    normalModeView.setImageResource(R.drawable.switch_on);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    prefsHelper.preferences.edit().putBoolean("normal_mode", true).apply();
                }
                return;

            case R.id.image_view_silent_mode:
                // Turning silent off restores the normal ringer whatever mode was set before.
                if (prefsHelper.preferences.getBoolean("silent_mode", false)) {
                    silentModeView.setImageResource(R.drawable.switch_off);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    prefsHelper.preferences.edit().putBoolean("silent_mode", false).apply();
                }
                else {
                    // Silent turns on Do Not Disturb, which Android 7 and later refuse to an app
                    // without that access: the switch then stays off.
                    try {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    } catch (SecurityException notAllowed) {
                        Toast.makeText(this, "Silent mode needs Do Not Disturb access", Toast.LENGTH_LONG).show();
                        // Returning here leaves both the drawable and silent_mode unchanged, so
                        // the switch keeps showing off.
                        return;
                    }
                    // Reached only after setRingerMode succeeded, so the flag agrees with the
                    // ringer the system accepted.
                    silentModeView.setImageResource(R.drawable.switch_on);
                    prefsHelper.preferences.edit().putBoolean("silent_mode", true).apply();
                }
                return;

            case R.id.image_view_vibrate_mode:
                // vibrate_mode defaults to false; turning it off returns the ringer to normal.
                if (prefsHelper.preferences.getBoolean("vibrate_mode", false)) {
                    vibrateModeView.setImageResource(R.drawable.switch_off);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    prefsHelper.preferences.edit().putBoolean("vibrate_mode", false).apply();
                }
                else {
                    vibrateModeView.setImageResource(R.drawable.switch_on);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    prefsHelper.preferences.edit().putBoolean("vibrate_mode", true).apply();
                }
                return;

            default:
                // Unknown ids return without touching the counter.
                return;
        }

        //increase click counter
        utils.ClickCounter.save(this, ++clickCount);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_alert);

        // Loaded before any tap can arrive, so the parity test in onClick continues from the
        // stored count.
        clickCount = utils.ClickCounter.getCount(this);

        // Ad unit ids come from RemoteConfig; the interstitial result is handed to
        // InterstitialAdLoader together with this activity and the id.
        String interstitialAdUnitId = RemoteConfig.getString(this, "third_a_interstitial");
        InterstitialAd.load(this, interstitialAdUnitId, ads.AdRequestFactory.create(), new InterstitialAdLoader(this,
                interstitialAdUnitId));

        String nativeAdId = RemoteConfig.getString(this, "third_a_native");
        // Starts with the primary native unit; loadNativeAd retries with a second unit when this
        // one fails.
        loadNativeAd(nativeAdId);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");

        TextView tvTitle = findViewById(R.id.tv_Title);
        tvTitle.setText("Flash Alert");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new ActivityClickListener(this,2));

        // AppPrefs.instance is a process-wide singleton, created here from the activity context
        // only when no other code has set it yet.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(FlashAlertActivity.this);
        }
        this.prefsHelper = AppPrefs.instance;


        findViewById(R.id.cv_settings).setOnClickListener(this);

        vibrateModeView = findViewById(R.id.image_view_vibrate_mode);
        silentModeView = findViewById(R.id.image_view_silent_mode);
        normalModeView = findViewById(R.id.image_view_normal_mode);
        flashOnSmsView = findViewById(R.id.image_view_flash_on_sms);
        flashOnCallView = findViewById(R.id.image_view_flash_on_call);
        appEnableView = findViewById(R.id.image_view_app_enable);
        flashOtherAppsView = findViewById(R.id.image_view_flash_on_other);

        findViewById(R.id.lin_other).setOnClickListener(this);
        flashOtherAppsView.setOnClickListener(this);
        appEnableView.setOnClickListener(this);
        flashOnCallView.setOnClickListener(this);
        flashOnSmsView.setOnClickListener(this);
        normalModeView.setOnClickListener(this);
        silentModeView.setOnClickListener(this);
        vibrateModeView.setOnClickListener(this);

        /*ON apps first time*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // A stored false draws the switch off and skips the defaults block, so the defaults
            // are only seeded while the app is enabled.
            if (!prefsHelper.preferences.getBoolean("app_enable", true))
            {
                appEnableView.setImageResource(R.drawable.switch_off);
            }
            else
            {
                // Runs only while "app" is absent: it is set false once the defaults are
                // written, so later creates keep the user's timings.
                boolean isInstall = prefsHelper.preferences.getBoolean("app", true);
                if (isInstall)
                {
                    // Writes app_enable explicitly, then seeds the battery level and the call and
                    // SMS flash counts and on and off times, and last sets app to false so the
                    // block runs once.
                    prefsHelper.preferences.edit().putBoolean("app_enable", true).apply();
                    AppPrefs.putInt(prefsHelper.preferences, "battery_level", 15);
                    AppPrefs.putInt(prefsHelper.preferences, "flash_delay", 2000);
                    AppPrefs.putInt(prefsHelper.preferences, "number_of_flashes", 5);
                    AppPrefs.putInt(prefsHelper.preferences, "flash_off_time", 80);
                    AppPrefs.putInt(prefsHelper.preferences, "flash_on_time", 120);
                    AppPrefs.putInt(prefsHelper.preferences, "sms_number_of_flashes", 2);
                    AppPrefs.putInt(prefsHelper.preferences, "sms_flash_off_time", 80);
                    AppPrefs.putInt(prefsHelper.preferences, "sms_flash_on_time", 120);
                    prefsHelper.preferences.edit().putBoolean("app", false).apply();
                }

                appEnableView.setImageResource(R.drawable.switch_on);
            }
        }
        else
        {
            // Below Android 8 no defaults are seeded here; only the app switch is drawn.
            if (!prefsHelper.preferences.getBoolean("app_enable", true))
            {
                appEnableView.setImageResource(R.drawable.switch_off);
            }
            else
            {
                appEnableView.setImageResource(R.drawable.switch_on);
            }
        }

        // Each remaining switch is drawn from its flag with the same default as its onClick case,
        // so an unset key shows the state the first tap will flip.
        if (prefsHelper.preferences.getBoolean("flash_on_call", true)) {
            flashOnCallView.setImageResource(R.drawable.switch_on);
        }
        else {
            flashOnCallView.setImageResource(R.drawable.switch_off);
        }

        if (prefsHelper.preferences.getBoolean("flash_on_sms", false)) {
            flashOnSmsView.setImageResource(R.drawable.switch_on);
        }
        else {
            flashOnSmsView.setImageResource(R.drawable.switch_off);
        }

        if (prefsHelper.preferences.getBoolean("flash_other_apps", false)) {
            flashOtherAppsView.setImageResource(R.drawable.switch_on);
        }
        else {
            flashOtherAppsView.setImageResource(R.drawable.switch_off);
        }

        if (prefsHelper.preferences.getBoolean("normal_mode", true)) {
            normalModeView.setImageResource(R.drawable.switch_on);
        }
        else {
            normalModeView.setImageResource(R.drawable.switch_off);
        }

        if (prefsHelper.preferences.getBoolean("silent_mode", false)) {
            silentModeView.setImageResource(R.drawable.switch_on);
        }
        else {
            silentModeView.setImageResource(R.drawable.switch_off);
        }

        if (prefsHelper.preferences.getBoolean("vibrate_mode", false)) {
            vibrateModeView.setImageResource(R.drawable.switch_on);
        }
        else {
            vibrateModeView.setImageResource(R.drawable.switch_off);
        }

        // WorkManagerImpl.getInstance returns null when WorkManager was never initialised; failing
        // here gives a clear message instead of a later NullPointerException.
        WorkManager workManager = WorkManagerImpl.getInstance();
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        // Enqueues a fresh hourly periodic request for RegisterReceiverWorkManager on each create;
        // a plain enqueue keeps any earlier requests alongside it.
        workManager.enqueue(new PeriodicWorkRequest.Builder(RegisterReceiverWorkManager.class,1, TimeUnit.HOURS).build());

        // The service is started only when ServiceChecker reports it is not running.
        if (!ServiceChecker.isServiceRunning(FlashAlertActivity.this))
        {
            try
            {
                Intent flashOnCallIntent = new Intent(FlashAlertActivity.this, FlashOnCallForegroundService.class);
                // Android 8 and later need startForegroundService for a service started this way,
                // and the service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    startForegroundService(flashOnCallIntent);
                }
                else
                {
                    startService(flashOnCallIntent);
                }
            }
            catch (Exception e)
            {
                // Any failure to start is printed and onCreate still completes, leaving the screen
                // usable without the service.
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-cancelable, so the dialog closes only through a button: the positive listener receives
     * this activity and the negative uses the shared DismissDialogListener. Both the other-apps
     * row and its switch call this.
     */
    public void showNotificationAccessDialog() {
        String buttonLabel = "Ok";
        String cancelLabel = "Cancel";
        AlertDialog accessibilityAlertDialog = new AlertDialog.Builder(this)
                .setTitle("Flash on App Notifications")
                .setMessage(R.string.allow_notification_msg)
                .setCancelable(false)
                .setPositiveButton(buttonLabel, new NotificationAccessListener(this))
                .setNegativeButton(cancelLabel, DismissDialogListener.instance)
                .create();
        if (!isFinishing()) {
            accessibilityAlertDialog.show();
        }
    }

    /**
     * These lifecycle overrides add nothing beyond the superclass calls.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds an AdLoader for the given unit, hands any loaded native ad and the google_native_lay1
     * container to NativeAdLoadListener, and sends a fresh AdRequest.
     */
    public final void loadNativeAd(String adUnitId){

        FrameLayout adContainer = (FrameLayout) findViewById(R.id.google_native_lay1);

        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new NativeAdLoadListener(this, adContainer))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);

                        // Fall back to the second native ad unit when the primary one fails
                        if (adUnitId.matches(RemoteConfig.getString(FlashAlertActivity.this, "third_a_native"))) {
                            // String.matches treats the primary id from RemoteConfig as a regular
                            // expression over the whole failed id, so only a primary failure
                            // retries; a failure of the second unit loads nothing more unless its
                            // id also matches.
                            loadNativeAd(RemoteConfig.getString(FlashAlertActivity.this, "third_native"));
                        }

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();


        // This request comes from a plain AdRequest.Builder, while the interstitial in onCreate
        // uses ads.AdRequestFactory.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when the global accessibility flag is 1 and one fixed component name
     * appears in the colon-separated list of enabled services, compared ignoring case.
     */
    public boolean isAccessibilityServiceEnabled() {
        int accessibilityEnabled = 0;
        try {
            // SettingNotFoundException means the flag is absent, which is treated as disabled.
            accessibilityEnabled = Settings.Secure.getInt(
                    getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.d("Settings","ACCESSIBILITY: " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.d("Settings","Error finding setting, default accessibility to not found: " + e.getMessage());
            new TextUtils.SimpleStringSplitter(':');
            return false;
        }
        // SimpleStringSplitter yields the entries between ':' separators, one component name per
        // entry.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.d("Settings","***ACCESSIBILIY IS ENABLED***: ");
            String settingValue = Settings.Secure.getString(
                    getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            Log.d("Settings","Setting: " + settingValue);
            // A null list skips the loop and falls through to false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.d("Settings","Setting: " + accessibilityService);
                    if (accessibilityService.equalsIgnoreCase("com.appberrylabs.flashalerts/com.appberrylabs.flashalerts.MyAccessibilityService")) {
                        Log.d("Settings","We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
            Log.d("Settings","***END***");
        } else {
            Log.d("Settings","***ACCESSIBILIY IS DISABLED***");
        }

        return false;
    }

    /**
     * enabled_notification_listeners lists the granted listeners' component names; a substring
     * test for the package name accepts any listener component whose name contains it.
     */
    public boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        // A null setting, or one without the package name, yields false.
        if (flat != null && flat.contains(pkgName)) {
            return true;
        }
        return false;
    }

}
