package app.actions;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import utils.ClickCounter;
import utils.NetworkChecker;
import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.bravalia.army.caller_id_number_location.codes.PinSearchActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.ContactsActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.MobileNumberActivity;

/**
 * kind 0 expects ViewonMapActivity, 1 PinSearchActivity, and any other value MobileNumberActivity.
 */
public final class ViewMapPinSearchListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewMapPinSearchListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ViewonMapActivity activity = (ViewonMapActivity) target;
                activity.onBackPressed();
                break;
            }
            case 1: {
                PinSearchActivity activity = (PinSearchActivity) target;
                // Previous results are cleared before validation, so even a rejected search
                // empties the list; a list still bound to them is told.
                activity.results.clear();
                if (activity.resultAdapter != null) {
                    activity.resultAdapter.notifyDataSetChanged();
                }
                String message;
                // matches("") is true only for an empty string.
                if (activity.searchInput.getText().toString().matches("")) {
                    message = "Enter Pincode or City Name!";
                } else {
                    if (NetworkChecker.isConnected(activity.getApplicationContext())) {
                        // The search runs only when connected, as this activity's inner
                        // PinSearchTask. Messages here are shown with Toast.LENGTH_LONG.
                        activity.new PinSearchTask().execute();
                        return;
                    }
                    message = " No Internet Connection!";
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                MobileNumberActivity activity = (MobileNumberActivity) target;
                // Even counts show the loading dialog and post ContactsNavigationRunnable with 1
                // after 1500 ms. Odd counts start ContactsActivity directly.
                if (activity.adState % 2 == 0) {
                    activity.progressDialog.show();
                    new Handler().postDelayed(new ContactsNavigationRunnable(activity, 1), 1500L);
                } else {
                    activity.startActivity(new Intent(activity, ContactsActivity.class));
                }
                ClickCounter.save(activity, ++activity.adState);
                break;
            }
        }
    }
}
