package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;
import com.bravalia.army.caller_id_number_location.mobilenumber.SearchUserActivity;

/**
 * kind 0 expects ViewonMapActivity and any other value SearchUserActivity.
 */
public final class ViewMapSearchUserListener implements View.OnClickListener {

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
                // After 3 is passed to googleMap.h, mapTypeLayout is hidden (GONE).
                activity.googleMap.h(3);
                activity.mapTypeLayout.setVisibility(8);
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
