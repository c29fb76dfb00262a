/*
 * Type 0 refreshes ViewonMapActivity: it checks GPS, sets up the map again and spins the refresh
 * button two full turns about its centre in 750 ms. Any other type opens CallSettingActivity from
 * MobileNumberActivity, alternating on adState. Even counts show the progress dialog and post
 * MobileNavigationRunnable after 1.5 s, and odd counts start the screen directly. The incremented
 * count is saved through ClickCounter.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.CallSettingActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;

import utils.ClickCounter;

public final class RotateClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public RotateClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        if (this.type != 0) {
            MobileNumberActivity mobileNumberActivity = (MobileNumberActivity) this.target;
            if (mobileNumberActivity.adState % 2 == 0) {
                mobileNumberActivity.progressDialog.show();
                new Handler().postDelayed(new MobileNavigationRunnable(mobileNumberActivity, 1), 1500L);
            } else {
                mobileNumberActivity.startActivity(new Intent(mobileNumberActivity, CallSettingActivity.class));
            }
            // The saved value includes this click, e.g. 6 becomes 7, so the next click goes
            // direct.
            ClickCounter.save(mobileNumberActivity, ++mobileNumberActivity.adState);
            return;
        }
        ViewonMapActivity viewonMapActivity = (ViewonMapActivity) this.target;
        viewonMapActivity.checkGpsEnabled();
        viewonMapActivity.setupMap();
        // The spin runs on every click of this type, whatever the map setup did.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(750L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        viewonMapActivity.refreshButton.startAnimation(rotateAnimation);
    }
}
