/*
 * Builds and shows the bottom-sheet result for a number searched in SearchUserActivity. It reads
 * the code and number from the activity's country picker and stores the sheet's views on the
 * activity. It fills those views either from the bundled ISD code table or from the text returned
 * by lookupNumberInfo, which also yields a place name. Stored coordinates and the geocoded place
 * name then place markers and move the map camera. Finally it shows the sheet, clears the input
 * and dismisses the progress dialog, so that dialog must exist before this runs.
 */
package app.ui;

import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import common.AppState;
import app.actions.AppBackClickListener;
import app.actions.FindAddressCodesContactListener;
import model.IsdCode;

public final class SearchUserSetupRunnable implements Runnable {
    public final SearchUserActivity activity;

    public SearchUserSetupRunnable(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SearchUserActivity activity = this.activity;

        // The concatenation turns the picker's integer code into a string; for example, 33 becomes
        // "33", which the branch below compares against the listed codes.
        String country_code = "" + activity.countryCodePicker.getSelectedCountryCodeAsInt();
        activity.selectedCountryCode = country_code;

        // Sets the shared search mode that the branches below and the geocoding step read.
        AppState.searchMode = 12;
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_user_search);
        // The sheet's views are kept in fields of the activity rather than in locals, so other
        // activity code can fill them later.
        activity.contactImage = dialog.findViewById(R.id.imageView);
        activity.contactNameView = dialog.findViewById(R.id.username);
        activity.resultLocationView = dialog.findViewById(R.id.phonenumber);
        activity.resultCarrierView = dialog.findViewById(R.id.mobNet);
        activity.resultNameView = dialog.findViewById(R.id.location);
        LinearLayout call = dialog.findViewById(R.id.ic_call);
        LinearLayout save = dialog.findViewById(R.id.ic_save);

