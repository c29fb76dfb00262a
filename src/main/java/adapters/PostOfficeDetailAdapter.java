/*
 * Fills one detail card per PostOfficeDetail by pairing thirteen view ids with thirteen labels and
 * thirteen field values, all matched by array position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravalia.army.caller_id_number_location.R;

import java.util.ArrayList;

import data.PostOfficeDetail;

/**
 * One card per post office with all its fields. The office, PIN, district, state and telephone
 * fields call the activity's onClickText (set in the row layout), so rows are inflated with the
 * activity as context.
 */
public class PostOfficeDetailAdapter extends ArrayAdapter<PostOfficeDetail> {
    /**
     * FIELDS, LABELS and the values array in getView are parallel. Index 1, for example, puts "PIN
     * Code : " plus pincode into textViewPincode. A new field needs an entry at the same index in
     * all three.
     */
    private static final int[] FIELDS = {R.id.textViewName, R.id.textViewPincode, R.id.textViewDistrict,
            R.id.textViewState, R.id.officeType, R.id.deliveryStatus, R.id.divisionName, R.id.regionName,
            R.id.circleName, R.id.taluk, R.id.telephone, R.id.relatedSubOffice, R.id.relatedHeadOffice};
    private static final String[] LABELS = {"Office", "PIN Code", "District", "State", "Office Type",
            "Delivery", "Division", "Region", "Circle", "Taluk", "Telephone", "Sub Office", "Head Office"};

    public PostOfficeDetailAdapter(Context context, ArrayList<PostOfficeDetail> postOffices) {
        super(context, R.layout.item_post_office_detail, postOffices);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled card is reused as is; every field is rewritten below, so no text from an
        // earlier row survives.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_post_office_detail, parent, false);
        PostOfficeDetail office = getItem(position);
        // A null field is shown as the text "null", because string concatenation turns it into
        // "Taluk : null".
        String[] values = {office.officeName, office.pincode, office.districtName, office.stateName, office.officeType,
                office.deliveryStatus, office.divisionName, office.regionName, office.circleName, office.taluk,
                office.telephone, office.relatedSubOffice, office.relatedHeadOffice};
        // Loops over FIELDS.length, so LABELS and values must be at least that long or an index
        // exception is thrown.
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextView) row.findViewById(FIELDS[i])).setText(LABELS[i] + " : " + values[i]);
        }
        return row;
    }
}
