/*
 * Handles the result of SplashActivity's remote-config fetch. On success it stores the fetched ad
 * unit IDs through RemoteConfig.put under the local keys the ad loaders read later, for example
 * "second_a_interstitial" and "second_interstitial". It also sets the app-open unit and flag on
 * AppOpenManager, then posts FlashSettingsRunnable after 200 ms to continue. On failure it only
 * shows a "Fetch failed" toast, so nothing is stored and nothing further is posted from here.
 */
package app.actions;

import android.os.Handler;
import android.widget.Toast;

import com.bravalia.army.caller_id_number_location.activities.SplashActivity;
import com.bravalia.army.caller_id_number_location.utils.AppOpenManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import utils.RemoteConfig;

public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public RemoteConfigFetchListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        SplashActivity activity = this.activity;

        Objects.requireNonNull(activity);
        if (task.isSuccessful()) {
            // The app-open unit goes into a static field on AppOpenManager rather than through
            // RemoteConfig.put like the others.
            AppOpenManager.appOpenAdUnitId = activity.remoteConfig.getString("app_open");

            // Remote keys with the "f_" prefix map to local keys containing "_a_", and the plain
            // remote keys map to local keys without it. E.g. remote "f_interstitial1" is stored as
            // "second_a_interstitial" and remote "interstitial1" as "second_interstitial". The
            // shown loaders use each pair as alternatives, retrying with one unit when the other
            // fails.
            RemoteConfig.put(activity, "first_a_interstitial", activity.remoteConfig.getString("f_interstitial"));
            RemoteConfig.put(activity, "first_a_native", activity.remoteConfig.getString("f_native"));
            RemoteConfig.put(activity, "second_a_interstitial", activity.remoteConfig.getString("f_interstitial1"));
            RemoteConfig.put(activity, "second_a_native", activity.remoteConfig.getString("f_native1"));
            RemoteConfig.put(activity, "third_a_interstitial", activity.remoteConfig.getString("f_interstitial2"));
            RemoteConfig.put(activity, "third_a_native", activity.remoteConfig.getString("f_native2"));
            RemoteConfig.put(activity, "third_a_banner", activity.remoteConfig.getString("f_banner2"));
            RemoteConfig.put(activity, "rectangle_a_banner", activity.remoteConfig.getString("rectangle_banner"));
            RemoteConfig.put(activity, "first_interstitial", activity.remoteConfig.getString("interstitial"));
            RemoteConfig.put(activity, "first_native", activity.remoteConfig.getString("native"));
            RemoteConfig.put(activity, "second_interstitial", activity.remoteConfig.getString("interstitial1"));
            RemoteConfig.put(activity, "second_native", activity.remoteConfig.getString("native1"));
            RemoteConfig.put(activity, "third_interstitial", activity.remoteConfig.getString("interstitial2"));
            RemoteConfig.put(activity, "third_native", activity.remoteConfig.getString("native2"));
            RemoteConfig.put(activity, "third_banner", activity.remoteConfig.getString("banner2"));
            // Set only after all IDs are stored, so code checking the flag sees the full set.
            AppOpenManager.configFetched = true;
            // Handler() binds to the calling thread's looper; Task listeners added without an
            // executor run on the main thread.
            new Handler().postDelayed(new FlashSettingsRunnable(activity, 0), 200L);
        } else {
            Toast.makeText(activity, "Fetch failed", Toast.LENGTH_SHORT).show();
        }
    }
}
