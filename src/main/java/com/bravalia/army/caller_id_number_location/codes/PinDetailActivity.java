/*
 * Shows the post offices returned for one lookup key, either an office path or a PIN code, and
 * lets each field of a row open a related screen. onCreate reads the key, title and lookup type
 * from the launching intent, binds an empty list to the adapter and, when a network is available,
 * starts PostOfficeLookupTask. The task fetches and parses the JSON on a worker thread into its
 * own rows. onPostExecute then appends them to the shared list on the main thread and refreshes
 * the adapter. Taps on office names and PIN codes relaunch this same activity with a new key, so
 * these screens can chain.
 */
package com.bravalia.army.caller_id_number_location.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.bravalia.army.caller_id_number_location.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.actions.SearchOpenListener;

import adapters.PostOfficeDetailAdapter;

import utils.RemoteConfig;
import utils.NetworkChecker;

import data.JsonFetcher;
import data.PostOfficeDetail;

public class PinDetailActivity extends AppCompatActivity {

    /**
     * Zero, used both as the loop start and as the threshold for the empty-array and empty-list
     * checks.
     */
    public static final int INITIAL_VALUE = 0;
    public ArrayList<PostOfficeDetail> postOffices;
    public PostOfficeDetailAdapter adapter;
    /**
     * All three come from the launching intent's "key", "name" and "type" extras; searchType picks
     * the request shape in the task and is checked against "post" and "pin".
     */
    public String searchKey, displayName, searchType;
    public TextView titleView;
    public ListView listView;
    public Intent intent;
    /**
     * Held so onDestroy can cancel a lookup still in flight; it stays null when onCreate found no
     * network.
     */
    public PostOfficeLookupTask task;


    @Override
    public void onBackPressed() {
        // The dispatcher's fallback finishes the activity.
        getOnBackPressedDispatcher().onBackPressed();

    }

