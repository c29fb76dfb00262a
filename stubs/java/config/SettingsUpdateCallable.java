// Stand-in for Firebase Remote Config (the setConfigSettingsAsync step), which is not served here.
package config;

import java.util.concurrent.Callable;

/** Stores the settings' minimum fetch interval in the fetch metadata. */
public class SettingsUpdateCallable implements Callable<Void> {
    private final ConfigClient client;
    private final ConfigSettings settings;

    public SettingsUpdateCallable(ConfigClient client, ConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.fetchHandler.frcMetadata.frcMetadata.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
