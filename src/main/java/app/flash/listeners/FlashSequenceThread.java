/*
 * Runs a repeating flash pattern off the UI thread until the activity's stopRequested flag is set,
 * sharing camera and flash state with FlashSettingActivity. It opens and previews the camera if
 * needed. It fires bursts of blinksPerCycle on-phases separated by offDuration and waits
 * pauseDuration between bursts. It releases the camera once the loop ends.
 */
package app.flash.listeners;

import android.hardware.Camera;

import com.bravalia.army.caller_id_number_location.flashalert.FlashSettingActivity;

import java.io.IOException;

public class FlashSequenceThread extends Thread {
    public final FlashSettingActivity activity;

    @Override
    public void run() {
        try {
            if (this.activity.camera == null) {
                this.activity.camera = Camera.open();
                this.activity.cameraParameters = this.activity.camera.getParameters();

                try {
                    this.activity.camera.setPreviewDisplay(null);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }

                this.activity.camera.startPreview();
            }

            int blinkIndex = 0;

            // stopRequested is read only between steps, so a stop takes effect after the current
            // sleep. Example: blinksPerCycle 2 starting from off gives on, off, on, then off for
            // pauseDuration, and the pattern repeats.
            while (!this.activity.stopRequested) {
                int duration;
                // Once blinkIndex reaches blinksPerCycle, the flash is turned off and the thread
                // waits pauseDuration; then the next burst starts.
                if (blinkIndex >= this.activity.blinksPerCycle) {
                    this.activity.turnFlashOff();
                    duration = this.activity.pauseDuration;
                    blinkIndex = 0;
                } else if (!this.activity.flashOn) {
                    this.activity.turnFlashOn();
                    Thread.sleep(this.activity.onDuration);
                    ++blinkIndex;
                    // The on step has already slept onDuration, so it skips the shared sleep
                    // below.
                    continue;
                } else {
                    this.activity.turnFlashOff();
                    duration = this.activity.offDuration;
                }

                Thread.sleep(duration);
            }

            FlashSettingActivity activity = this.activity;
            if (activity.camera != null) {
                activity.camera.stopPreview();
                this.activity.camera.release();
                this.activity.camera = null;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public FlashSequenceThread(FlashSettingActivity activity) {
        this.activity = activity;
    }
}
