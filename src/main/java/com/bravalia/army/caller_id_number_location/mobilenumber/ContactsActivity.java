/*
 * Lists the phone's contacts with a search filter and a banner ad. On Android M and later it asks
 * for READ_CONTACTS, and loadContacts runs only once the permission is granted; earlier versions
 * load at once. loadContacts opens a phone-number cursor sorted by name, and LoadContactsTask
 * reads it on a background thread into contactList and closes it. It then builds the
 * ContactAdapter, which the search watcher filters in place. Back closes the search bar before
 * leaving the screen.
 */
package com.bravalia.army.caller_id_number_location.mobilenumber;

import app.ui.ContactAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import app.actions.MainTrafficContactsClearListener;
import app.actions.MainTrafficContactsParkingListener;
import app.actions.SearchOpenListener;

import model.Contact;

import utils.RemoteConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ContactsActivity extends AppCompatActivity

{

    public static final int DEFAULT_MODE = Context.MODE_PRIVATE;
    public RelativeLayout toolbar,toolbarSearch;
    public ImageView searchIcon;
    public ProgressDialog progressDialog;
    public ArrayList<Contact> contactList;
    public ContactAdapter contactsAdapter;
    public ListView contactsListView;
    public ContentResolver resolver;
    public Cursor contactsCursor;
    public EditText searchView;

    //google ads

    public void loadBannerAd( final String adUnitId) {
        // The banner is built in code and added to the adView1 frame. Each call adds another
        // AdView, so a fallback load puts a second view into the same container.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Falls back only when the failed id is the primary banner id, so the fallback id
                // is tried at most once per failure of the primary.
                if(adUnitId.matches(RemoteConfig.getString(
                        ContactsActivity.this, "third_a_banner"))){
                    loadBannerAd(RemoteConfig.getString(ContactsActivity.this,
                            "third_banner"));
                }

            }

        });
        FrameLayout adContainerView = findViewById(R.id.adView1);
        adContainerView.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    @Override
        public void onBackPressed() {
            // Back first closes an open search bar and clears the query. Only when search is
            // closed does it fall through to the back dispatcher.
            if(toolbarSearch.getVisibility()==View.VISIBLE){
                toolbarSearch.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                if (searchView != null) {
                    searchView.setText("");
                }
            }else{
                getOnBackPressedDispatcher().onBackPressed();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_contacts);

            loadBannerAd(RemoteConfig.getString(
                    ContactsActivity.this, "third_a_banner"));

            TextView title = findViewById(R.id.tv_Title);
            title.setText("Contacts");
            ImageView back = findViewById(R.id.imgBack);
            back.setOnClickListener(new MainTrafficContactsParkingListener(this,2));
            toolbar = findViewById(R.id.toolbar);
            toolbarSearch = findViewById(R.id.toolbarsearch);
            ImageView backs = findViewById(R.id.imgBacks);
            backs.setOnClickListener(new MainTrafficContactsClearListener(this,2));
            // The task shows this dialog before loading and dismisses it once the adapter is set.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Getting Your Contacts...");
            searchIcon = findViewById(R.id.imgSearch);
            searchIcon.setVisibility(View.VISIBLE);
            searchIcon.setOnClickListener(new SearchOpenListener(this,2));
            // Request code 786 must match the check in onRequestPermissionsResult. If the
            // permission is denied, loadContacts never runs, so searchView stays null;
            // onBackPressed checks for that.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // Contacts are loaded from the permission result
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 786);
            }else{
                loadContacts();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if(requestCode==786){
                // A cancelled request delivers an empty results array, so the length check comes
                // before reading index 0.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    loadContacts();
                }
            }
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
        public void onStop() {
            super.onStop();
        }

        public final void loadContacts(){
            // Each call starts with a new list, and the task fills it before handing it to the
            // adapter.
            contactList = new ArrayList<>();
            resolver = getContentResolver();
            contactsListView = findViewById(R.id.contacts_list);
            ContentResolver cr = getContentResolver();
            // Phone.CONTENT_URI gives one row per phone number, so a contact with two numbers
            // appears twice. A null projection returns every column, and the rows are ordered by
            // display name in ascending order. The query can return null, which the task checks
            // for.
            contactsCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    null,
                    null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            // The cursor is opened here on the main thread and handed to the task through a field.
            // Its rows are read in doInBackground, which then closes it.
            new LoadContactsTask().execute();
            searchView = findViewById(R.id.searchview);
            // Each call to loadContacts adds another watcher to the same field.
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rebuilds the shown list from all contacts whose name contains the query
                    String query = s.toString().toLowerCase(Locale.getDefault());
                    // Nothing to filter while the contacts are still loading.
                    if (contactsAdapter == null) {
                        return;
                    }
                    // contactsCopy is read as the source while contacts is rewritten. The two must
                    // be different list objects, or clear would empty the source too.
                    contactsAdapter.contacts.clear();
                    if (query.length() == 0) {
                        contactsAdapter.contacts.addAll(contactsAdapter.contactsCopy);
                    } else {
                        for (Contact contact : contactsAdapter.contactsCopy) {
                            if (contact.name.toLowerCase(Locale.getDefault()).contains(query)) {
                                contactsAdapter.contacts.add(contact);
                            }
                        }
                    }
                    // An empty query restores every entry from contactsCopy; otherwise only the
                    // matching entries remain before the list is redrawn.
                    contactsAdapter.notifyDataSetChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        @SuppressLint("StaticFieldLeak")
        public class LoadContactsTask extends AsyncTask<Void,Void,Void>{
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            public Void doInBackground(Void... voids) {
                // A null cursor means the query failed, and the list is left empty.
                if(contactsCursor!=null) {
                    try{
                        if(contactsCursor.getCount()==0){
                            // A Toast has to be shown on the main thread, so it is posted from the
                            // background thread.
                            runOnUiThread(() -> Toast.makeText(ContactsActivity.this,
                                    "Contact List Empty!", Toast.LENGTH_LONG).show());
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    while (contactsCursor.moveToNext()) {
                        @SuppressLint("Range") String contact_id = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        @SuppressLint("Range") String name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        @SuppressLint("Range") String number = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        @SuppressLint("Range") String type = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        @SuppressLint("Range") String thumb = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                        Bitmap bitmap = null;
                        if (thumb != null) {
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(resolver,Uri.parse(thumb));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        Contact contact = new Contact();
                        contact.name = name;
                        contact.number = number;
                        // contactList is filled on the background thread and read in
                        // onPostExecute. AsyncTask makes writes in doInBackground visible to
                        // onPostExecute.
                        contactList.add(contact);
                    }
                    // Every row is read, so the cursor is closed here; closing it on stop cut a
                    // load that was still running.
                    contactsCursor.close();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressDialog.dismiss();
                // The adapter exists only from this point on, so searches typed earlier return
                // early.
                contactsAdapter = new ContactAdapter(contactList, ContactsActivity.this);
                contactsListView.setAdapter(contactsAdapter);
            }
        }
    }
