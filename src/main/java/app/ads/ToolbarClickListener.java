/*
 * One click listener that serves three activities, chosen by an integer kind given at
 * construction. Kinds 0 and 1 send a back press to PinSearchActivity or MobileNumberActivity. Any
 * other kind asks ParkingActivity to check GPS and spins its refresh button.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * 0 selects PinSearchActivity, 1 selects MobileNumberActivity, and every other value selects
     * ParkingActivity.
     */
    public final int kind;
    /**
     * Stored as Object and cast in onClick, so the activity passed in must be the type that kind
     * selects, or the cast throws ClassCastException.
     */
    public final Object target;

    public ToolbarClickListener(AppCompatActivity baseActivity, int kind) {
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // There is no range check: a kind such as 2 or -1 falls to the default branch.
        switch (this.kind) {
            case 0:
                PinSearchActivity pinSearchActivity = (PinSearchActivity) this.target;
                pinSearchActivity.onBackPressed();
                return;
            case 1:
                MobileNumberActivity mobileNumberActivity = (MobileNumberActivity) this.target;
                mobileNumberActivity.onBackPressed();
                return;
            default:
                ParkingActivity parkingActivity = (ParkingActivity) this.target;
                parkingActivity.checkGpsEnabled();
                // 720 degrees is two full turns about the button's centre, since 0.5 relative to
                // itself is the midpoint on each axis, spread evenly over 750 ms by the linear
                // interpolator.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(750L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                parkingActivity.refreshButton.startAnimation(rotateAnimation);
                return;
        }
    }
}
