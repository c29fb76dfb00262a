// Stand-in for Firebase Remote Config (RemoteConfigComponent), which is not served here.
package config;

import android.content.Context;

public class ConfigComponent {
    private final ConfigClient remoteConfig;

    public ConfigComponent(Context context) {
        remoteConfig = new ConfigClient(context);
    }

    public ConfigClient getRemoteConfig() {
        return remoteConfig;
    }
}
