/*
 * Opens the Google Maps website in a WebView with JavaScript, DOM storage, database storage and
 * geolocation turned on. Every page load hides the WebView behind a non-cancelable progress dialog
 * and reveals it when the page finishes. Pages whose URL contains maps.app.goo.gl are sent to the
 * Maps app instead of staying in the WebView.
 */
package com.bravalia.army.caller_id_number_location.navigation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.actions.FindAddressCodesPinListener;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.army.caller_id_number_location.R;

public class GPSNavigationActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public WebView webView;
    public static final int defaultIndex = 0;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_p_s_navigation);

        TextView Title = findViewById(R.id.tv_Title);
        Title.setText("GPS Navigation");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new FindAddressCodesPinListener(GPSNavigationActivity.this, 2));

        progressDialog = new ProgressDialog(GPSNavigationActivity.this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Map is Loading...");
        progressDialog.setCancelable(false);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("WrongConstant")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hand Google Maps app links over to the Maps app
                if (url.contains("maps.app.goo.gl")) {
                    view.goBack();

                    Uri u = Uri.parse(Uri.decode(url.replace("intent://maps.app.goo.gl/?link=", "")));

                    Intent intent = new Intent(Intent.ACTION_VIEW, u);

                    // Setting the package restricts the view intent to the Google Maps app rather
                    // than any handler of the link.
                    intent.setPackage("com.google.android.apps.maps");

                    startActivity(intent);
                }

                // Runs for each finished page, including the handed-off one, so the dialog shown
                // in onPageStarted is dismissed here.
                view.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The WebView is hidden while loading and the dialog can't be cancelled, so the
                // user waits for the page.
                view.setVisibility(View.GONE);
                progressDialog.show();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Allows geolocation only to the Google Maps origin this screen loads, without
                // retaining the grant, so later requests ask again; any other site is refused.
                Uri requester = Uri.parse(origin);
                callback.invoke(origin, "https".equals(requester.getScheme()) && "www.google.com".equals(requester.getHost()), false);
            }
        });
        // Google Maps needs JavaScript, and geolocation also relies on the prompt handler set
        // above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // Loaded after all settings and clients are in place, so the first page already uses them.
        webView.loadUrl("https://www.google.com/maps");
    }
}
