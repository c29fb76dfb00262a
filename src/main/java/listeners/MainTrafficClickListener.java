/*
 * Opens TrafficActivity only when the GPS provider is on. It alternates ad and plain launches by
 * the parity of activity.launchCount, which it increments and persists through ClickCounter after
 * each launch.
 */
package listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;

import utils.ClickCounter;

/**
 * The Traffic tile of MainActivity (kind 0), gated on GPS like its sibling tiles: even counts open
 * TrafficActivity 1000 ms behind the progress dialog and then show the interstitial, odd counts open
 * it at once.
 */
public final class MainTrafficClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainTrafficClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (activity.locationManager.isProviderEnabled("gps")) {
            // For example, launchCount 4 takes the delayed path and saves 5; the next tap, at 5,
            // opens at once and saves 6.
            if (activity.launchCount % 2 == 0) {
                activity.progressDialog.show();
                // The Handler binds to the thread of the click, the main thread, so the delayed
                // work runs on the UI thread.
                new Handler().postDelayed(() -> {
                    activity.startActivity(new Intent(activity, TrafficActivity.class));
                    activity.showInterstitial();
                    activity.progressDialog.dismiss();
                }, 1000L);
            } else {
                activity.startActivity(new Intent(activity, TrafficActivity.class));
            }
            ClickCounter.save(activity, ++activity.launchCount);
        } else if (!activity.isFinishing()) {
            activity.showGpsDialog();
        }
    }
}
