/*
 * CameraManager form of CameraBlinkThread: the same loop of on, off and pause phases over the
 * service's timing fields, polling the static blinkCancelled flag. setTorch keeps service.flashing
 * in step with the torch. No camera is opened, so there is nothing to release.
 */
package flash;

import com.bravalia.army.caller_id_number_location.flashalert.services.FlashOnCallForegroundService;

/**
 * Blinks the torch flashCount times, pauses flashDelay, and repeats until the call's stop flag is
 * set. Then the torch goes off and the service, which handles one alert, stops.
 */
public class TorchBlinkThread extends Thread {
    public final FlashOnCallForegroundService service;

    public TorchBlinkThread(FlashOnCallForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            int blinkIndex = 0;
            while (!FlashOnCallForegroundService.blinkCancelled) {
                int duration;
                // Checked before the off step, so after the last blink of a burst the pause
                // replaces the off time; with flashCount 0, only pauses run.
                if (blinkIndex >= service.flashCount) {
                    setTorch(false);
                    duration = service.flashDelay;
                    blinkIndex = 0;
                } else if (!service.flashing) {
                    setTorch(true);
                    Thread.sleep(service.flashOnTime);
                    ++blinkIndex;
                    continue;
                } else {
                    setTorch(false);
                    duration = service.flashOffTime;
                }
                Thread.sleep(duration);
            }
            setTorch(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Also runs after an exception, so a torch failure still ends the service.
        service.stopForeground(true);
        service.stopSelf();
    }

    private void setTorch(boolean on) throws Exception {
        service.cameraManager.setTorchMode(service.torchCameraId, on);
        service.flashing = on;
    }
}
