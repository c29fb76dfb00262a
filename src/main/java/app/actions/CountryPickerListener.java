/*
 * Copies the picker's current country code into SearchUserActivity each time the user picks a
 * country.
 */
package app.actions;

import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;
import com.hbb20.CountryCodePicker;

/**
 * Keeps the search screen's selected country code in step with the picker.
 */
public final class CountryPickerListener implements CountryCodePicker.OnCountryChangeListener {
    public final SearchUserActivity activity;

    public CountryPickerListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountrySelected() {
        // Overwrites on every change. Until the first change the field keeps whatever value the
        // activity gave it.
        activity.selectedCountryCode = activity.countryCodePicker.getSelectedCountryCode();
    }
}
