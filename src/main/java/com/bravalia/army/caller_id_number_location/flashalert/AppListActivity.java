/*
 * Lists the launchable apps installed on the device, except this one, so the user can select some
 * of them. onCreate restores the chosen package names from the JSON string stored under
 * other_apps, shows their count, and starts LoadInstalledAppsTask. That task gathers and sorts the
 * apps off the UI thread and hands them, with selectedApps and listener, to an AppListAdapter.
 * onPause writes selectedApps back to the same preference as JSON, so the choices persist between
 * visits.
 */
package com.bravalia.army.caller_id_number_location.flashalert;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.AppBackClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.army.caller_id_number_location.R;

import model.InstalledApp;

import utils.AppPrefs;
import utils.RemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListActivity extends AppCompatActivity {
   	
	
	 public static final int ZERO_INDEX = 0;


	 public Context context;


	public PackageManager packageManager;

	public ProgressDialog progressDialog;


	/**
	 * Package names of the chosen apps. The same list object goes to the adapter and is saved in
	 * onPause.
	 */
	public List<String> selectedApps;

	public RecyclerView recyclerView;
	public AppPrefs prefs;

	public TextView countText;

    /**
     * Filled on the worker thread by the task and handed to the adapter only after that.
     */
    public ArrayList<InstalledApp> installedApps=new ArrayList<InstalledApp>();


	public AppListViewHolder.AppListListener listener = new SelectionListener(this);

	/** The rows' listener; the row click shows the selected count in its activity's countText. */
	public static class SelectionListener implements AppListViewHolder.AppListListener {
		public final AppListActivity activity;

		public SelectionListener(AppListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckBoxSelected(int position, boolean isSelected) {
		}
	}

	@Override
	public void onBackPressed() {
		getOnBackPressedDispatcher().onBackPressed();
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list);
		loadBannerAd(RemoteConfig.getString(this, "third_a_banner"));
		TextView screenTitle = (TextView) findViewById(R.id.tv_Title);
		screenTitle.setText("Apps");

		ImageView backButton = (ImageView) findViewById(R.id.imgBack);
		backButton.setOnClickListener(new AppBackClickListener(this,3));

		context = this;

		packageManager = getPackageManager();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");

		prefs = AppPrefs.getInstance(this);
		countText = (TextView) findViewById(R.id.toolbar_selected);

		new ArrayList<InstalledApp>();
		selectedApps = new ArrayList<>();

			// Restore the previously selected package names stored as JSON
			Gson gson = new Gson();
			String savedApps = prefs.preferences.getString("other_apps", null);
			// A missing key becomes "", for which Gson returns null. For example, a stored
			// ["a","b"] gives a list of two and a count of 2.
			selectedApps = gson.fromJson(savedApps == null ? "" : savedApps, new TypeToken<List<String>>() {}.getType());

			// The count is shown before the null check below, which is why the null test is inline
			// here.
			countText.setText(selectedApps==null?"0":(""+selectedApps.size()));

			if (selectedApps == null) selectedApps = new ArrayList<>();


		recyclerView = (RecyclerView) findViewById(R.id.recycler_view_apps);
		// Apps load once per onCreate and are not reloaded on resume.
		new LoadInstalledAppsTask().execute();

	}


	/**
	 * We will save the selected applications to preferences
	 */
	@Override
	protected void onPause() {
		// Whatever selectedApps holds at pause time overwrites the stored list. apply writes it in
		// the background.
		String json = new Gson().toJson(selectedApps);
		prefs.preferences.edit().putString("other_apps", json).apply();
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("StaticFieldLeak")
	private class LoadInstalledAppsTask extends AsyncTask
	{
		
		@SuppressLint("WrongConstant")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}      	 
			  
		@Override
		protected Object doInBackground( Object[] params) {
			// Matches activities for MAIN with LAUNCHER, the entries a home screen shows. An app
			// with several such activities yields one row per activity.
			Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            //Load all Apps in the list:
            List<ResolveInfo> launchables = packageManager.queryIntentActivities(main, 0);
            // Sorting by label happens before filtering, so the rows come out in display-name
            // order.
            Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(packageManager));
            for(ResolveInfo app:launchables){
            	// This app's own package is left out.
            	if(!app.activityInfo.applicationInfo.packageName.equals(context.getPackageName())){
                	// Labels and icons are loaded here on the worker thread, so the UI thread only
                	// binds them.
                	InstalledApp installedApp=new InstalledApp(app.loadLabel(packageManager).toString(), app.activityInfo.applicationInfo.packageName, app.loadIcon(packageManager));
                	installedApps.add(installedApp);
                }
            	
            }
			return null;
		}


		@Override
		protected void onPostExecute( Object result) {
			progressDialog.dismiss();			
			//Asign the list to the adapter List.
			AppListAdapter adapter=new AppListAdapter(context,installedApps,selectedApps,listener);
			recyclerView.setAdapter(adapter);
			recyclerView.setHasFixedSize(true);
			final LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
			llm.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(llm);
			
			super.onPostExecute(result);
		}     	  
		    
		    
	}
	
	/**
	 * Makes the adView1 frame visible, adds a smart banner with the given unit id and requests an
	 * ad. When loading fails for an id that matches the third_a_banner remote value as a regular
	 * expression, the method runs again with third_banner, placing a second AdView in the same
	 * frame.
	 */
	void loadBannerAd(String BannerId){


		final FrameLayout flbanner= (FrameLayout) findViewById(R.id.adView1);
		flbanner.setVisibility(View.VISIBLE);
		final AdView mAdView = new AdView(AppListActivity.this);
		mAdView.setAdSize(AdSize.SMART_BANNER);

		mAdView.setAdUnitId(BannerId);


		final String unit_Id = BannerId;
		mAdView.setAdListener(new AdListener(){

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);

				if (unit_Id.matches(RemoteConfig.getString(AppListActivity.this, "third_a_banner"))){
					loadBannerAd(RemoteConfig.getString(AppListActivity.this, "third_banner"));

				}
			}
		});


		flbanner.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
}
