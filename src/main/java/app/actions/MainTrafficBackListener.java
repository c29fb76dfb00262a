/*
 * Sends a tap on the parking screen's back button to ParkingActivity's back handling.
 */
package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;

/**
 * Back button of the parking screen (kind 3, the only kind in use).
 */
public final class MainTrafficBackListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MainTrafficBackListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    /**
     * The cast ignores kind and throws if the captured activity is not a ParkingActivity.
     */
    @Override
    public final void onClick(View v) {
        ((ParkingActivity) target).onBackPressed();
    }
}
