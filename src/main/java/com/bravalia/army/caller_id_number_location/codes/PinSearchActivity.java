/*
 * Lets the user search post offices by text and lists the matches as name and PIN pairs. onCreate
 * loads a banner and an interstitial ad, wires the toolbar, the result list and the search row to
 * listeners, and prepares an empty results list without starting a search. PinSearchTask reads the
 * query and fetches one response of matches. onPostExecute then appends them to results and binds
 * a new PostOfficeAdapter over that list.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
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

import app.actions.ViewMapPinSearchListener;

import app.ads.ToolbarClickListener;
import app.ads.PinSearchItemClickListener;
import app.ads.PinSearchAdLoader;

import adapters.PostOfficeAdapter;

import data.JsonFetcher;
import data.PostOffice;

import utils.RemoteConfig;
import utils.ClickCounter;

@SuppressWarnings("deprecation")
public class PinSearchActivity extends AppCompatActivity {

    /**
     * Zero, the lower bound for the row loop and the empty checks.
     */
    public static final int INITIAL_VALUE = 0;
    public EditText searchInput;
    public RelativeLayout searchLayout;
    public LottieAnimationView loadingView;
    /**
     * The list the adapter shows; the same instance is kept across searches, and PinSearchTask
     * only appends to it.
     */
    public ArrayList<PostOffice> results;
    public PostOfficeAdapter resultAdapter;
    public ListView resultList;
    /**
     * Starting value read from ClickCounter when the screen is created.
     */
    public int adCounter;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;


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
        // The interstitial request starts now and its result goes to PinSearchAdLoader, which is
        // given this activity and the same unit id.
        InterstitialAd.load(this, interstitialAdId, new AdRequest.Builder().build(), new PinSearchAdLoader(this, interstitialAdId));
        progressDialog = new ProgressDialog(PinSearchActivity.this);
        // The dialog is only configured here, not shown.
        progressDialog.setMessage("Show Ads...");
        TextView titleTextView = findViewById(R.id.tv_Title);
        titleTextView.setText("Search PIN Code");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new ToolbarClickListener(this, 0));

        searchInput = findViewById(R.id.et_search);
        loadingView = findViewById(R.id.la_progress);
        searchLayout = findViewById(R.id.rel_search);

        results = new ArrayList<>();

        resultList = findViewById(R.id.listViewSearch);

        resultList.setOnItemClickListener(new PinSearchItemClickListener(this));

        searchLayout.setOnClickListener(new ViewMapPinSearchListener(this, 1));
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


    /**
     * Adds an AdView to the adView1 frame. If the primary "third_a_banner" unit fails, it retries
     * with the "third_banner" unit, and that retry does not repeat unless both config values
     * match.
     */
    public void loadBannerAd(final String adUnitId) {

        final FrameLayout frameLayout = findViewById(R.id.adView1);
        AdView adView = new AdView(PinSearchActivity.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adUnitId.matches(RemoteConfig.getString(PinSearchActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(PinSearchActivity.this, "third_banner"));
                }
            }
        });

        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Each run appends to results without clearing it first; the search click clears it before
     * a run starts.
     */
    @SuppressLint("StaticFieldLeak")
    public class PinSearchTask extends AsyncTask<Void, Void, Void> {
        /** Rows read on the worker thread; onPostExecute hands them to results. */
        public final ArrayList<PostOffice> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... TVoids) {
            // The text is read on the worker thread and URL-encoded. For example, "110" gives
            // "pincode-search?data=1&page=&q=110", and "A & B" gives "...&q=A%20%26%20B".
            String searchQuery = searchInput.getText().toString();
            // The page parameter is sent empty, and the task fetches only this single response.
            String request = "pincode-search?data=1&page=" + "&q=" + Uri.encode(searchQuery);
            JSONObject jsonObject = JsonFetcher.fetch(request);

            if (jsonObject != null) {
                try {
                    if (jsonObject.length() > 0) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("data");

                        // Both fields must be present: if either is missing, the JSONException
                        // skips the whole array and no rows are added.
                        String currentPage = dataObject.getString("current_page");
                        String lastPage = dataObject.getString("last_page");

                        int size = jsonArray.length();
                        if (size > INITIAL_VALUE) {
                            for (int i = INITIAL_VALUE; i < size; i++) {
                                JSONObject dataObject_ = jsonArray.getJSONObject(i);
                                String officeName_ = dataObject_.getString("officename");
                                String districtName_ = dataObject_.getString("districtname");
                                String pincode_ = dataObject_.getString("pincode");
                                // Each match needs a nested "state" object with a "slug"; a
                                // missing one stops the loop, keeping the rows already read.
                                String stateObject = dataObject_.getJSONObject("state").getString("slug");
                                PostOffice postOffice_ = new PostOffice();
                                String post_noPin = officeName_ + " - " + pincode_;
                                // The name reads like "Connaught Place - 110001" and the key like
                                // "delhi/New_Delhi/Connaught_Place", the same path shape
                                // PinDetailActivity builds for its post lookup key.
                                String post_District = (stateObject + "/" + districtName_ + "/" + officeName_).replace(" ", "_");
                                postOffice_.name = post_noPin;
                                postOffice_.key = post_District;
                                rows.add(postOffice_);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.i("TAG", "" + e.getLocalizedMessage());
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The animation is hidden whatever the outcome, including after a failed fetch.
            loadingView.setVisibility(View.GONE);

            results.addAll(rows);
            if (results.size() > INITIAL_VALUE) {
                // A new adapter is bound on each search that finds rows, rather than reusing one.
                resultAdapter = new PostOfficeAdapter(PinSearchActivity.this, results);
                resultList.setAdapter(resultAdapter);
                resultAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(PinSearchActivity.this, "No data found in our database!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