    /**
     * Handles taps on the text views inside a result row, switching on the tapped view's id. The
     * view's parent is taken as the row, and its list position indexes postOffices, so the row
     * order must match the list the adapter was given.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClickText(View view) {
        View parentRow = (View) view.getParent();
        int pos = listView.getPositionForView(parentRow);
        switch (view.getId()) {
            case R.id.textViewDistrict:
                intent = new Intent(PinDetailActivity.this, PostPlaceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key", postOffices.get(pos).districtLinkName);
                bundle.putString("name", postOffices.get(pos).districtName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.textViewName:
                Log.v("test", postOffices.get(pos).postLinkName);
                Log.v("test", searchKey);
                // Tapping the office of the current lookup would reopen the same screen, so a new
                // one starts only when the row's link path differs from searchKey.
                if (!searchKey.equals(postOffices.get(pos).postLinkName)) {
                    intent = new Intent(PinDetailActivity.this, PinDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key", postOffices.get(pos).postLinkName);
                    bundle1.putString("name", postOffices.get(pos).officeName);
                    bundle1.putString("type", "post");
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                break;
            case R.id.textViewState:
                intent = new Intent(PinDetailActivity.this, DistrictActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("key", postOffices.get(pos).stateLinkName);
                bundle2.putString("name", postOffices.get(pos).stateName);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.textViewPincode:
                Log.v("test", postOffices.get(pos).pincode);
                // Same guard for PIN codes: on a pin lookup for 560001, a row whose pincode is
                // 560001 opens nothing, while a row from a post lookup opens a pin lookup for its
                // code.
                if (!searchKey.equals(postOffices.get(pos).pincode)) {
                    intent = new Intent(PinDetailActivity.this, PinDetailActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("key", postOffices.get(pos).pincode);
                    bundle3.putString("name", postOffices.get(pos).pincode);
                    bundle3.putString("type", "pin");
                    intent.putExtras(bundle3);
                    startActivity(intent);
                }
                break;
            case R.id.telephone:
                  // ACTION_DIAL only fills the dialer with the number; the user still places the
                  // call.
                  String number = postOffices.get(pos).telephone;
                try {
                    if (number != null) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + number));
                        startActivity(callIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Get Number", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // No app on the device takes ACTION_DIAL.
                    Toast.makeText(getApplicationContext(), "Can't find dialer app in your device", Toast.LENGTH_LONG).show();
                }


                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_search);
        // The banner is requested before the list is built and does not wait for the lookup.
        loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));
        titleView = findViewById(R.id.tv_Title);
        ImageView imgBack = findViewById(R.id.imgBack);

        imgBack.setOnClickListener(new SearchOpenListener(this, 1));

        RelativeLayout searchview = findViewById(R.id.rel_searchview);
        // The search row of the shared layout is hidden, since this screen shows a fixed lookup.
        searchview.setVisibility(View.GONE);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        searchKey = bundle.getString("key");
        displayName = bundle.getString("name");
        searchType = bundle.getString("type");
        titleView.setHorizontallyScrolling(true);
        titleView.setSelected(true);
        titleView.requestLayout();
        titleView.setText(displayName);



        // The adapter keeps this same list instance, and the task appends to it in place on the
        // main thread. Replacing the list would detach it from the adapter.
        postOffices = new ArrayList<>();
        adapter = new PostOfficeDetailAdapter(PinDetailActivity.this, postOffices);
        listView = findViewById(R.id.listViewSearch);
        listView.setAdapter(adapter);

        // Without a connection no task is created, the list stays empty and task stays null.
        if (NetworkChecker.isConnected(getApplicationContext())) {
            task = new PostOfficeLookupTask();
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
    public void onDestroy() {
        // A lookup still running is cancelled and its dialog closed with the screen.
        if (task != null) {
            task.cancel(true);
            task.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Adds a new AdView to the adView1 frame and requests an ad for the given unit. If the primary
     * unit from the "third_a_banner" config fails, it calls itself with the "third_banner" unit; a
     * failure of that unit stops there unless both config values match, since the check compares
     * against the primary id each time.
     */
    public void loadBannerAd(final String adUnitId) {

        final FrameLayout frameLayout = findViewById(R.id.adView1);
        AdView adView = new AdView(PinDetailActivity.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adUnitId.matches(RemoteConfig.getString(PinDetailActivity.this, "third_a_banner"))) {
                    loadBannerAd(RemoteConfig.getString(PinDetailActivity.this, "third_banner"));
                }
            }
        });

        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Inner class, so it reads searchKey and searchType from the activity. Its progressDialog is
     * created in onPreExecute and closed either in onPostExecute or by onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    public class PostOfficeLookupTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;
        /** Offices read on the worker thread; onPostExecute hands them to postOffices. */
        public final ArrayList<PostOfficeDetail> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PinDetailActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching Post Office Details...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... TVoids) {
            String request;
            // a post lookup key is already a full path, a pin needs the "pincode/" prefix
            if (searchType.equals("post")) {
                request = searchKey + "?data=1";
            } else {
                request = "pincode/" + searchKey + "?data=1";
            }
            JSONObject jsonObject = JsonFetcher.fetch(request);

            if (jsonObject != null) {
                try {
                    if (jsonObject.length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        String stateSlug = "", stateName = "";

                        // Only post lookups read a top-level "state" object. Pin lookups take
                        // the state of each office.
                        if (searchType.equals("post")) {
                            // A missing "state" object throws here, before any row is read, so the
                            // whole post lookup yields no rows.
                            JSONObject stateObject = jsonObject.getJSONObject("state");
                            stateSlug = stateObject.getString("slug");
                            stateName = stateObject.getString("name");
                        }

                        int length = jsonArray.length();
                        if (length > INITIAL_VALUE) {
                            for (int i = INITIAL_VALUE; i < length; i++) {
                                PostOfficeDetail detail = new PostOfficeDetail();
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                String postOfficeName = dataObject.getString("officename");
                                String pincode = dataObject.getString("pincode");
                                String districtName = dataObject.getString("districtname");
                                String districtSlug = "";
                                if (searchType.equals("pin")) {
                                    @SuppressLint("SuspiciousIndentation") JSONObject districtObject = dataObject.getJSONObject("state");
                                    districtSlug = districtObject.getString("slug");
                                    String districtName_ = districtObject.getString("name");
                                    // For pin lookups the state comes from each office's own
                                    // "state" object, so each row carries its own state. A type
                                    // that is neither "post" nor "pin" leaves stateSlug and
                                    // stateName empty.
                                    stateSlug = districtSlug;
                                    stateName = districtName_;

                                }
                                String officeType = dataObject.getString("officetype");
                                String deliveryStatus = dataObject.getString("deliverystatus");
                                String divisionName = dataObject.getString("divisionname");
                                String regionName = dataObject.getString("regionname");
                                String circleName = dataObject.getString("circlename");

                                String taluk = "";
                                String telephone = "";
                                String relatedSubOffice = "";
                                String relatedHeadOffice = "";

                                try {
                                    taluk = dataObject.getString("taluk");
                                    telephone = dataObject.getString("telephone");
                                    relatedSubOffice = dataObject.getString("related_suboffice");
                                    relatedHeadOffice = dataObject.getString("related_headoffice");
                                } catch (JSONException e) {
                                    // an office missing any of these fields ends the whole lookup
                                    Log.i("TAG", "" + e.getLocalizedMessage());
                                    // Rows already added stay in rows, so onPostExecute still
                                    // shows the offices read before the one that failed.
                                    return null;
                                }

                                detail.officeName = postOfficeName;
                                detail.pincode = pincode;
                                detail.districtName = districtName;
                                detail.stateName = stateName;
                                detail.officeType = officeType;
                                detail.deliveryStatus = deliveryStatus;
                                detail.divisionName = divisionName;
                                detail.regionName = regionName;
                                detail.circleName = circleName;
                                detail.taluk = taluk;
                                detail.telephone = telephone;
                                detail.relatedSubOffice = relatedSubOffice;
                                detail.relatedHeadOffice = relatedHeadOffice;

                                @SuppressLint("DefaultLocale") String stateLinkName = (stateSlug + "/" + postOfficeName).replace(" ", "_");
                                // The paths join the state slug, district and office name with "/"
                                // and turn spaces into underscores: slug "delhi", district "New
                                // Delhi" and office "Connaught Place" give postLinkName
                                // "delhi/New_Delhi/Connaught_Place" and districtLinkName
                                // "delhi/New_Delhi", while stateLinkName is the bare slug.
                                String districtLinkName = (stateSlug + "/" + districtName + "/" + postOfficeName).replace(" ", "_");
                                String districtLinkSlug = (stateSlug + "/" + districtName).replace(" ", "_");
                                // postLinkName has the form a post lookup sends as its request
                                // path, which is how onClickText chains office screens.
                                detail.postLinkName = districtLinkName;
                                detail.districtLinkName = districtLinkSlug;
                                detail.stateLinkName = stateSlug;
                                rows.add(detail);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Any required field missing outside the inner try ends the loop the same way,
                    // keeping the rows parsed before it.
                    Log.i("TAG", "" + e.getLocalizedMessage());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // AsyncTask skips this method after a cancel, so a screen closed mid-lookup never
            // touches the list or shows a toast.
            progressDialog.dismiss();
            postOffices.addAll(rows);
            // The list is only filled here from the rows read in doInBackground, so an empty list
            // means a network, parse or lookup miss.
            if (postOffices.size() > INITIAL_VALUE) {
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(PinDetailActivity.this, "No data found in our database!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
