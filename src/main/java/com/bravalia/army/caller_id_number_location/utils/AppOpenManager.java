/*
 * Decides in its constructor whether to show an app-open ad before leaving the splash, and every
 * outcome ends in openStart. configFetched and appOpenAdUnitId are static, so whatever fills them
 * must do so before this object is built. When the fetch is not done or there is no unit id, the
 * splash moves on at once. Otherwise the load runs with the spinner visible, and the ad callbacks
 * take over.
 */
package com.bravalia.army.caller_id_number_location.utils;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.bravalia.army.caller_id_number_location.activities.SplashActivity;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdRequestFactory;

/**
 * Moves the splash on. When the remote config was fetched and names an app-open unit, that
 * ad is loaded and shown over the splash with the spinner running; once it is closed, fails, or
 * there is none, StartActivity opens and the splash finishes.
 */
public class AppOpenManager {
    public static String appOpenAdUnitId;
    public static boolean configFetched;

    public final SplashActivity activity;
    public final ProgressBar progressBar;

    public AppOpenManager(SplashActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
        // For example, configFetched false or an empty id skips the ad load entirely.
        if (!configFetched || appOpenAdUnitId == null || appOpenAdUnitId.isEmpty()) {
            openStart();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        AppOpenAd.load(activity, appOpenAdUnitId, AdRequestFactory.create(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The callback is set before show(), so closing the ad and a failure to show it
                // both reach openStart.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        openStart();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        openStart();
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                openStart();
            }
        });
    }

    /**
     * Hides the spinner, opens StartActivity and finishes the splash, so Back doesn't return to
     * it.
     */
    public final void openStart() {
        progressBar.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
