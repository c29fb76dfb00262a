/*
 * Opens a dialog for the tapped contact showing its name, number and initial, with call and
 * message buttons. The contact is fetched from the adapter's list by the stored position at click
 * time. The same contact and dialog go to both CallClickListener and SmsClickListener, so either
 * button can dismiss it.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bravalia.army.caller_id_number_location.R;

import model.Contact;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int position;

    public ContactClickListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Contact contact = adapter.contacts.get(position);
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_user);
        // The window background is made transparent so only the dialog layout's own shapes show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        TextView name = dialog.findViewById(R.id.name);
        TextView no_tv = dialog.findViewById(R.id.number);
        TextView store = dialog.findViewById(R.id.storein);
        no_tv.setText(contact.number);
        name.setText(contact.name);
        store.setText(name.getText().toString().substring(0, 1));
        dialog.findViewById(R.id.cv_call).setOnClickListener(new CallClickListener(adapter, contact, dialog));
        dialog.findViewById(R.id.cv_message).setOnClickListener(new SmsClickListener(adapter, contact, dialog));
        dialog.show();
    }
}
