/*
 * Native-ad listener for MainActivity with a single fallback: if the unit stored under
 * "second_native" fails, it asks the activity to load the "second_a_native" unit instead. For any
 * other unit, this listener does nothing beyond the superclass call.
 */
package app.actions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;

import utils.RemoteConfig;

public class SecondNativeAdListener extends AdListener {
    public final MainActivity activity;
    public final String adUnitId;

    public SecondNativeAdListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.adUnitId = str;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (this.adUnitId.matches(RemoteConfig.getString(this.activity, "second_native"))) {
            MainActivity mainActivity = this.activity;
            mainActivity.loadNativeAd(RemoteConfig.getString(mainActivity, "second_a_native"));
        }
    }
}
