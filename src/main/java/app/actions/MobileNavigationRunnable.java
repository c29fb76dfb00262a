/*
 * Runs a deferred navigation step for one of two host screens, selected by type. Type 0 casts the
 * held activity to MainActivity and opens MobileNumberActivity. Any other value casts it to
 * MobileNumberActivity and opens CallSettingActivity. Both paths then show the host's interstitial
 * and dismiss its progress dialog after the new activity has been started.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.CallSettingActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class MobileNavigationRunnable implements Runnable {
    public final int type;
    /**
     * Stored untyped and cast in run(), so the type given at construction must match the
     * activity's class, or a ClassCastException follows.
     */
    public final Object activity;

    // Constructor to initialize the runnable
    public MobileNavigationRunnable(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                Objects.requireNonNull(mainActivity);

                mainActivity.startActivity(new Intent(mainActivity, MobileNumberActivity.class));

                mainActivity.showInterstitial();

                mainActivity.progressDialog.dismiss();

                break;

            default:
                MobileNumberActivity numberActivity = (MobileNumberActivity) activity;
                Objects.requireNonNull(numberActivity);
                numberActivity.startActivity(new Intent(numberActivity, CallSettingActivity.class));
                numberActivity.showInterstitial();
                numberActivity.progressDialog.dismiss();

                break;
        }
    }
}
