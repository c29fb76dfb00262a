/*
 * Handles two clicks by kind: kind 0 opens MobileNumberActivity from MainActivity, and any other
 * kind looks up the typed country's ISD code for ISDActivity. The lookup reads isdcodes.json from
 * the app assets and parses it with Gson into IsdCode, storing its codes list on the activity.
 * Each match is shown in a bottom sheet whose card click goes to IsdGeocodeClickListener. The
 * stored target is cast per branch, so the kind must match the activity given.
 */
package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.IsdGeocodeClickListener;
import app.model.IsdCode;
import utils.ClickCounter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.MainActivity;
import com.bravalia.army.caller_id_number_location.codes.ISDActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class MainMobileIsdListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainMobileIsdListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // launchCount alternates the path. Even values show the progress dialog and post
                // MobileNavigationRunnable with 0 after 1000 ms; odd values start
                // MobileNumberActivity directly.
                if (activity.launchCount % 2 == 0) {
                    activity.progressDialog.show();
                    new Handler().postDelayed(new MobileNavigationRunnable(activity, 0), 1000L);
                } else {
                    activity.startActivity(new Intent(activity, MobileNumberActivity.class));
                }
                // Incrementing before saving means the next click takes the other path.
                ClickCounter.save(activity, ++activity.launchCount);
                break;
            }
            default: {
                ISDActivity activity = (ISDActivity) target;
                String message;
                // Empty input is rejected before any asset is read.
                if (activity.autoCompleteTextView.getText().toString().equals("")) {
                    message = "Please Enter Country Name!";
                } else {
                    String json = null;
                    // The file is read only when a country was picked. Text without a pick falls
                    // through to the "valid Country Name" toast.
                    if (activity.selectedCountry != null) {
                        try {
                            InputStream stream = activity.getAssets().open("isdcodes.json");
                            // The whole asset goes into one buffer sized by available() and is
                            // decoded as UTF-8.
                            byte[] buffer = new byte[stream.available()];
                            stream.read(buffer);
                            stream.close();
                            json = new String(buffer, StandardCharsets.UTF_8);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The list is parsed again on every click and replaces activity.isdCodes.
                        activity.isdCodes = new Gson().fromJson(json, IsdCode.class).codes;
                        for (int i = 0; i < activity.isdCodes.size(); i++) {
                            // Names match case-insensitively after trimming, and the loop keeps
                            // going after a hit.
                            if (activity.isdCodes.get(i).name.trim().equalsIgnoreCase(activity.selectedCountry.trim())) {
                                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
                                dialog.setContentView(R.layout.dialog_codes);
                                // The shared dialog_codes layout has its two label texts replaced
                                // with country wording here.
                                TextView nameLabel = (TextView) dialog.findViewById(R.id.tv_demo);
                                TextView codeLabel = (TextView) dialog.findViewById(R.id.tv_demo1);
                                Objects.requireNonNull(nameLabel);
                                nameLabel.setText("Country Name  :");
                                Objects.requireNonNull(codeLabel);
                                codeLabel.setText("Country Code  :");
                                TextView nameView = (TextView) dialog.findViewById(R.id.tv_Name);
                                Objects.requireNonNull(nameView);
                                nameView.setSelected(true);
                                nameView.setHorizontallyScrolling(true);
                                nameView.requestLayout();
                                TextView codeView = (TextView) dialog.findViewById(R.id.tv_Code);
                                CardView card = (CardView) dialog.findViewById(R.id.cv_view);
                                nameView.setText(activity.isdCodes.get(i).name);
                                Objects.requireNonNull(codeView);
                                codeView.setText(activity.isdCodes.get(i).code);
                                Objects.requireNonNull(card);
                                card.setOnClickListener(new IsdGeocodeClickListener(activity, dialog));
                                dialog.show();
                            }
                        }
                        // Once a country was picked the method returns whether or not a name
                        // matched, so neither case shows a toast.
                        return;
                    }
                    message = "Please Enter valid Country Name!";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
