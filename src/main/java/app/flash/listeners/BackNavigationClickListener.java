/*
 * Click handler that forwards a tap to the back navigation of one of two activity types, chosen by
 * the kind code given at construction.
 */
package app.flash.listeners;

import android.view.View;

import com.bravalia.army.caller_id_number_location.flashalert.FlashSettingActivity;
import com.bravalia.army.caller_id_number_location.navigation.VoiceNavigationActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class BackNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kind 0 means the target is a FlashSettingActivity. Any other value treats it as a
        // VoiceNavigationActivity, so a kind that does not match the activity throws
        // ClassCastException.
        switch (kind) {
            case 0:
                FlashSettingActivity settingActivity = (FlashSettingActivity) target;
                settingActivity.onBackPressed();
                break;
            default:
                VoiceNavigationActivity navigationActivity = (VoiceNavigationActivity) target;
                navigationActivity.onBackPressed();
                break;
        }

    }

    public BackNavigationClickListener(AppCompatActivity baseActivity, int kind) {
        this.kind = kind;
        this.target = baseActivity;
    }
}
