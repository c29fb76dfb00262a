/*
 * Opens the post-place screen for a tapped district and alternates between two paths using a click
 * counter kept on the activity. Even counts post a DistrictDelayedNavigation on the object
 * returned by showDialog, to run after 1500 ms. Odd counts navigate at once and show no ad.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import utils.ClickCounter;
import navigation.ActivityNavigator;
import app.util.BundleBuilder;

import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;
import com.bravalia.army.caller_id_number_location.codes.PostPlaceActivity;

public final class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    public final DistrictActivity activity;

    public DistrictItemClickListener(DistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        DistrictActivity activity = this.activity;
        // Every other click waits for the progress dialog and may show an interstitial.
        if (activity.clickCount % 2 == 0) {
            ActivityNavigator.showDialog(activity.progressDialog).postDelayed(new DistrictDelayedNavigation(activity, i), 1500L);
        } else {
            activity.intent = new Intent(activity, PostPlaceActivity.class);
            Bundle bundle = BundleBuilder.of("key", activity.dataList.get(i).key, "name", activity.dataList.get(i).name);
            activity.intent.putExtras(bundle);
            activity.startActivity(activity.intent);
        }
        // The counter goes up after every tap, whichever path ran, and is passed to
        // ClickCounter.save. For example, count 0 takes the delayed path and becomes 1, so the
        // next tap opens directly and saves 2.
        ClickCounter.save(activity, ++activity.clickCount);
    }
}
