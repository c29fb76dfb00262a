/*
 * Stateless dialog button handler that cancels whichever dialog it is attached to, so the single
 * INSTANCE can be shared.
 */
package app.actions;

import android.content.DialogInterface;

public final class MapDialogCancelListener implements DialogInterface.OnClickListener {

    public static final MapDialogCancelListener INSTANCE = new MapDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
