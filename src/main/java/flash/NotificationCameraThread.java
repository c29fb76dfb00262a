/*
 * Runs one burst per notification on Camera1. The flash goes on for smsFlashOnTime and off for
 * smsFlashOffTime, with only the on phases counted, and then the flash is turned off and the
 * camera released. threadStarted is cleared at the end, even after an exception, which lets the
 * service start the next burst.
 */
package flash;

import android.hardware.Camera;

import com.bravalia.army.caller_id_number_location.flashalert.services.NotificationAccessAccessibilityService;

/**
 * Camera1 form of NotificationTorchThread for releases before M: smsFlashCount blinks, then the
 * camera is released.
 */
public class NotificationCameraThread extends Thread {
    public final NotificationAccessAccessibilityService service;

    public NotificationCameraThread(NotificationAccessAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (service.camera == null) {
                service.camera = Camera.open();
                service.cameraParams = service.camera.getParameters();
            }
            int runIndex = 0;
            // With smsFlashCount 2 the flash goes on, off, on, then takes the final off below:
            // 120+80+120 ms with the default times. A count of zero or less blinks nothing.
            while (runIndex < service.smsFlashCount) {
                // If blinking is already true on entry, the loop starts with an off phase.
                if (!service.blinking) {
                    service.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    service.camera.setParameters(service.cameraParams);
                    service.camera.startPreview();
                    service.blinking = true;
                    Thread.sleep(service.smsFlashOnTime);
                    runIndex++;
                } else {
                    service.turnOffFlash();
                    Thread.sleep(service.smsFlashOffTime);
                }
            }
            service.turnOffFlash();
            service.camera.release();
            service.camera = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        service.threadStarted = false;
    }
}
