// Stand-in for Firebase (FirebaseApp), which is not served here: holds the app's components.
package core;

import android.content.Context;

import config.ConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class AppContainer {
    private static AppContainer instance;

    public final Map<Class<?>, Object> components = new HashMap<>();
    private final Context context;

    private AppContainer(Context context) {
        this.context = context;
        components.put(ConfigComponent.class, new ConfigComponent(context));
    }

    /**
     * The default app. Firebase sets it up from its start-up provider; here it is made on first use
     * for the running application (and made again when the application changes).
     */
    public static synchronized AppContainer getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            instance = new AppContainer(app);
        }
        return instance;
    }

    /** Firebase checks here that the app was not deleted; this one never is. */
    public void initialize() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
