/*
 * Runs a delayed navigation step for one of two host screens, chosen by the type passed in at
 * construction. Type 0 treats the held activity as MainActivity and opens FindAddressActivity. Any
 * other value treats it as MobileNumberActivity and opens ContactsActivity. Both paths then show
 * the host's interstitial and dismiss the host's progress dialog after the new screen has been
 * started.
 */
package app.actions;

import android.content.Intent;

import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.ContactsActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class ContactsNavigationRunnable implements Runnable {
    public final int type;
    /**
     * Stored as Object and cast in run(), so the type value must match the activity's real class,
     * or the cast throws ClassCastException.
     */
    public final Object activity;

    // Constructor to initialize the runnable
    public ContactsNavigationRunnable(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                Objects.requireNonNull(mainActivity);

                mainActivity.startActivity(new Intent(mainActivity, FindAddressActivity.class));

                mainActivity.showInterstitial();

                mainActivity.progressDialog.dismiss();

                break;

            default:
                MobileNumberActivity numberActivity = (MobileNumberActivity) activity;
                Objects.requireNonNull(numberActivity);
                numberActivity.startActivity(new Intent(numberActivity, ContactsActivity.class));
                numberActivity.showInterstitial();
                numberActivity.progressDialog.dismiss();

                break;
        }
    }
}
