/*
 * Shows a country code picker and a continue card, passing each event to a listener built with
 * this activity. The country name, code and phone fields start as empty strings, never null, and
 * no code in this class writes them afterwards.
 */
package com.bravalia.army.caller_id_number_location.activities;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import com.hbb20.CountryCodePicker;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.AppBackClickListener;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.CountryChangeListener;

public class RegisterActivity extends AppCompatActivity {

    public CountryCodePicker ccp;
    public String countryName = "";
    public String countryCode="";
    public String phoneNum="";

   public CardView continueCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ccp = findViewById(R.id.ccp);
        continueCard = findViewById(R.id.cv_continue);

        ccp.setOnCountryChangeListener(new CountryChangeListener(this));

        continueCard.setOnClickListener(new AppBackClickListener(this,1));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
