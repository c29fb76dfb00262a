/*
 * Type 0 acts as a back press in LocationActivity, and any other value opens GPS navigation from
 * NavigationActivity. The navigation path alternates on adState. Even counts show the progress
 * dialog and post a DelayedNavigation task after 1.5 s, odd counts start GPSNavigationActivity
 * directly, and the incremented count is persisted via ClickCounter.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;

import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.navigation.GPSNavigationActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;

import app.ads.DelayedNavigation;
import utils.ClickCounter;

public final class NavigationClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        if (this.type != 0) {
            NavigationActivity navigationActivity = (NavigationActivity) this.target;
            if (navigationActivity.adState % 2 == 0) {
                navigationActivity.progressDialog.show();
                new Handler().postDelayed(new DelayedNavigation(navigationActivity, 1), 1500L);
            } else {
                navigationActivity.startActivity(new Intent(navigationActivity, GPSNavigationActivity.class));
            }
            // E.g. adState 2 takes the delayed path and is saved as 3, so the next click opens the
            // screen directly.
            ClickCounter.save(navigationActivity, ++navigationActivity.adState);
            return;
        }
        LocationActivity locationActivity = (LocationActivity) this.target;
        locationActivity.onBackPressed();
    }
}
