/*
 * Copies the country picked in RegisterActivity's ccp into the activity's name and code fields.
 */
package callbacks;

import com.bravalia.army.caller_id_number_location.activities.RegisterActivity;
import com.hbb20.CountryCodePicker;

/**
 * Keeps RegisterActivity's countryName and countryCode in step with the country picked in its ccp.
 */
public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    public final RegisterActivity activity;

    public CountryChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountrySelected() {
        // Both fields are updated together on each change, so they always describe the same
        // country.
        activity.countryName = activity.ccp.getSelectedCountryName();
        activity.countryCode = activity.ccp.getSelectedCountryCode();
    }
}
