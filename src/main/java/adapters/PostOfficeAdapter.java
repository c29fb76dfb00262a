/*
 * Adapts a list of PostOffice entries to single-TextView rows that show each office's name.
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

import data.PostOffice;

/**
 * One row per post office showing its name. Keeps the caller's list by reference.
 */
public class PostOfficeAdapter extends ArrayAdapter<PostOffice> {
    public PostOfficeAdapter(Context context, ArrayList<PostOffice> postOffices) {
        super(context, R.layout.item_pin_row, postOffices);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base class inflates or reuses item_pin_row, whose root must be a TextView for this
        // cast and for the base class itself.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Overwrites the base class's toString text with the name field.
        row.setText(getItem(position).name);
        return row;
    }
}
