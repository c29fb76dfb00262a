/*
 * Maps one tap to an action on one of four screens, chosen by kind. The captured activity must be
 * of the type its kind expects, or the cast throws.
 */
package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.TrafficActivity;
import com.bravalia.army.caller_id_number_location.codes.PinDetailActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.ContactsActivity;
import com.bravalia.army.caller_id_number_location.parking.ParkingActivity;
import com.google.android.gms.maps.GoogleMap;

/**
 * kind 0 expects TrafficActivity, 1 PinDetailActivity, 2 ContactsActivity, and any other value
 * ParkingActivity.
 */
public final class SearchOpenListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SearchOpenListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    @Override
    public final void onClick(View v) {
        // Unlike AppBackClickListener, the default case covers every value other than 0, 1 and 2,
        // for example 3 or -1, and assumes a ParkingActivity.
        switch (this.kind) {
            case 0: {
                TrafficActivity activity = (TrafficActivity) target;
                // Matches HybridClickListener but acts on TrafficActivity's own googleMap, then
                // closes its option panel.
                activity.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            case 1:
                ((PinDetailActivity) target).onBackPressed();
                break;
            case 2: {
                // Opens the search bar: the mirror of MainTrafficContactsClearListener kind 2.
                ContactsActivity activity = (ContactsActivity) target;
                // The search toolbar is shown and the normal toolbar hidden, so only one of the
                // two is on screen.
                activity.toolbarSearch.setVisibility(View.VISIBLE);
                activity.toolbar.setVisibility(View.GONE);
                break;
            }
            default:
                ((ParkingActivity) target).deleteDialog.dismiss();
                break;
        }
    }
}
