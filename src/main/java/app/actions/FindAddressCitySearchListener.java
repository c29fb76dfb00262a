/*
 * Shared click handler for three screens, picked by kind. Kind 0 sends FindAddressActivity back.
 * Kind 1 looks up the typed city among STDActivity's countryItems and shows its code in a bottom
 * sheet. Any other kind validates the SearchUserActivity number and starts a delayed search. The
 * constructor takes an AppCompatActivity but keeps it as Object and each branch casts it, so a
 * kind that does not match the activity type throws ClassCastException on click.
 */
package app.actions;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.GeocodeClickListener;
import app.ui.SearchUserSetupRunnable;
import utils.NetworkChecker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravalia.army.caller_id_number_location.R;
import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;
import com.bravalia.army.caller_id_number_location.codes.STDActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;

import java.util.Objects;

public final class FindAddressCitySearchListener implements View.OnClickListener {

    /**
     * Branch selector fixed at construction; every value other than 0 and 1 reaches the
     * SearchUserActivity branch.
     */
    public final int kind;
    public final Object target;

    public FindAddressCitySearchListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FindAddressActivity activity = (FindAddressActivity) target;
                activity.onBackPressed();
                break;
            }
            case 1: {
                STDActivity activity = (STDActivity) target;
                String message;
                // A picked city and non-empty search text are both required; without either, the
                // "Please Enter City Name!" toast is shown and no lookup runs.
                if (activity.selectedCity != null && !activity.searchField.getText().toString().equals("")) {
                    boolean found = false;
                    // Names match case-insensitively after trimming both sides, so " Delhi"
                    // matches "delhi". The loop does not stop at a match, so each matching entry
                    // opens its own sheet.
                    for (int i = 0; i < activity.countryItems.size(); i++) {
                        if (activity.countryItems.get(i).name.trim().equalsIgnoreCase(activity.selectedCity.trim())) {
                            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
                            dialog.setContentView(R.layout.dialog_codes);
                            TextView nameView = (TextView) dialog.findViewById(R.id.tv_Name);
                            // requireNonNull makes a layout lacking these ids fail here with
                            // NullPointerException rather than at the later setText.
                            Objects.requireNonNull(nameView);
                            // Selecting the view and letting it scroll horizontally keeps a long
                            // name on one line instead of wrapping.
                            nameView.setSelected(true);
                            nameView.setHorizontallyScrolling(true);
                            nameView.requestLayout();
                            TextView codeView = (TextView) dialog.findViewById(R.id.tv_Code);
                            CardView card = (CardView) dialog.findViewById(R.id.cv_view);
                            nameView.setText(activity.countryItems.get(i).name);
                            Objects.requireNonNull(codeView);
                            codeView.setText(activity.countryItems.get(i).code);
                            Objects.requireNonNull(card);
                            // Tapping the card hands this activity and this sheet to
                            // GeocodeClickListener.
                            card.setOnClickListener(new GeocodeClickListener(activity, dialog));
                            dialog.show();
                            // The activity's searchView is hidden once a result sheet is up.
                            if (activity.searchView.getVisibility() == View.VISIBLE) {
                                activity.searchView.setVisibility(View.GONE);
                            }
                            found = true;
                        }
                    }
                    // Returning here means a successful match shows no toast; only when nothing
                    // matched does the "valid City Name" toast appear.
                    if (found) {
                        return;
                    }
                    message = "Please Enter valid City Name!";
                } else {
                    message = "Please Enter City Name!";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                SearchUserActivity activity = (SearchUserActivity) target;
                String message;
                // When isValidFullNumber() returns false, the number is rejected before any
                // network check.
                if (!activity.countryCodePicker.isValidFullNumber()) {
                    message = "Invalid Mobile Number.";
                } else {
                    if (NetworkChecker.isConnected(activity.getApplicationContext())) {
                        if (NetworkChecker.isConnected(activity.getApplicationContext())) {
                            // The progress dialog stays up until SearchUserSetupRunnable runs
                            // about 1000 ms later on this thread's Looper.
                            activity.progressDialog.show();
                            new Handler().postDelayed(new SearchUserSetupRunnable(activity), 1000L);
                        }
                        // Returning skips the toast, so a connected device gets no message from
                        // this branch.
                        return;
                    }
                    message = "No Internet Connection!";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
