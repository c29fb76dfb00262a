/*
 * Runs once the ad dialog's delay ends. Kind selects the source and destination screens, then an
 * interstitial is shown and the dialog dismissed.
 */
package app.tasks;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;
import com.bravalia.army.caller_id_number_location.flashalert.AppListActivity;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

/**
 * Opens the next screen after the ad dialog, shows any loaded interstitial and closes the dialog.
 * Kind 1 opens PINActivity from CodesActivity; kind 2 opens AppListActivity from FlashAlertActivity.
 */
public final class PinDelayedStarter implements Runnable {
    public final int kind;
    public final Object target;

    public PinDelayedStarter(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        // Only kind 1 takes the CodesActivity path. Every other value, not only 2, assumes a
        // FlashAlertActivity.
        if (kind == 1) {
            CodesActivity codesActivity = (CodesActivity) target;
            codesActivity.startActivity(new Intent(codesActivity, PINActivity.class));
            // This path relies on CodesActivity's own showInterstitialAd, while the other path
            // reads the ad field directly.
            codesActivity.showInterstitialAd();
            codesActivity.progressDialog.dismiss();
        } else {
            FlashAlertActivity flashAlertActivity = (FlashAlertActivity) target;
            flashAlertActivity.startActivity(new Intent(flashAlertActivity, AppListActivity.class));
            // The interstitial may not have loaded yet; when it is null the new screen opens
            // without an ad.
            if (flashAlertActivity.interstitialAd != null) {
                flashAlertActivity.interstitialAd.show(flashAlertActivity);
            }
            // Dismissed last on both paths, so the dialog covers the whole hand-off.
            flashAlertActivity.progressDialog.dismiss();
        }
    }
}
