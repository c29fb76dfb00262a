/*
 * Dialog button listener that cancels its dialog whichever button fired; callers reuse the single
 * static instance.
 */
package app.flash.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
