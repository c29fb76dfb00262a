/*
 * Deferred open of the post-place screen for one district row. The row's key and name are copied
 * from the activity's dataList into the intent extras, the screen is started, a loaded
 * interstitial is shown if there is one, and the progress dialog is closed.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;

import app.util.BundleBuilder;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;
import com.bravalia.army.caller_id_number_location.codes.PostPlaceActivity;

import java.util.Objects;

public final class DistrictDelayedNavigation implements Runnable {
    public final DistrictActivity activity;
    public final int position;

    public DistrictDelayedNavigation(DistrictActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        DistrictActivity activity = this.activity;
        int i = position;
        Objects.requireNonNull(activity);
        activity.intent = new Intent(activity, PostPlaceActivity.class);
        // position must still index dataList when this runs; if the list has shrunk in the
        // meantime, get throws.
        Bundle bundle = BundleBuilder.of("key", activity.dataList.get(i).key, "name", activity.dataList.get(i).name);
        activity.intent.putExtras(bundle);
        activity.startActivity(activity.intent);
        InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        activity.progressDialog.dismiss();
    }
}
