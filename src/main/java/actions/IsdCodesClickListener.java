/*
 * Handles a tap on the ISD tile of CodesActivity, alternating between an ad-first path and a
 * direct path by the parity of the activity's shared click counter, which it bumps and persists on
 * every tap.
 */
package actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.DelayedNavigation;
import utils.ClickCounter;
import com.bravalia.army.caller_id_number_location.codes.CodesActivity;
import com.bravalia.army.caller_id_number_location.codes.ISDActivity;

/**
 * The ISD tile of CodesActivity (kind 1): even counts open ISDActivity after the ad dialog, odd
 * counts open it at once.
 */
public final class IsdCodesClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IsdCodesClickListener(AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    @Override
    public final void onClick(View v) {
        CodesActivity activity = (CodesActivity) target;
        // Parity of the count from before this tap picks the branch: with 0 the dialog shows and
        // navigation waits, with 1 ISDActivity opens at once.
        if (activity.clickCount % 2 == 0) {
            activity.progressDialog.show();
            // The handler is created on the tap's thread, so DelayedNavigation runs there 1500 ms
            // later while the dialog stays visible.
            new Handler().postDelayed(new DelayedNavigation(activity, 0), 1500L);
        } else {
            activity.startActivity(new Intent(activity, ISDActivity.class));
        }
        // Pre-increment, so the saved value is the count after this tap and the next tap takes the
        // other branch.
        ClickCounter.save(activity, ++activity.clickCount);
    }
}
