/*
 * Turns a tap into FlashAlertActivity's back handling.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.flashalert.FlashAlertActivity;

/**
 * Click handler chosen by kind; kind 2 is the back arrow of FlashAlertActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    /**
     * The cast ignores kind, so any captured activity that is not a FlashAlertActivity throws
     * here.
     */
    @Override
    public final void onClick(View view) {
        ((FlashAlertActivity) target).onBackPressed();
    }
}
