/*
 * Lists the districts of one state. The launching intent supplies a base address in key and a
 * header title in name. A background GetPHP task fetches key plus ?data=1 as JSON, and each
 * district becomes a ListItem whose key joins the state slug and the district name. Rows are
 * collected on the worker thread, then copied on the main thread into dataList, the list the
 * adapter already holds, and the adapter is notified. A banner ad with one fallback id and an
 * interstitial are requested alongside. With no connection, no fetch starts and a toast is shown.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.StartPermissionClickListener;
import app.ads.DistrictInterstitialLoader;
import app.ads.DistrictItemClickListener;

import androidx.appcompat.app.AppCompatActivity;

import utils.ClickCounter;
import utils.NetworkChecker;
import utils.RemoteConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.ListItemAdapter;

import data.JsonFetcher;
import data.ListItem;

import ads.AdRequestFactory;

public class DistrictActivity extends AppCompatActivity {

    public int clickCount;

    public ListView listView;
    public ProgressDialog progressDialog;
    public Intent intent;
    public InterstitialAd interstitialAd;
    public ListItemAdapter adapter;
    /**
     * key is the base address that the fetch appends ?data=1 to; title is only shown in the
     * header.
     */
    public String key, title;
    public ArrayList<ListItem> dataList;
    public TextView tv_Title;
    /**
     * Stays null when there was no connection at creation, and onDestroy relies on that.
     */
    public GetPHP task;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_search);

        // Retrieve the style ID
        clickCount = ClickCounter.getCount(this);

        String id1 = RemoteConfig.getString(DistrictActivity.this, "third_a_banner");
        loadBannerAd(id1);


        String id = RemoteConfig.getString(this, "third_a_interstitial");
        InterstitialAd.load(this, id, AdRequestFactory.create(), new DistrictInterstitialLoader(this, id));


        progressDialog = new ProgressDialog(DistrictActivity.this);
        progressDialog.setMessage("Show Ads...");

        tv_Title = (TextView) findViewById(R.id.tv_Title);

        findViewById(R.id.imgBack).setOnClickListener(new StartPermissionClickListener(this, 1));

        // This screen only lists results, so the search bar that comes with the layout is hidden.
        findViewById(R.id.rel_searchview).setVisibility(View.GONE);

        Bundle intent_two = getIntent().getExtras();
        intent_two.getInt("id");
        // getExtras is used without a null check, so this screen must be started with extras that
        // carry key and name.
        key = intent_two.getString("key");
        title = intent_two.getString("name");

        // Keeps the title on one line; selecting the view lets a marquee-ellipsized title scroll
        // instead of being cut off.
        tv_Title.setHorizontallyScrolling(true);
        tv_Title.setSelected(true);
        tv_Title.requestLayout();

        dataList = new ArrayList<>();
        tv_Title.setText(title);

        // The adapter holds this same list. GetPHP fills it on the main thread and then notifies
        // the adapter, so the list must not be replaced.
        adapter = new ListItemAdapter(this, dataList);

        listView = (ListView) findViewById(R.id.listViewSearch);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new DistrictItemClickListener(this));

        final Context context = getApplicationContext();
        // Connectivity is checked only once, here; without a connection the list stays empty and
        // task stays null.
        if (NetworkChecker.isConnected(context)) {
            task = new DistrictActivity.GetPHP();
            task.execute();
        } else {
            Toast.makeText(this, " No Internet Connection!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Creates an AdView of SMART_BANNER size, attaches it to adView1 and requests an ad. A failure
     * under the current third_a_banner id calls this method again with the third_banner id, which
     * creates and attaches a new view.
     */
    public void loadBannerAd(String adUnitId) {
        FrameLayout adContainerView = findViewById(R.id.adView1);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adUnitId.matches(RemoteConfig.getString(DistrictActivity.this, "third_a_banner"))) {
                    // Load the fallback ad
                    loadBannerAd(RemoteConfig.getString(DistrictActivity.this, "third_banner"));
                }
            }
        });
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
            // After cancel, AsyncTask runs onCancelled instead of onPostExecute, so dataList and
            // the adapter are not touched once the screen is gone.
            task.cancel(true);
            // execute runs onPreExecute right away on the calling thread, so the task's dialog
            // exists whenever task is non-null.
            task.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    public class GetPHP extends AsyncTask<Void, Void, Void> {
        /**
         * The task's own loading dialog, separate from the activity's "Show Ads..."
         * progressDialog.
         */
        public ProgressDialog progressDialog;
        /** Rows read on the worker thread; onPostExecute hands them to dataList. */
        public final ArrayList<ListItem> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DistrictActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching District Details...");
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... arg0) {
            // Fetch the JSON data
            String JSON = key + "?data=1";
            // For a key K the request address is K?data=1. A null result or an empty object leaves
            // rows empty, and onPostExecute then reports this with a toast.
            JSONObject jsonObject = JsonFetcher.fetch(JSON);
            if (jsonObject != null) {
                try {
                    if (jsonObject.length() > 0) {
                        // Getting JSON Array node
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // The state slug is read once, before the loop, and becomes the prefix of
                        // every district key.
                        JSONObject jsonObject_two = jsonObject.getJSONObject("state");
                        String key_ = jsonObject_two.getString("slug");
                        int lenArray = jsonArray.length();
                        if (lenArray > 0) {
                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                                String name = jsonArray.getJSONObject(jIndex).getString("districtname");
                                ListItem d = new ListItem();
                                d.name = name;
                                // The space replacement covers the whole key, slug included: slug
                                // ab and district New Town give ab/New_Town.
                                d.key = (key_ + "/" + name).replace(" ", "_");
                                rows.add(d);

                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop but keeps the rows already added, so a partial
                    // list can still be shown.
                    Log.i("TAG", "" + e.getLocalizedMessage());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            progressDialog.dismiss();
            // dataList starts empty and is filled only here, so the size check below reflects this
            // fetch alone.
            dataList.addAll(rows);

            // Check if there is any data to display and update the list view accordingly
            if (dataList.size() > 0) {
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(DistrictActivity.this, "No data found in our database!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
