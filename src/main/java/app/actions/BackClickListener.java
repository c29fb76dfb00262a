/*
 * Routes a back-button tap to the captured activity's onBackPressed.
 */
package app.actions;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Back button of the screens that pass kind 1 (TrafficActivity, NavigationActivity): goes back from
 * the captured activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as AppCompatActivity, so unlike the other listeners no cast is needed and any activity
     * works.
     */
    public final AppCompatActivity target;

    public BackClickListener(AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    @Override
    public final void onClick(View v) {
        target.onBackPressed();
    }
}
