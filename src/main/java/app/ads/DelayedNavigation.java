/*
 * Deferred step that opens the next screen and then offers an interstitial over it. Kind 0 opens
 * the ISD screen from the codes screen and leaves the ad to CodesActivity.showInterstitialAd. Any
 * other kind opens GPS navigation from the navigation screen and shows the stored ad only if one
 * has loaded. Both branches dismiss the progress dialog last, so the activity must have created it
 * before this runs.
 */
package app.ads;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.ISDActivity;
import com.bravalia.army.caller_id_number_location.navigation.GPSNavigationActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;

import java.util.Objects;

public final class DelayedNavigation implements Runnable {
    /**
     * 0 selects the codes-to-ISD branch; every other value is treated as the navigation screen.
     */
    public final int kind;
    public final Object target;

    public DelayedNavigation(AppCompatActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CodesActivity codesActivity = (CodesActivity) this.target;
                Objects.requireNonNull(codesActivity);
                codesActivity.startActivity(new Intent(codesActivity, ISDActivity.class));
                codesActivity.showInterstitialAd();
                codesActivity.progressDialog.dismiss();
                return;
            default:
                NavigationActivity navigationActivity = (NavigationActivity) this.target;
                Objects.requireNonNull(navigationActivity);
                navigationActivity.startActivity(new Intent(navigationActivity, GPSNavigationActivity.class));
                InterstitialAd interstitialAd = navigationActivity.interstitialAd;
                // A null field means no ad has finished loading, so the screen opens without one.
                if (interstitialAd != null) {
                    interstitialAd.show(navigationActivity);
                }
                navigationActivity.progressDialog.dismiss();
                return;
        }
    }
}
