/*
 * Dialog button listener that cancels the dialog it belongs to; the stateless static instance is
 * shared by every caller.
 */
package app.flash.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
