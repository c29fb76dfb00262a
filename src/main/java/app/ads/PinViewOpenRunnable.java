/*
 * Delayed opener for PinViewActivity, posted by PinViewItemClickListener. It builds the
 * DistrictActivity intent from the states entry at the captured position, starts it, shows any
 * loaded interstitial, and then closes the progress dialog.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;
import com.bravalia.army.caller_id_number_location.codes.PinViewActivity;
import app.util.BundleBuilder;

public final class PinViewOpenRunnable implements Runnable {
    public final PinViewActivity activity;
    public final int position;

    public PinViewOpenRunnable(PinViewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PinViewActivity pinViewActivity = this.activity;
        int position = this.position;
        // states is read 1500 ms after the click, so the position must still be valid in that
        // list.
        pinViewActivity.nextIntent = new Intent(pinViewActivity, DistrictActivity.class);
        Bundle bundle = BundleBuilder.of("key", pinViewActivity.states.get(position).key, "name", pinViewActivity.states.get(position).name);
        pinViewActivity.nextIntent.putExtras(bundle);
        pinViewActivity.startActivity(pinViewActivity.nextIntent);
        // The ad is shown only when PinViewAdLoader has stored one, and it is null after a failed
        // load.
        InterstitialAd interstitialAd = pinViewActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(pinViewActivity);
        }
        // Dismissal runs on both the ad and the no-ad path, which closes the dialog opened by the
        // listener.
        pinViewActivity.progressDialog.dismiss();
    }
}
