/*
 * Deferred step from StartActivity's click handler. It opens MainActivity and shows
 * StartActivity's interstitial only if one is present. It then dismisses the progress dialog that
 * was shown before the one-second delay.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;

import java.util.Objects;

public final class StartToMainRunnable implements Runnable {
    public final StartActivity activity;
    public StartToMainRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        StartActivity startActivity = activity;

        Objects.requireNonNull(startActivity);
        startActivity.startActivity(new Intent(startActivity, MainActivity.class));

        if (startActivity.interstitialAd != null) {
            startActivity.interstitialAd.show(startActivity);
        }

        startActivity.progressDialog.dismiss();
    }
}
