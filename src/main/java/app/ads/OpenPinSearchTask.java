/*
 * Deferred step for the PIN screen. It starts the PIN search screen, shows the activity's
 * interstitial on top if one has loaded, and then dismisses the progress dialog, which must
 * already exist on the activity.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.PINActivity;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;

import java.util.Objects;

public final class OpenPinSearchTask implements Runnable {
    public final PINActivity activity;

    public OpenPinSearchTask(PINActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PINActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, PinSearchActivity.class));
        InterstitialAd interstitialAd = activity.interstitialAd;
        // Null means no ad has loaded yet; navigation goes ahead regardless.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        activity.progressDialog.dismiss();
    }
}
