/*
 * Search screen that resolves a typed phone number to a location and carrier and looks the number
 * up in the device contacts. The country picker is bound to numberInput, the map arrives later
 * through onMapReady, and click listeners receive this activity. lookupNumberInfo parses the
 * number with libphonenumber and returns a location+carrier string, branching on the country
 * calling code; for 91 and 92 it reads a bundled JSON asset through lookupIndianNetwork or
 * lookupPakistanCarrier. findMatchingContact scans contact phone numbers for searchedNumber and
 * fills the contact photo and name on the first hit.
 */
package com.bravalia.army.caller_id_number_location.mobilenumber;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actions.CountryPickerListener;
import app.actions.FindAddressCitySearchListener;
import app.actions.ViewMapSearchUserListener;

import androidx.appcompat.app.AppCompatActivity;

import carrier.Carrier;
import carrier.CarrierPackage;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.bravalia.army.caller_id_number_location.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import model.Contact;
import model.NetworkInfo;
import model.NetworkInfoResponse;

import util.NetworkTextFormatter;

public class SearchUserActivity extends AppCompatActivity implements OnMapReadyCallback {

    public ProgressDialog progressDialog;
    public GoogleMap googleMap;
    public CountryCodePicker countryCodePicker;
    public CircularImageView contactImage;
    public EditText numberInput;
    public List<Contact> contactList;
    public String selectedCountryCode;
    public TextView contactNameView, resultNameView, resultCarrierView, resultLocationView;
    public RelativeLayout searchLayout;
    /**
     * Start empty rather than null, so they can be compared or concatenated before any search has
     * run.
     */
    public String lastNumber = "", lastInput = "", lastCarrier = "";
    public String lastLocation = "";
    public String defaultCoordinates = "00.00";
    public String carrierResult = "", searchedNumber = "";
    public String locationResult = "";
    public static final int defaultIndex = 0;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);


        TextView Title = findViewById(R.id.tv_Title);
        Title.setText("Search Number");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new ViewMapSearchUserListener(SearchUserActivity.this, 1));

        progressDialog = new ProgressDialog(SearchUserActivity.this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Getting Your Location...");
        progressDialog.setCancelable(false);


        countryCodePicker = findViewById(R.id.ccpPicker);
        numberInput = findViewById(R.id.number);
        searchLayout = findViewById(R.id.rel_search);

        // Links the picker to numberInput so the picker reads and checks the number typed there
        // against the selected country.
        countryCodePicker.registerCarrierNumberEditText(numberInput);
        countryCodePicker.setOnCountryChangeListener(new CountryPickerListener(SearchUserActivity.this));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Throws NullPointerException at once if the layout has no map fragment, instead of
        // failing inside getMapAsync.
        Objects.requireNonNull(mapFragment);
        // The map is delivered later to onMapReady; googleMap stays null until then.
        mapFragment.getMapAsync(this );
        searchLayout.setOnClickListener(new FindAddressCitySearchListener(SearchUserActivity.this, 2));
    }

    /**
     * Returns a string of the form location+carrier, or an empty string when the number can't be
     * parsed or its country code has no case below.
     */
    public String lookupNumberInfo(String num) {
        String res = "";
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber swissNumberProto;
        try {
            swissNumberProto = phoneUtil.parse(num, countryCodePicker.getSelectedCountryCode());
            // The calling code is turned into a string for the switch, and the national number is
            // a long, so any leading zero of the national part is lost.
            String regionCode = "" + swissNumberProto.getCountryCode();
            long numCode = swissNumberProto.getNationalNumber();

            // Map the country code to a location and carrier
            switch (regionCode) {
                case "1":
                    res = "New York+" + "Un Known";
                    break;
                case "91":
                    // Example: +91 98123 45678 gives country code 91 and national number
                    // 9812345678, passed on as text.
                    res = lookupIndianNetwork("" + numCode);
                    Log.v("qwe",res);
                    break;
                case "44":
                    res = "London+" + "Tesco Mobile";
                    break;
                case "92":
                    // Example: +92 300 1234567 gives national number 3001234567, and the result is
                    // Karachi+ followed by the carrier found for its first three digits.
                    res = "Karachi+" + lookupPakistanCarrier("" + numCode);
                    break;

            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Log.v("code","False"+num);
        }
        return res;
    }

    /**
     * Scans phone rows from the contacts provider and stops at the first whose space-stripped
     * number contains searchedNumber with its spaces removed.
     */
    public final void findMatchingContact() {
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (phones.moveToNext()) {
            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String imageUri = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
            Log.v("qwe", "Contact1 : " + name + ", Number " + phoneNumber + ", image_uri " + imageUri);

            String number = searchedNumber.trim();
            // Strip spaces from the contact's number
            StringBuilder stripped = new StringBuilder();
            for (int i = 0; i < phoneNumber.length(); i++) {
                if (phoneNumber.charAt(i) != ' ') {
                    stripped.append(phoneNumber.charAt(i));
                }
            }
            String strippedNumber = stripped.toString();
            Log.v("uuu", strippedNumber);
            // Example: searchedNumber 98123 45678 becomes 9812345678, and a contact stored as +91
            // 98123 45678 strips to +919812345678, which contains it.
            number = number.replaceAll(" ", "");

            // The length check uses the raw contact number, spaces included; an empty search
            // string is contained in any number, so then the first contact longer than eight
            // characters matches.
            if (phoneNumber.length() > 8 && strippedNumber.contains(number)) {
                // Photo and name are each set only when the row has them; with no match the views
                // keep their current content.
                if (imageUri != null) {
                    contactImage.setImageURI(Uri.parse(imageUri));
                }
                if (name != null) {
                    contactNameView.setText(name);
                }
                break;
            }
        }
        phones.close();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Looks up a Pakistani carrier from paknetwork.json by the first three digits of the national
     * number.
     */
    public String lookupPakistanCarrier(String num) {
        // Numbers shorter than three digits can't form a prefix, so this returns before reading
        // the asset.
        if (num.length() < 3) {
            return "Carrier unavailable.";
        }
        try {
            InputStream inputStream = getAssets().open("paknetwork.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, StandardCharsets.UTF_8);
            CarrierPackage jsonResponse;
            Gson parser = new Gson();
            jsonResponse = parser.fromJson(jsonString, CarrierPackage.class);
            List<Carrier> carriers = jsonResponse.carriers;

            String num_1 = TextUtils.substring(num, 0, 3);
            for (int i = 0; i < carriers.size(); i++) {
                Log.v("lll",carriers.get(i).carrierCode);
                // Asset codes carry a leading zero, which the national number no longer has, so 0
                // is prepended: 300 is compared with 0300.
                if (carriers.get(i).carrierCode.equals("0" + num_1)) {
                    return carriers.get(i).carrierName;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Also returned when the asset can't be read or no code matches.
        return "Carrier Unknown";
    }

    /**
     * Looks up an Indian circle and operator from indiannetworkinfo.json by the first four digits,
     * returning them joined by + after formatting by NetworkTextFormatter, or Unknown+Unknown.
     */
    public String lookupIndianNetwork(String num) {
        try {
            InputStream inputStream = getAssets().open("indiannetworkinfo.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, StandardCharsets.UTF_8);
            NetworkInfoResponse jsonResponse;
            Gson parser = new Gson();
            jsonResponse = parser.fromJson(jsonString, NetworkInfoResponse.class);
            List<NetworkInfo> carriers = jsonResponse.networks;
            String num_1 = "";
            // Only numbers longer than four digits get a prefix; otherwise num_1 stays empty and
            // matches only an entry whose prefix is empty. Example: 9812345678 gives 9812.
            if (num.length()>4){
                num_1 = TextUtils.substring(num, 0, 4);
            }

            for (int i = 0; i < carriers.size(); i++) {
                Log.v("lll",carriers.get(i).prefix);
                if (carriers.get(i).prefix.equals(num_1)) {
                    return NetworkTextFormatter.formatLocation(carriers.get(i).circle) +"+"+NetworkTextFormatter.formatCarrier(carriers.get(i).operator);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return "Unknown+Unknown";
    }

}
