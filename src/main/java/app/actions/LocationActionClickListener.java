/*
 * Dispatches a click by type: 0 refreshes the location in LocationActivity and spins its refresh
 * button, 1 starts an in-app review request from StartActivity, and other values open voice
 * navigation from NavigationActivity. The navigation branch alternates on adState. Even counts
 * show the progress dialog and post a DelayedNavigationRunnable that opens VoiceNavigationActivity
 * after 1.5 s and shows an interstitial, and odd counts start it directly. The incremented count
 * is saved through ClickCounter.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;
import com.bravalia.army.caller_id_number_location.navigation.VoiceNavigationActivity;

import utils.ClickCounter;

public final class LocationActionClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public LocationActionClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // In the default branch, i acts as a flag: 1 takes the delayed path with the dialog, 0
        // starts the screen directly.
        int i = 1;
        switch (this.type) {
            case 0:
                LocationActivity locationActivity = (LocationActivity) this.target;
                locationActivity.checkGpsAndLocate();
                // Two full turns (720 degrees) about the button's centre (0.5 of its own width and
                // height), over 750 ms at constant speed.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(750L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                locationActivity.refreshButton.startAnimation(rotateAnimation);
                return;
            case 1:
                StartActivity startActivity = (StartActivity) this.target;
                Context applicationContext = startActivity.getApplicationContext();
                // Falls back to the activity itself when it has no application context.
                if (applicationContext == null) {
                    applicationContext = startActivity;
                }
                // Without the Play Store the request fails with ReviewException(-1); the listener
                // gets the completed task either way.
                com.google.android.play.core.review.ReviewManager reviewManager =
                        com.google.android.play.core.review.ReviewManagerFactory.create(applicationContext);
                // The same manager is passed along with the activity so the listener can use it on
                // the completed review-info task.
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(startActivity, reviewManager));
                return;
            default:
                NavigationActivity navigationActivity = (NavigationActivity) this.target;
                // E.g. adState 3 is odd, so i becomes 0 and VoiceNavigationActivity starts at
                // once; adState 4 leaves i at 1 and takes the delayed path.
                if (navigationActivity.adState % 2 != 0) {
                    i = 0;
                }
                if (i != 0) {
                    navigationActivity.progressDialog.show();
                    new Handler().postDelayed(new DelayedNavigationRunnable(navigationActivity, 1), 1500L);
                } else {
                    navigationActivity.startActivity(new Intent(navigationActivity, VoiceNavigationActivity.class));
                }
                // Incremented and saved after either path, so the next click takes the other one.
                int i5 = navigationActivity.adState + 1;
                navigationActivity.adState = i5;
                ClickCounter.save(navigationActivity, i5);
                return;
        }
    }
}
