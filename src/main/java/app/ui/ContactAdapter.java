/*
 * Supplies rows for a contact list view: each row shows a contact's name, number and the first
 * letter of the name, and tapping the row opens that contact's dialog through
 * ContactClickListener. The click listeners it creates read the adapter's public contacts list and
 * context directly, so both must stay valid while rows are on screen.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalia.army.caller_id_number_location.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import model.Contact;

public class ContactAdapter extends BaseAdapter {
    /**
     * A separate list filled with the entries that contacts held at construction; later changes to
     * contacts do not reach it.
     */
    public ArrayList<Contact> contactsCopy = new ArrayList<>();
    public List<Contact> contacts;
    public Context context;

    public ContactAdapter(List<Contact> contacts, Context context) {
        super();
        this.contacts = contacts;
        this.context = context;
        this.contactsCopy.addAll(contacts);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order rather than the identity
        // of each contact.
        return position;
    }

    @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when the list offers one, and inflates the item layout only
        // otherwise, without attaching it to parent.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_contact_list, null);
        }

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView store = (TextView) convertView.findViewById(R.id.store);
        RelativeLayout rel_contact = (RelativeLayout) convertView.findViewById(R.id.rel_contact);
        TextView no_tv = (TextView) convertView.findViewById(R.id.no);
        CircularImageView imageView = (CircularImageView) convertView.findViewById(R.id.pic);
        Contact contact = contacts.get(position);
        name.setText(contact.name);
        no_tv.setText(contact.number);
        // The first letter of the name; a contact with no name shows none.
        String shownName = name.getText().toString();
        store.setText(shownName.isEmpty() ? "" : shownName.substring(0, 1));
        // A new listener is made on every bind with the current position, and it looks the contact
        // up again from contacts when the click happens.
        rel_contact.setOnClickListener(new ContactClickListener(this, position));
        convertView.setTag(contact);
        return convertView;
    }
}
