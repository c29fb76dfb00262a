/*
 * Shows a paged list of post offices for one place, loading each page from a JSON endpoint as the
 * user scrolls to the end of the list. onCreate reads the endpoint and the place name from the
 * launching intent and binds postOffices to the ListView through PostOfficeAdapter. It then
 * installs a scroll listener that starts a LoadPostOfficesTask whenever the last row is visible,
 * no load is running and the last page has not been seen. The task builds the page URL and parses
 * the rows on a worker thread, advances currentPage, and then appends the rows and refreshes the
 * list on the UI thread. A banner ad is loaded into the adView1 frame, and a second ad unit is
 * tried if the first fails.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.bravalia.army.caller_id_number_location.R;

import app.actions.ViewMapPostPlaceListener;
import app.ads.PostPlaceItemClickListener;

import utils.NetworkChecker;
import utils.RemoteConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.PostOfficeAdapter;

import data.JsonFetcher;
import data.PostOffice;

public class PostPlaceActivity extends AppCompatActivity {
    private PostOfficeAdapter adapter;
    public ArrayList<PostOffice> postOffices;
    private TextView titleView;
    private ListView listView;

    /**
     * Set to "yes" once a response's current_page equals its last_page. From then on, reaching the
     * end of the list starts no more loads.
     */
    private String lastPageReached = "no";
    /**
     * True from onPreExecute until onPostExecute, so the repeated onScroll calls made while a page
     * is in flight start no second task.
     */
    private boolean loading = false;
    /**
     * Sent as the s query parameter only when it is non-empty.
     */
    private String searchQuery = "";
    /**
     * The 1-based page number for the next request. The task raises it by one after each parsed,
     * non-empty response.
     */
    private int currentPage = 1;

    public Intent launchIntent;
    private LoadPostOfficesTask task;
    private String baseUrl;
    private String placeName;

    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_search);

        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));

        titleView = (TextView) findViewById(R.id.tv_Title);

        ImageView backButton = (ImageView) findViewById(R.id.imgBack);
        backButton.setOnClickListener(new ViewMapPostPlaceListener(this,1));
        ((RelativeLayout) findViewById(R.id.rel_searchview)).setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        // The intent must carry these extras. key is the base URL used both for page requests and
        // for row keys, and name is the title text.
        baseUrl = extras.getString("key");
        placeName = extras.getString("name");


        titleView.setHorizontallyScrolling(true);
        titleView.setSelected(true);
        titleView.requestLayout();


        titleView.setText(placeName);

        // The adapter shares this same list object, so rows must be added to it, not replaced, for
        // notifyDataSetChanged to show them.
        postOffices = new ArrayList<>();

        // Initialize the adapter
        adapter = new PostOfficeAdapter(this, postOffices);

        listView = (ListView) findViewById(R.id.listViewSearch);

        // Assign adapter to ListView
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PostPlaceItemClickListener(this));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {

                // Fires when the last row is on screen: for example, rows 15 to 19 of 20 visible
                // gives 15 + 5 == 20. While the list is still empty, 0 + 0 == 0 also holds, which
                // is how the first page gets requested.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !PostPlaceActivity.this.loading && PostPlaceActivity.this.lastPageReached.equals("no")) {
                    if (NetworkChecker.isConnected(getApplicationContext())) {
                        // A new task is needed each time because an AsyncTask runs only once. The
                        // field keeps the latest task so onDestroy can cancel it.
                        task = new LoadPostOfficesTask();
                        task.execute();
                    } else {
                        // Offline, nothing loads and loading stays false, so this toast repeats on
                        // each further scroll at the bottom.
                        Toast.makeText(PostPlaceActivity.this, " No Internet Connection!", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A page still loading is cancelled and its dialog closed with the screen.
        if (task != null) {
            task.cancel(true);
            task.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches one page of post offices and advances currentPage. Its rows are added to postOffices
     * and the list refreshed on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadPostOfficesTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;
        /** Rows read on the worker thread; onPostExecute hands them to postOffices. */
        private final ArrayList<PostOffice> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before doInBackground starts, which closes the window in which
            // onScroll could launch a second task.
            loading = true;
            // Initialize the progress dialog
            progressDialog = new ProgressDialog(PostPlaceActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching Post Offices...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {


            String url = "";
            Log.v("test", searchQuery);
            if (!searchQuery.equals("")) {
                // For example, page 3 with query q gives baseUrl + "?data=1&page=3&s=q".
                url = baseUrl + "?data=1&page=" + currentPage + "&s=" + searchQuery;
            } else {
                url = baseUrl + "?data=1&page=" + currentPage;
            }
            // A null result or an empty object leaves rows empty and currentPage unchanged, so the
            // next scroll to the bottom retries the same page.
            JSONObject resultJson = JsonFetcher.fetch(url);


            if (resultJson != null) {
                try {
                    if (resultJson.length() > 0) {

                        JSONObject dataObject = resultJson.getJSONObject("data");

                        JSONArray results = dataObject.getJSONArray("data");

                        Log.v("test", dataObject.getString("current_page"));
                        Log.v("test", dataObject.getString("last_page"));
                        Log.v("test", lastPageReached);
                        // The two values are compared as strings. For example, current_page 4 and
                        // last_page 4 mark the end, and the rows of that final page are still read
                        // below.
                        if (dataObject.getString("current_page").equals(dataObject.getString("last_page"))) {
                            lastPageReached = "yes";
                        }

                        int resultCount = results.length();
                        if (resultCount > 0) {
                            for (int i = 0; i < resultCount; i++) {
                                JSONObject resultObject = results.getJSONObject(i);
                                String officeName = resultObject.getString("officename");
                                String pinCode = resultObject.getString("pincode");
                                PostOffice newPostOffice = new PostOffice();
                                // For example, office "Main Road" with pin "123456" gives the name
                                // "Main Road - 123456" and the key baseUrl + "/Main_Road". The
                                // replace acts on the whole key, so any spaces in baseUrl become
                                // underscores too.
                                newPostOffice.name = officeName + " - " + pinCode;
                                newPostOffice.key = baseUrl + "/" + officeName;
                                newPostOffice.key = newPostOffice.key.replace(" ", "_");
                                rows.add(newPostOffice);
                            }
                        }

                        // Reached only if every row parsed. A JSONException above skips it, so the
                        // page is asked for again, yet rows parsed before the exception are still
                        // appended and lastPageReached may already be "yes".
                        currentPage = currentPage + 1;
                    }
                } catch (JSONException e) {
                    Log.i("TAG", "" + e.getLocalizedMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Dismiss the progress dialog when data loading is complete
            progressDialog.dismiss();
            // postOffices is changed only here, on the UI thread that the adapter reads it from.
            postOffices.addAll(rows);
            // Whatever this page gave, the next time the last row shows starts another load.
            loading = false;

            // The toast shows only while the whole list is still empty, that is, when the first
            // page gives no rows. A later empty page shows nothing.
            if (postOffices.size() > 0) {
                adapter.notifyDataSetChanged(); // Notify adapter that data has changed
            } else {
                Toast.makeText(PostPlaceActivity.this, "No Data Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Adds a new smart banner with the given unit id to the adView1 frame and requests an ad. If
     * loading fails and the id matches the third_a_banner remote value (matches treats that value
     * as a regular expression), the method calls itself with third_banner, adding a second AdView
     * to the same frame. A failure of that second unit stops there unless its id also matches.
     */
    void loadBannerAd(String BannerId) {


        final FrameLayout flbanner = (FrameLayout) findViewById(R.id.adView1);

        final AdView mAdView = new AdView(PostPlaceActivity.this);
        mAdView.setAdSize(AdSize.SMART_BANNER);

        mAdView.setAdUnitId(BannerId);


        final String unit_Id = BannerId;
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                if (unit_Id.matches(RemoteConfig.getString(PostPlaceActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(PostPlaceActivity.this, "third_banner"));

                }
            }
        });


        flbanner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


}
