/*
 * Runs a three-way loop over the service's shared fields. The flash goes on for flashOnTime, then
 * off for flashOffTime, and after flashCount blinks it stays off for flashDelay. The static
 * blinkCancelled flag is checked before each step. The camera is opened only when the service
 * holds none, and the service stops itself at the end whatever happens.
 */
package flash;

import android.hardware.Camera;

import com.bravalia.army.caller_id_number_location.flashalert.services.FlashOnCallForegroundService;

/**
 * Camera1 form of TorchBlinkThread for releases before M: the same blinks and pauses until the stop
 * flag is set, then the camera is released and the service stops.
 */
public class CameraBlinkThread extends Thread {
    public final FlashOnCallForegroundService service;

    public CameraBlinkThread(FlashOnCallForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (service.camera == null) {
                service.camera = Camera.open();
                service.cameraParams = service.camera.getParameters();
            }
            int blinkIndex = 0;
            while (!FlashOnCallForegroundService.blinkCancelled) {
                int duration;
                // With flashCount 5, the fifth blink is followed by flashDelay instead of
                // flashOffTime, because the count is checked before the off step; the cycle then
                // restarts at zero.
                if (blinkIndex >= service.flashCount) {
                    service.turnOffFlash();
                    duration = service.flashDelay;
                    blinkIndex = 0;
                } else if (!service.flashing) {
                    service.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    service.camera.setParameters(service.cameraParams);
                    service.camera.startPreview();
                    service.flashing = true;
                    // The on step sleeps here and then continues, so it skips the shared sleep
                    // below.
                    Thread.sleep(service.flashOnTime);
                    ++blinkIndex;
                    continue;
                } else {
                    service.turnOffFlash();
                    duration = service.flashOffTime;
                }
                // The flag is only read between sleeps, so stopping can lag by up to one
                // flashDelay, e.g. 2000 ms.
                Thread.sleep(duration);
            }
            service.turnOffFlash();
            service.camera.release();
            service.camera = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Also reached after an exception, so the service never stays running once this thread
        // ends.
        service.stopForeground(true);
        service.stopSelf();
    }
}
