/*
 * Routes one click by the integer given at construction. Kind 0 closes the ISD screen as if Back
 * were pressed. Kind 1 does the same for the call settings screen. Any other value starts a
 * speech-recognition request from the voice navigation screen. The target is cast only inside
 * onClick, so a kind that doesn't match the activity's type fails there with ClassCastException,
 * not when the listener is built.
 */
package app.ads;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.codes.ISDActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.CallSettingActivity;
import com.bravalia.army.caller_id_number_location.navigation.VoiceNavigationActivity;

import java.util.Locale;
import java.util.Objects;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the speech branch.
     */
    public final int kind;
    public final Object target;

    public ActivityClickListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ISDActivity iSDActivity = (ISDActivity) this.target;
                iSDActivity.onBackPressed();
                return;
            case 1:
                CallSettingActivity callSettingActivity = (CallSettingActivity) this.target;
                callSettingActivity.onBackPressed();
                return;
            default:
                VoiceNavigationActivity voiceNavigationActivity = (VoiceNavigationActivity) this.target;
                Objects.requireNonNull(voiceNavigationActivity);
                try {
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
                    intent.putExtra("android.speech.extra.PROMPT", "start speaking");
                    // Request code 1000 is what the voice navigation activity's result callback
                    // receives with the recognition result.
                    voiceNavigationActivity.startActivityForResult(intent, 1000);
                    return;
                } catch (Exception e) {
                    Toast.makeText(voiceNavigationActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
