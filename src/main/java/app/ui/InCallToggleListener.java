/*
 * Saves a switch of CallSettingActivity: each change writes the checked state under the key
 * "in_call_value" through the activity's preferences editor and applies it right away.
 */
package app.ui;

import android.widget.CompoundButton;

import com.bravalia.army.caller_id_number_location.mobilenumber.CallSettingActivity;

public final class InCallToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CallSettingActivity activity;

    public InCallToggleListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("in_call_value", isChecked);
        activity.prefsEditor.apply();
    }
}
