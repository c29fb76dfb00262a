/*
 * Performs one of two deferred actions, selected by type. Type 0 casts the target to
 * SplashActivity and constructs an AppOpenManager with its progress bar, leaving the rest to that
 * constructor. Any other value casts the target to FlashAlertActivity and opens
 * FlashSettingActivity. It then shows that activity's interstitial if one is present and dismisses
 * its progress dialog.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.SplashActivity;
import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;
import com.bravalia.army.caller_id_number_location.flashalert.FlashSettingActivity;
import com.bravalia.army.caller_id_number_location.utils.AppOpenManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class FlashSettingsRunnable implements Runnable {
    public final int type;
    public final Object target;

    // Constructor to initialize the runnable
    public FlashSettingsRunnable(AppCompatActivity SplashActivity, int type) {
        this.type = type;
        this.target = SplashActivity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                new AppOpenManager(activity, activity.progressBar);
                break;

            default:
                FlashAlertActivity flashAlertActivity = (FlashAlertActivity) target;
                Objects.requireNonNull(flashAlertActivity);
                flashAlertActivity.startActivity(new Intent(flashAlertActivity, FlashSettingActivity.class));
                // The interstitial field may be null, and this check lets navigation go ahead
                // without an ad instead of failing.
                if (flashAlertActivity.interstitialAd != null) {
                    flashAlertActivity.interstitialAd.show(flashAlertActivity);
                }
                flashAlertActivity.progressDialog.dismiss();
                break;
        }
    }
}
