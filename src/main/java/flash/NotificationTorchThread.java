/*
 * Runs the same counted on/off loop as NotificationCameraThread, but through the service's
 * CameraManager torch, which needs no camera opened or released.
 */
package flash;

import com.bravalia.army.caller_id_number_location.flashalert.services.NotificationAccessAccessibilityService;

/**
 * Blinks the torch smsFlashCount times for one notification, then leaves it off and lets the
 * service start a thread for the next notification.
 */
public class NotificationTorchThread extends Thread {
    public final NotificationAccessAccessibilityService service;

    public NotificationTorchThread(NotificationAccessAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            int runIndex = 0;
            while (runIndex < service.smsFlashCount) {
                if (!service.blinking) {
                    setTorch(true);
                    Thread.sleep(service.smsFlashOnTime);
                    runIndex++;
                } else {
                    setTorch(false);
                    Thread.sleep(service.smsFlashOffTime);
                }
            }
            // The loop ends right after an on phase, so this turns the last blink off.
            setTorch(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Cleared in every path, a failed setTorch included, so a new notification can start a
        // thread.
        service.threadStarted = false;
    }

    /**
     * Keeps blinking in step with the torch. It is set only after setTorchMode returns, so a
     * failed call leaves it unchanged.
     */
    private void setTorch(boolean on) throws Exception {
        service.cameraManager.setTorchMode(service.torchCameraId, on);
        service.blinking = on;
    }
}
