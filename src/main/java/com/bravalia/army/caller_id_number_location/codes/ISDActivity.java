/*
 * Shows an ISD code search screen. It reads the bundled isdcodes.json asset, parses it with Gson
 * into IsdCode, and feeds every country name into an autocomplete field. Picking a suggestion
 * stores that name in selectedCountry and toggles the soft keyboard. The search row hands this
 * activity to MainMobileIsdListener. The map fragment is requested asynchronously, and the ready
 * map is kept in googleMap.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import models.IsdCode;
import models.IsdCountry;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.MainMobileIsdListener;
import app.ads.ActivityClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ISDActivity extends AppCompatActivity implements OnMapReadyCallback {

    public AutoCompleteTextView autoCompleteTextView;
    public ArrayAdapter<String> adapter;
    public List<String> stringList;
    public List<IsdCountry> list;
    public List<IsdCountry> isdCodes;
    public String selectedCountry;
    public Context context;

    public RelativeLayout rl_search;
    public GoogleMap googleMap;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_s_d);
        context = this;

        TextView tv_page = (TextView) findViewById(R.id.tv_Title);
        tv_page.setText("ISD Code");
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        // The back listener gets this activity and 0.
        imgBack.setOnClickListener(new ActivityClickListener(this, 0));

        stringList = new ArrayList<String>();

        rl_search = (RelativeLayout) findViewById(R.id.rel_search);


        Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.map);
        // Fails at startup with NullPointerException if the layout has no fragment with id map;
        // the cast that follows also assumes it is a SupportMapFragment.
        Objects.requireNonNull(mapFragment);
        ((SupportMapFragment) mapFragment).getMapAsync(this);

        String myJson = null;
        try {
            InputStream is = getAssets().open("isdcodes.json");
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8 text.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            myJson = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        IsdCode jsonData;
        jsonData = new Gson().fromJson(myJson, IsdCode.class);

        list = jsonData.countries;

        // Names keep the asset's order, so stringList index i names list.get(i).
        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).name);
        }

        autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
        adapter = new ArrayAdapter<>(this, R.layout.item_spinner, stringList);
        // With a threshold of 1, suggestions appear after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setOnItemClickListener(itemClickListener);


        rl_search.setOnClickListener(new MainMobileIsdListener(this, 1));


    }

    /**
     * The position i counts within the filtered suggestions, so the name is taken from the adapter
     * view rather than by indexing stringList or list.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Get the selected item from the adapter view
            selectedCountry = (String) adapterView.getItemAtPosition(i);
            // Toggle the soft keyboard visibility
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so it hides an open keyboard and
            // shows a closed one.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Null until this callback arrives, which comes after onCreate has returned.
        this.googleMap = googleMap;
    }
}
