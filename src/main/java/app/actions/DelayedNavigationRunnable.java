/*
 * Runs after the progress-dialog delay posted by the click listeners and completes the navigation.
 * Type 0 opens ViewonMapActivity from LocationActivity, and any other value opens
 * VoiceNavigationActivity from NavigationActivity. Each path starts the next screen, shows the
 * activity's interstitial if one is loaded, then dismisses the progress dialog the listener showed
 * before posting. The target must be the activity that matches type, or the cast throws.
 */
package app.actions;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;
import com.bravalia.army.caller_id_number_location.navigation.VoiceNavigationActivity;

import java.util.Objects;

public final class DelayedNavigationRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DelayedNavigationRunnable(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.type != 0) {
            NavigationActivity navigationActivity = (NavigationActivity) this.target;
            Objects.requireNonNull(navigationActivity);
            navigationActivity.startActivity(new Intent(navigationActivity, VoiceNavigationActivity.class));
            InterstitialAd interstitialAd = navigationActivity.interstitialAd;
            // interstitialAd is null when nothing is loaded; navigation then goes ahead without an
            // ad.
            if (interstitialAd != null) {
                interstitialAd.show(navigationActivity);
            }
            // Dismissed last, so the dialog covers the screen until the new activity and the ad
            // have been requested.
            navigationActivity.progressDialog.dismiss();
            return;
        }
        LocationActivity locationActivity = (LocationActivity) this.target;
        Objects.requireNonNull(locationActivity);
        locationActivity.startActivity(new Intent(locationActivity.getApplicationContext(), ViewonMapActivity.class));
        InterstitialAd interstitialAd2 = locationActivity.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.show(locationActivity);
        }
        locationActivity.progressDialog.dismiss();
    }
}
