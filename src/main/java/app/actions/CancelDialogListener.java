/*
 * Dialog button listener that cancels its dialog whichever button is pressed; it holds no state,
 * so one INSTANCE is shared.
 */
package app.actions;

import android.content.DialogInterface;


public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
