// Stand-in for Firebase (FirebaseApp), which is not served here: holds the app's components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Map<Class<?>, Object> components = new HashMap<>();
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    /**
     * The default app. Firebase sets it up from its start-up provider; here it is made on first use
     * for the running application (and made again when the application changes).
     */
    public static synchronized FirebaseApp getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** Firebase checks here that the app was not deleted; this one never is. */
    public void checkNotDeleted() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
