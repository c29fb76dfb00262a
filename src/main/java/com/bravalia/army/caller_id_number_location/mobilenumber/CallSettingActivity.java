/*
 * Shows the call settings screen: two switches for outgoing and incoming calls, backed by a
 * private preferences file, and a native ad. The switches start from the saved values, and
 * separate listener objects, given this activity, react to their changes. The ad loads first with
 * the primary unit id from remote config, and falls back once to a second id if that load fails.
 */
package com.bravalia.army.caller_id_number_location.mobilenumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ads.ActivityClickListener;

import app.ui.InCallToggleListener;
import app.ui.NativeAdLoadedListener;
import app.ui.OutCallToggleListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.bravalia.army.caller_id_number_location.R;

import androidx.appcompat.app.AppCompatActivity;

import utils.RemoteConfig;

public class CallSettingActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = Context.MODE_PRIVATE;
    public SwitchCompat outgoingSwitch,incomingSwitch;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences callPrefs;

    //google ads

//----------------------------------native-----------------------------------
    public final void loadNativeAd(final String adUnitId) {
        // The ad is rendered into this frame by NativeAdLoadedListener.
        FrameLayout frameLayout =
                findViewById(R.id.google_native_lay1);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new NativeAdLoadedListener(this, frameLayout))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                       // The fallback runs only when the failed id matches the primary id. A
                       // failure of the fallback id therefore stops here, unless both config keys
                       // hold the same value.
                       if(adUnitId.matches(RemoteConfig.getString(
                               CallSettingActivity.this, "third_a_native"))){
                           loadNativeAd(RemoteConfig.getString(
                                   CallSettingActivity.this, "third_native"));
                       }
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_setting);

        loadNativeAd(RemoteConfig.getString(
                CallSettingActivity.this, "third_a_native"));

        TextView title = findViewById(R.id.tv_Title);
        title.setText("Call Settings");
        ImageView back = findViewById(R.id.imgBack);
        back.setOnClickListener(new ActivityClickListener(this,1));

        // Settings live in the private preferences file named call_setings, so any code that reads
        // them must use this exact name.
        callPrefs = getSharedPreferences("call_setings", DEFAULT_MODE);
        prefsEditor = callPrefs.edit();

        outgoingSwitch = findViewById(R.id.switchout);
        incomingSwitch = findViewById(R.id.switchincome);

        // Both switches default to off when nothing is saved.
        outgoingSwitch.setChecked(callPrefs.getBoolean("out_call_value",false));
        incomingSwitch.setChecked(callPrefs.getBoolean("in_call_value",false));


        // The listeners are attached after setChecked, so restoring the saved state does not fire
        // them.
        outgoingSwitch.setOnCheckedChangeListener(new OutCallToggleListener(this));

        incomingSwitch.setOnCheckedChangeListener(new InCallToggleListener(this));


    }

}
