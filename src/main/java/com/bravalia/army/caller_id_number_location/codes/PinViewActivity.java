/*
 * Lists the states returned by the service, each shown as its name with its short name and keyed
 * by its slug. onCreate loads the ads, wires the back image, hides the search row, binds the
 * adapter to the states list and, with a network, starts StateListTask. The task fetches on a
 * worker thread into its own rows. onPostExecute then appends them to states and refreshes the
 * adapter. Taps on a state go to PinViewItemClickListener, which is given this activity.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.actions.MapToggleClickListener;

import app.ads.PinViewItemClickListener;
import app.ads.PinViewAdLoader;

import adapters.StateAdapter;

import data.JsonFetcher;
import data.StateItem;

import utils.RemoteConfig;
import utils.ClickCounter;
import utils.NetworkChecker;

public class PinViewActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    public StateAdapter stateAdapter;
    /**
     * Created with the field so the adapter made in onCreate holds this instance; the task appends
     * to it rather than replacing it.
     */
    public ArrayList<StateItem> states = new ArrayList<>();
    public ListView stateList;
    public int adCounter;
    public InterstitialAd interstitialAd;
    /**
     * Separate from the task's own dialog: this one only gets its message here, while the task
     * shows and dismisses its own.
     */
    public ProgressDialog progressDialog;
    public Intent nextIntent;
    /**
     * Kept for onDestroy; it stays null when no connection was found at start.
     */
    public StateListTask task;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_search);
        adCounter = ClickCounter.getCount(this);
        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));
        String interstitialAdId = RemoteConfig.getString(this, "third_a_interstitial");
        InterstitialAd.load(this, interstitialAdId, new AdRequest.Builder().build(), new PinViewAdLoader(this, interstitialAdId));
        progressDialog = new ProgressDialog(PinViewActivity.this);
        progressDialog.setMessage("Show Ads...");
        TextView titleTextView = findViewById(R.id.tv_Title);
        titleTextView.setText("India States");

        ImageView imageView = findViewById(R.id.imgBack);
        imageView.setOnClickListener(new MapToggleClickListener(this, 1));

        RelativeLayout searchview = findViewById(R.id.rel_searchview);
        searchview.setVisibility(View.GONE);

        stateAdapter = new StateAdapter(PinViewActivity.this, states);
        stateList = findViewById(R.id.listViewSearch);
        stateList.setAdapter(stateAdapter);

        stateList.setOnItemClickListener(new PinViewItemClickListener(this));

        if (NetworkChecker.isConnected(getApplicationContext())) {
            task = new StateListTask();
            task.execute();
        } else {
            Toast.makeText(this, " No Internet Connection!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // A fetch still running is cancelled and its dialog closed with the screen.
        if (task != null) {
            task.cancel(true);
            task.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Adds an AdView to the adView1 frame. When the "third_a_banner" unit fails, it retries with
     * the "third_banner" unit, and that retry does not repeat unless the two config values match.
     */
    public void loadBannerAd(final String adUnitId) {

        final FrameLayout frameLayout = findViewById(R.id.adView1);
        AdView adView = new AdView(PinViewActivity.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adUnitId.matches(RemoteConfig.getString(PinViewActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(PinViewActivity.this, "third_banner"));
                }
            }
        });

        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @SuppressLint("StaticFieldLeak")
    public class StateListTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;
        /** States read on the worker thread; onPostExecute hands them to states. */
        public final ArrayList<StateItem> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PinViewActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching State Details...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... TVoids) {
            // The request carries only data=1, so the whole state list comes from this one fetch.
            String request = "states-india?data=1";

            JSONObject jsonObject = JsonFetcher.fetch(request);

            if (jsonObject != null) {
                try {
                    if (jsonObject.length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int length = jsonArray.length();
                        if (length > INITIAL_VALUE) {
                            for (int i = INITIAL_VALUE; i < length; i++) {
                                StateItem item = new StateItem();
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                String stateName = dataObject.getString("name");
                                String stateShortName = dataObject.getString("short_name");
                                // For example, name "Kerala" with short_name "KL" shows as "Kerala
                                // (KL)", and the slug becomes the item key.
                                String displayName = stateName + " (" + stateShortName + ")";
                                String stateLinkName = dataObject.getString("slug");
                                item.name = displayName;
                                item.key = stateLinkName;
                                rows.add(item);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing field stops the loop; the states read before it are still shown.
                    Log.i("TAG", "" + e.getLocalizedMessage());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed before the list changes; a cancelled task never reaches this point.
            progressDialog.dismiss();
            states.addAll(rows);
            if (states.size() > INITIAL_VALUE) {
                stateAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(PinViewActivity.this, "No data found in our database!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