        if (AppState.searchMode == 12) {
            activity.locationResult = activity.countryCodePicker.getFormattedFullNumber();
            activity.searchedNumber = "" + activity.countryCodePicker.getFullNumber();
            // lookupNumberInfo receives the number with its leading plus, and its text result is
            // kept in lastNumber for the '+' splits further down.
            activity.lastNumber = activity.lookupNumberInfo(activity.countryCodePicker.getFullNumberWithPlus());

            String country_code2 = activity.selectedCountryCode;

            // Countries outside this list are looked up in the bundled ISD code table
            if (!country_code2.equals("92") && !country_code2.equals("91") && !country_code2.equals("1") && !country_code2.equals("44")) {
                String country_code21 = activity.selectedCountryCode;
                activity.resultLocationView.setText(activity.locationResult);
                String json = null;

                try {
                    // The whole isdcodes.json asset is read into one buffer sized by available()
                    // and decoded as UTF-8.
                    InputStream is = activity.getAssets().open("isdcodes.json");

                    int size = is.available();

                    byte[] buffer = new byte[size];

                    is.read(buffer);

                    is.close();

                    json = new String(buffer, StandardCharsets.UTF_8);

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // Gson maps the JSON onto IsdCode, and its isdCodes list replaces the activity's
                // contactList.
                activity.contactList = new Gson().fromJson(json, IsdCode.class).isdCodes;
                for (int phone_no1 = 0; activity.contactList.size() > phone_no1; phone_no1 += 1) {
                    // Entries are matched by prefixing a plus to the picker code, ignoring case;
                    // for example, code 33 matches an entry whose dialCode is "+33". Only the
                    // first match is used because of the break. With no match, the name view keeps
                    // its text and defaultCoordinates is left as it was.
                    if (activity.contactList.get(phone_no1).dialCode.equalsIgnoreCase("+" + country_code21)) {
                        activity.resultNameView.setText(activity.contactList.get(phone_no1).country);

                        // The country name becomes the place name that the geocoding step below
                        // looks up.
                        activity.defaultCoordinates = activity.contactList.get(phone_no1).country;

                        Log.v("ssaa", country_code21 + "   " + activity.contactList.get(phone_no1).country);

                        Log.v("ssaa", activity.defaultCoordinates);

                        break;
                    }
                }

                activity.findMatchingContact();
            } else {
                activity.resultLocationView.setText(activity.locationResult);

                String full_Number = activity.lastNumber;
                // For the listed codes, the lookup text is split on '+'. The part before the first
                // plus fills the name view and the geocoding place name, and the part after it
                // fills the carrier view; for example, "A+B" gives "A" and "B".
                String[] phone_text_split = full_Number.split("\\+");
                activity.defaultCoordinates = phone_text_split[0];
                activity.resultNameView.setText(phone_text_split[0]);
                activity.resultCarrierView.setText(phone_text_split[1]);

                activity.findMatchingContact();
            }
        } else if (AppState.searchMode == 13) {
            activity.locationResult = activity.countryCodePicker.getFormattedFullNumber();
            activity.carrierResult = activity.getIntent().getExtras().getString("name");
            activity.lastInput = activity.getIntent().getExtras().getString("img");

            activity.searchedNumber = "" + activity.countryCodePicker.getFullNumber();

            activity.lastNumber = activity.lookupNumberInfo(activity.countryCodePicker.getFullNumberWithPlus());

            if (activity.lastInput != null) {
                activity.contactImage.setImageURI(Uri.parse(activity.lastInput));
            }

            String full_Number = activity.lastNumber;
            String[] phone_text_split = full_Number.split("\\+");
            activity.defaultCoordinates = phone_text_split[0];
            activity.resultNameView.setText(phone_text_split[0]);
            activity.resultCarrierView.setText(phone_text_split[1]);
        }

        // Places a marker from stored coordinates, with lastCarrier parsed as latitude and
        // lastLocation as longitude, but only when lastCarrier has more than three characters.
        if (activity.lastCarrier != null && activity.lastCarrier.length() > 3) {
            MarkerOptions marker = new MarkerOptions();
            marker.position(new LatLng(Double.parseDouble(activity.lastCarrier), Double.parseDouble(activity.lastLocation)));
            marker.title("User Loaction");
            activity.googleMap.addMarker(marker);

            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(activity.lastCarrier), Double.parseDouble(activity.lastLocation)), 10));
        }
        // Geocoding runs only when the platform reports a Geocoder backend. An IOException from
        // the lookup is swallowed, which leaves the map unchanged.
        if (AppState.searchMode == 11 || AppState.searchMode == 10 || AppState.searchMode == 12 || AppState.searchMode == 13) {
            if (Geocoder.isPresent()) {
                try {
                    String location_name = activity.defaultCoordinates;
                    Log.v("qwe", activity.lastNumber);


                    // Asks for up to five places matching the name. Only the first one that has
                    // both coordinates is used: it gets a marker and is shown at zoom 10.
                    List<Address> addressList = new Geocoder(activity).getFromLocationName(location_name, 5);

                    ArrayList<LatLng> localaddresses = new ArrayList<LatLng>(addressList.size());
                    for (Address a1 : addressList) {
                        if (a1.hasLatitude() && a1.hasLongitude()) {
                            localaddresses.add(new LatLng(a1.getLatitude(), a1.getLongitude()));
                        }
                    }

                    if (!localaddresses.isEmpty()) {
                        MarkerOptions marker = new MarkerOptions();
                        marker.position((LatLng) localaddresses.get(0));
                        marker.title("Loaction");
                        activity.googleMap.addMarker(marker);

                        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(localaddresses.get(0), 10));
                    }
                } catch (
                        IOException exception) {
                }
            }

        }
        call.setOnClickListener(new AppBackClickListener(activity, 4));
        save.setOnClickListener(new FindAddressCodesContactListener(activity, 2));

        dialog.show();

        // This runs after the sheet is shown: the number field is cleared for the next search, and
        // the activity's progress dialog is dismissed.
        activity.numberInput.setText("");
        activity.progressDialog.dismiss();
    }
}
