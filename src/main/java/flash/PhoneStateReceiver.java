/*
 * Reacts to phone state broadcasts. On ringing, it either starts the foreground service with the
 * "is_alert" action or broadcasts "is_alert" to the running one. Answering or hanging up sets the
 * static blinkCancelled flag that the blink threads poll. Other or missing states are ignored.
 */
package flash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bravalia.army.caller_id_number_location.flashalert.services.FlashOnCallForegroundService;

import androidx.core.content.ContextCompat;

import utils.ServiceChecker;
import utils.AppPrefs;

/**
 * On a ringing call, asks the flash-on-call service to blink when the app and flash on call are on,
 * starting it again first if it stopped after an earlier call (it handles one alert per instance).
 * When the call is answered or ends, it sets the service's stop flag.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            AppPrefs prefs = AppPrefs.getInstance(context);
            // Missing keys count as on, so a fresh install flashes on calls.
            if (prefs.preferences.getBoolean("app_enable", true) && prefs.preferences.getBoolean("flash_on_call", true)) {
                if (!ServiceChecker.isServiceRunning(context)) {
                    // A new service registers its alert receiver in onCreate, after a broadcast sent
                    // now was delivered, so the alert goes in its start intent instead.
                    ContextCompat.startForegroundService(context, new Intent(context, FlashOnCallForegroundService.class).setAction("is_alert"));
                } else {
                    context.sendBroadcast(new Intent("is_alert"));
                }
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) || TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Only sets the flag; the blink thread turns the flash off and stops the service at
            // its next check.
            FlashOnCallForegroundService.blinkCancelled = true;
        }
    }
}
