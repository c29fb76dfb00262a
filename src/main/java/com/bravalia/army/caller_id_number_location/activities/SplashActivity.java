/*
 * Initializes Mobile Ads, then, when a network is available, sets up the default Firebase Remote
 * Config with a zero minimum fetch interval. It fetches and activates values and hands the
 * finished task to RemoteConfigFetchListener. Without a network it shows the offline view and a
 * toast, and onClick relaunches the activity so the check runs again.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.AdInitLogger;
import app.actions.RemoteConfigFetchListener;

import androidx.appcompat.app.AppCompatActivity;

import config.ActivateContinuation;
import config.FetchResultMapper;
import config.SettingsUpdateCallable;

import utils.NetworkChecker;

import callbacks.FetchCallable;

public class SplashActivity extends AppCompatActivity {


    public RelativeLayout offlineLayout;

    public ProgressBar progressBar;

    public static final int retryCount = 0;

    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Ads Initalize
        MobileAds.initialize(this, AdInitLogger.INSTANCE );

        offlineLayout = findViewById(R.id.button);

        progressBar = findViewById(R.id.progress);

        if (NetworkChecker.isConnected(this)) {

            FirebaseApp app = FirebaseApp.getInstance();
            app.checkNotDeleted();
            // Takes the default app's Remote Config instance from its component registry, and
            // checkNotDeleted throws if that app has been deleted.
            remoteConfig = ((RemoteConfigComponent)app.components.get(RemoteConfigComponent.class)).getDefault();


            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();

            builder.minimumFetchInterval = 0L;
            FirebaseRemoteConfigSettings settings =  new FirebaseRemoteConfigSettings( builder, null );

            // The settings update runs as its own task on the config executor, separate from the
            // fetch chain started below.
            Tasks.call(remoteConfig.executor, new SettingsUpdateCallable(remoteConfig, settings));

            // Fetch the remote values, then activate them
            ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
            long interval = fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds",
                    ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            // Each step starts only after the previous one succeeds: read the cached fetched
            // configs, fetch with the stored interval, map the result, then activate on the config
            // executor. The complete listener is scoped to this activity and sees failure as well
            // as success.
            fetchHandler.fetchedConfigsCache.get()
                    .continueWithTask(fetchHandler.executor, new FetchCallable(fetchHandler, interval))
                    .onSuccessTask(FetchResultMapper.INSTANCE)
                    .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                    .addOnCompleteListener(this, new RemoteConfigFetchListener(this));

        } else {
            offlineLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Please connect internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Relaunches this activity with its own intent so onCreate repeats the network check. The
     * visibility changes apply to the instance being finished.
     */
    public void onClick(View view) {
        finish();
        startActivity(getIntent());
        offlineLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
