package app.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bravalia.army.caller_id_number_location.activities.LocationActivity;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.bravalia.army.caller_id_number_location.navigation.NavigationActivity;
import com.bravalia.army.caller_id_number_location.navigation.VoiceNavigationActivity;

import utils.ClickCounter;

/**
 * Type 0 refreshes LocationActivity, type 1 asks for an in-app review from StartActivity, and any
 * other value opens voice navigation from NavigationActivity.
 */
public final class LocationActionClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public LocationActionClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = 1;
        switch (this.type) {
            case 0:
                LocationActivity locationActivity = (LocationActivity) this.target;
                int i3 = LocationActivity.retryLimit;
                // The refresh runs first; the spin is only visual feedback, two turns in 750 ms
                // about the button centre.
                locationActivity.checkGpsAndLocate();
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 720.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(750L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                locationActivity.refreshButton.startAnimation(rotateAnimation);
                return;
            case 1:
                StartActivity startActivity = (StartActivity) this.target;
                int i4 = StartActivity.retryCount;
                Context applicationContext = startActivity.getApplicationContext();
                // Falls back to the activity itself when no application context is available.
                if (applicationContext == null) {
                    applicationContext = startActivity;
                }
                k5.e_2 reviewManager = new k5.e_2(new k5.h(applicationContext));
                k5.h reviewService = reviewManager.a;
                l1.a_2 logger = k5.h.c;
                logger.d("requestInAppReview (%s)", reviewService.b);
                n5.p_2 task;
                // Without reviewService.a no request is sent and the task is given reviewError
                // built from -1. Otherwise the task comes from taskSource once the request is
                // sent.
                if (reviewService.a == null) {
                    logger.b("Play Store app is either not installed or not the official version");
                    k5.a_2 reviewError = new k5.a_2(-1);
                    task = new n5.p_2<>();
                    task.d(reviewError);
                } else {
                    n5.l_2 taskSource = new n5.l_2();
                    reviewService.a.b(new k5.f_2(reviewService, taskSource, taskSource), taskSource);
                    task = taskSource.a;
                }
                // Attached on both paths, so ReviewCompleteListener is registered whether or not a
                // request went out.
                task.a(new ReviewCompleteListener(startActivity, reviewManager));
                return;
            default:
                NavigationActivity navigationActivity = (NavigationActivity) this.target;
                // i stays 1 only for even adState, so even counts take the delayed path with the
                // progress dialog and odd counts open VoiceNavigationActivity directly.
                if (navigationActivity.adState % 2 != 0) {
                    i = 0;
                }
                if (i != 0) {
                    navigationActivity.progressDialog.show();
                    new Handler().postDelayed(new DelayedNavigationRunnable(navigationActivity, 1), 1500L);
                } else {
                    navigationActivity.startActivity(new Intent(navigationActivity, VoiceNavigationActivity.class));
                }
                int i5 = navigationActivity.adState + 1;
                navigationActivity.adState = i5;
                ClickCounter.save(navigationActivity, i5);
                return;
        }
    }
}
