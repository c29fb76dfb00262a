/*
 * Dismiss callback for MobileNumberActivity's interstitial ad: once the user closes the ad, it
 * asks the activity to load a new interstitial from the primary ad unit in remote config.
 */
package com.bravalia.army.caller_id_number_location.mobilenumber;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import utils.RemoteConfig;

public class InterstitialDismissCallback  extends FullScreenContentCallback {
    public final MobileNumberActivity outerActivity;

    public InterstitialDismissCallback(MobileNumberActivity mainActivity){
        outerActivity=mainActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Reloading here refills mInterstitialAd, which showInterstitial clears after each show.
        outerActivity.loadInterstitial(RemoteConfig.getString(outerActivity, "third_a_interstitial"));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }


}
