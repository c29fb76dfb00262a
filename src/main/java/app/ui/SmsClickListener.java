/*
 * Handles the message button in a contact's dialog. It opens the device's messaging app with the
 * contact's number in the "address" extra and shows a toast when no app can take the intent. After
 * either outcome it dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import model.Contact;

public final class SmsClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final Contact contact;
    public final Dialog dialog;

    public SmsClickListener(ContactAdapter adapter, Contact contact, Dialog dialog) {
        this.adapter = adapter;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ContactAdapter adapter = this.adapter;
        Contact contact = this.contact;
        Dialog dialog = this.dialog;
        try {
            Context context = adapter.context;
            String number = contact.number;
            // Uses a VIEW intent with the mms-sms type rather than a URI, so the number travels
            // only in the address extra.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", number);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(adapter.context, "Can't find SMS app in your device", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
