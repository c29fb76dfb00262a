/*
 * Serves two click roles chosen by the kind given at construction. Kind 0 copies the address text
 * of a FindAddressActivity to the clipboard and reports the result in a short toast; any other
 * kind dismisses a Dialog. The target is kept as Object and cast in onClick, so it must match the
 * kind.
 */
package app.actions;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.bravalia.army.caller_id_number_location.activities.FindAddressActivity;

public final class CopyDialogDismissListener implements View.OnClickListener {

    /**
     * Only 0 selects the copy action; every other value falls to the dismiss branch.
     */
    public final int kind;
    public final Object target;

    public CopyDialogDismissListener(Object captured, int capturedKind) {
        this.kind = capturedKind;
        this.target = captured;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FindAddressActivity activity = (FindAddressActivity) target;
                String message;
                // An empty address leaves the clipboard untouched and only shows the failure
                // toast.
                if (activity.addressView.getText().toString().isEmpty()) {
                    message = "Something went wrong!";
                } else {
                    ((ClipboardManager) activity.getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText(null, activity.addressView.getText().toString()));
                    message = "Copied Successfully!";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
