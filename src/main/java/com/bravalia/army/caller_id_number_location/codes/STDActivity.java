/*
 * Lets the user pick a country from a spinner and then a city from an autocomplete field shown
 * beside a Google map. Each spinner choice loads a bundled JSON asset for that country, parses it
 * with Gson into countryItems, and rebuilds the autocomplete adapter from the item names. Picking
 * a suggestion stores it in selectedCity. The map field is filled once the map fragment is ready.
 * Back-button and search-card clicks go to listeners that are given this activity.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.actions.FindAddressCitySearchListener;
import app.actions.ViewMapStdListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.bravalia.army.caller_id_number_location.R;

import country.CountryItem;
import country.CountryListResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class STDActivity extends AppCompatActivity implements OnMapReadyCallback {
    public Spinner countrySpinner;
    public static final int ZERO_INDEX = 0;
    public String selectedCity;
    private CardView searchCard;
    public CardView searchView;
    public Context context;
    public GoogleMap map;
    private List<String> countryNames;
    public AutoCompleteTextView searchField;
    private ArrayAdapter<String> countryAdapter;
    public List<CountryItem> countryItems;

    @Override
    public void onBackPressed() {
        // Back first re-shows a hidden searchView. Only when it is already visible does Back leave
        // the screen.
        if (searchView.getVisibility() == View.GONE) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_t_d);


        context = this;
        ImageView backButton = (ImageView) findViewById(R.id.imgBack);
        backButton.setOnClickListener(new ViewMapStdListener(this, 1));

        // Holds the names for the autocomplete adapter and is rebuilt from countryItems on every
        // country change.
        countryNames = new ArrayList<>();

        countrySpinner = findViewById(R.id.contries);
        searchView = findViewById(R.id.seacrch_view);
        searchCard = findViewById(R.id.rel_search);
        countryItems = new ArrayList<>();
        Fragment mapFragment = (getSupportFragmentManager().findFragmentById(R.id.map));
        ((SupportMapFragment) Objects.requireNonNull(mapFragment)).getMapAsync(this);

        searchField = findViewById(R.id.autoCompleteTextView);


        // This order must match the position checks in onItemSelected: 0 India, 1 Pakistan, 2 USA,
        // 3 UK.
        List<String> stringList = new ArrayList<>();  // Create List of String type
        stringList.add("India");
        stringList.add("Pakistan");
        stringList.add("USA");
        stringList.add("UK");
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, stringList);    //Converting ArrayList to Spinner Adapter
        countrySpinner.setAdapter(stringArrayAdapter);
        // A Spinner reports its initial selection as well, so India's cities load when the screen
        // opens.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.v("qwe", "" + position);
                String fileName = null;
                // Cleared here rather than in loadCountryData, because that method only appends
                // names.
                countryNames.clear();
                if (position == 0) {
                    fileName = "india.json";
                    loadCountryData(fileName);
                } else if (position == 1) {

                    fileName = "pakistan.json";
                    loadCountryData(fileName);
                } else if (position == 2) {

                    fileName = "usacities.json";
                    loadCountryData(fileName);
                } else if (position == 3) {
                    fileName = "uk.json";
                    loadCountryData(fileName);
                }
                // Clearing the text drops any city typed for the previous country.
                searchField.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        searchCard.setOnClickListener(new FindAddressCitySearchListener(this,1));

    }


    /**
     * Reads the whole asset into one byte array sized by available(), decodes it as UTF-8, and
     * parses it as a CountryListResponse whose countries list replaces countryItems. Each item's
     * name is appended to countryNames, and a fresh adapter built from those names is set on
     * searchField along with the pick listener.
     */
    private void loadCountryData(String fileName) {

        if (countryItems.size() > 0) {
            // This empties the old list object before the reference is swapped for the parsed one
            // below.
            countryItems.clear();
        }
        String json = null;
        try {
            InputStream is = getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();

        }

        CountryListResponse response = new Gson().fromJson(json, CountryListResponse.class);

        countryItems = response.countries;

        for (int i = 0; i < countryItems.size(); i++) {
            countryNames.add(countryItems.get(i).name);
        }

        countryAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, countryNames);

        searchField.setThreshold(1);//will start working from first character
        searchField.setAdapter(countryAdapter);//setting the adapter data into the AutoCompleteTextView
        searchField.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The picked name is stored as selectedCity. toggleSoftInput flips the keyboard
            // state, so an open keyboard closes after a pick.
            selectedCity = (String) parent.getItemAtPosition(position);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    };


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // map stays null until the map fragment reports ready.
        map = googleMap;
    }
}
