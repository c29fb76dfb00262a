/*
 * Sends a tap on PINActivity's back icon to that activity's normal back handling.
 */
package actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.codes.PINActivity;

/**
 * The back icon of PINActivity (kind 2).
 */
public final class PinBackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PinBackClickListener(AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    /**
     * The cast throws if the captured activity is not a PINActivity.
     */
    @Override
    public final void onClick(View v) {
        ((PINActivity) target).onBackPressed();
    }
}
