package app.actions;

import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;

/**
 * kind 0 expects FindAddressActivity: sets map type 4 and hides the map-type panel.
 */
public final class HybridClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public HybridClickListener(androidx.appcompat.app.AppCompatActivity captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;
    }

    @Override
    public final void onClick(View v) {
        FindAddressActivity activity = (FindAddressActivity) target;
        activity.map.setMapType(4);
        activity.optionLayout.setVisibility(8);
    }
}
