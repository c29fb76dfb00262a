/*
 * Runs a fixed number of flash blinks off the UI thread, using camera and flash state held on the
 * FlashSettingActivity. It opens and previews the camera when none is open, then alternates
 * turnFlashOn and turnFlashOff with sleeps of onDuration and offDuration. Afterwards it stops the
 * preview, releases the camera and clears the field.
 */
package app.flash.listeners;

import android.hardware.Camera;

import com.bravalia.army.caller_id_number_location.flashalert.FlashSettingActivity;

import java.io.IOException;

public class FlashBlinkThread extends Thread {
    public final FlashSettingActivity activity;

    public FlashBlinkThread(FlashSettingActivity activity) {
        this.activity = activity;
    }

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

            // Only switching the flash on counts as a blink.
            int runIndex = 0;
            // Example: blinkCount 2 with the flash off gives on, off, on, and then the loop exits.
            // With the flash already on, it starts with an off step, and blinkCount 0 skips
            // toggling.
            while (runIndex < this.activity.blinkCount) {
                if (!this.activity.flashOn) {
                    this.activity.turnFlashOn();
                    Thread.sleep(this.activity.onDuration);
                    runIndex++;
                } else {
                    this.activity.turnFlashOff();
                    Thread.sleep(this.activity.offDuration);
                }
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
}
