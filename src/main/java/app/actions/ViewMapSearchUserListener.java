/*
 * Handles two clicks by kind. Kind 0 switches ViewonMapActivity's map to terrain and hides the
 * map-type picker; any other kind sends SearchUserActivity back. The stored target is cast per
 * branch, so kind and activity must agree.
 */
package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;
import com.google.android.gms.maps.GoogleMap;

public final class ViewMapSearchUserListener implements View.OnClickListener {

    /**
     * Only 0 is a distinct value; every other kind takes the back-press branch.
     */
    public final int kind;
    public final Object target;

    public ViewMapSearchUserListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ViewonMapActivity activity = (ViewonMapActivity) target;
                // After map type 3 is set, optionLayout is hidden (GONE).
                activity.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                activity.optionLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                SearchUserActivity activity = (SearchUserActivity) target;
                activity.onBackPressed();
                break;
            }
        }
    }
}
