// Stand-in for Firebase Remote Config (the setConfigSettingsAsync step), which is not served here.
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

/** Stores the settings' minimum fetch interval in the fetch metadata. */
public class SettingsUpdateCallable implements Callable<Void> {
    private final FirebaseRemoteConfig client;
    private final FirebaseRemoteConfigSettings settings;

    public SettingsUpdateCallable(FirebaseRemoteConfig client, FirebaseRemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // The fetch timeout is not stored, unlike Firebase, which saves it alongside the interval.
        client.fetchHandler.frcMetadata.frcMetadata.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
