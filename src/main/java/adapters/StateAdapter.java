/*
 * Adapts a list of StateItem entries to single-TextView rows that show each state's name.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravalia.army.caller_id_number_location.R;

import java.util.ArrayList;

import data.StateItem;

/**
 * One row per state showing its name. Keeps the caller's list by reference.
 */
public class StateAdapter extends ArrayAdapter<StateItem> {
    public StateAdapter(Context context, ArrayList<StateItem> states) {
        super(context, R.layout.item_pin_row, states);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base class inflates or recycles item_pin_row and requires its root to be a TextView,
        // which makes this cast valid.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Shows the name field instead of the base class's toString text.
        row.setText(getItem(position).name);
        return row;
    }
}
