/*
 * Builds one labelled number field per KEYS entry from the stored values, writes the filled ones
 * back to AppPrefs before each test and on pause, and starts a test thread with the saved timings.
 * KEYS, LABELS and DEFAULTS are parallel arrays, so index i names one setting across all three and
 * in fields. The timing fields and the camera fields are public, and each test thread is handed
 * this activity. stopRequested is volatile because the UI thread writes it while a test may be
 * running on another thread.
 */
package com.bravalia.army.caller_id_number_location.flashalert;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.R;

import app.flash.listeners.BackNavigationClickListener;
import app.flash.listeners.FlashBlinkThread;
import app.flash.listeners.FlashSequenceThread;
import utils.AppPrefs;

/**
 * Flash timing screen: edits the counts, times and battery threshold that the call and
 * notification flashes read, and test-blinks the flash with them. Values are saved on pause.
 */
public class FlashSettingActivity extends AppCompatActivity {

    /**
     * Indexes 0 to 4 are the call settings and the battery level, and 5 to 7 are the notification
     * settings; value(i) and both test buttons rely on this order.
     */
    public static final String[] KEYS = {"number_of_flashes", "flash_on_time", "flash_off_time", "flash_delay",
            "battery_level", "sms_number_of_flashes", "sms_flash_on_time", "sms_flash_off_time"};
    public static final String[] LABELS = {"Call: number of flashes", "Call: flash on time (ms)", "Call: flash off time (ms)",
            "Call: pause between flashes (ms)", "Stop below battery level (%)", "Notification: number of flashes",
            "Notification: flash on time (ms)", "Notification: flash off time (ms)"};
    // The same first-run values that FlashAlertActivity stores.
    public static final int[] DEFAULTS = {5, 120, 80, 2000, 15, 2, 120, 80};

    public Camera camera;
    public Camera.Parameters cameraParameters;
    public boolean flashOn;
    public int blinkCount, blinksPerCycle, onDuration, offDuration, pauseDuration;
    /**
     * True while no call test runs; the call button reads false as "test running", and a tap sets
     * it back to true.
     */
    public volatile boolean stopRequested = true;
    public AppPrefs prefs;
    public EditText[] fields = new EditText[KEYS.length];
    public Button testCallButton;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_setting);
        ((TextView) findViewById(R.id.tv_Title)).setText("Flash Settings");
        findViewById(R.id.imgBack).setOnClickListener(new BackNavigationClickListener(this, 0));
        prefs = AppPrefs.getInstance(this);

        LinearLayout list = findViewById(R.id.settings_list);
        for (int i = 0; i < KEYS.length; i++) {
            TextView label = new TextView(this);
            label.setText(LABELS[i]);
            list.addView(label);
            fields[i] = new EditText(this);
            fields[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            // Nine digits always fit the int each value is stored as, so saving can't overflow.
            fields[i].setFilters(new InputFilter[] {new InputFilter.LengthFilter(9)});
            // Shows the stored value, or the default when none is stored, e.g. 5 for
            // number_of_flashes on first run.
            fields[i].setText("" + prefs.preferences.getInt(KEYS[i], DEFAULTS[i]));
            list.addView(fields[i]);
        }

        // The call test blinks in bursts until tapped again; the notification test blinks its count once.
        testCallButton = findViewById(R.id.btn_test_call);
        testCallButton.setOnClickListener(v -> {
            if (!stopRequested) {
                stopRequested = true;
                testCallButton.setText(R.string.flash_test_call);
                return;
            }
            // Saving first makes value() return what is on screen, since apply() updates the
            // in-memory preferences at once. An empty field keeps its stored or default value,
            // e.g. an empty first field with nothing stored still gives 5 blinks.
            saveSettings();
            blinksPerCycle = value(0);
            onDuration = value(1);
            offDuration = value(2);
            pauseDuration = value(3);
            stopRequested = false;
            testCallButton.setText(R.string.flash_test_stop);
            new FlashSequenceThread(this).start();
        });
        findViewById(R.id.btn_test_sms).setOnClickListener(v -> {
            saveSettings();
            blinkCount = value(5);
            onDuration = value(6);
            offDuration = value(7);
            new FlashBlinkThread(this).start();
        });
    }

    /**
     * Reads the saved preference, not the field text, and falls back to DEFAULTS[index] when the
     * key is absent.
     */
    public int value(int index) {
        return prefs.preferences.getInt(KEYS[index], DEFAULTS[index]);
    }

    /** Stores each filled-in field under its key. */
    public void saveSettings() {
        // Empty fields are skipped, so clearing one leaves its stored value instead of failing in
        // parseInt.
        for (int i = 0; i < KEYS.length; i++) {
            String text = fields[i].getText().toString();
            if (!text.isEmpty()) {
                AppPrefs.putInt(prefs.preferences, KEYS[i], Integer.parseInt(text));
            }
        }
    }

    @Override
    protected void onPause() {
        saveSettings();
        // Sets the same flag that a second tap sets, so leaving the screen ends a running call
        // test.
        stopRequested = true;
        super.onPause();
    }

    /**
     * camera and cameraParameters must be set before this is called; flashOn records the torch
     * state set here.
     */
    public void turnFlashOn() {
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(cameraParameters);
        flashOn = true;
    }

    public void turnFlashOff() {
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParameters);
        flashOn = false;
    }
}
