/*
 * Handles the call button in a contact's dialog. If the contact has a number, it starts an
 * ACTION_CALL intent through the adapter's context; otherwise it shows a toast. In every case it
 * then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import model.Contact;

public final class CallClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final Contact contact;
    public final Dialog dialog;

    public CallClickListener(ContactAdapter adapter, Contact contact, Dialog dialog) {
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
            if (contact.number != null) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + contact.number));
                adapter.context.startActivity(intent);
            } else {
                Toast.makeText(adapter.context, "Unable to Get Number", Toast.LENGTH_LONG).show();
            }
        } catch (Exception unused) {
            // No call app, or the call permission is not granted.
            Toast.makeText(adapter.context, "Unable to Call", Toast.LENGTH_LONG).show();
        }
        // This runs after both the success and failure paths, so the dialog never stays open after
        // a tap, even when the call could not start.
        dialog.dismiss();
    }
}
