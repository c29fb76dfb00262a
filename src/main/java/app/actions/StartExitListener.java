/*
 * Exits when the dialog's button is pressed. finishAffinity closes StartActivity and the
 * activities below it in the same task, and then the exit dialog is dismissed. The DialogResult
 * argument is ignored.
 */
package app.actions;

import com.bravalia.army.caller_id_number_location.activities.StartActivity;

import dialogs.DialogButtonListener;
import dialogs.DialogResult;

public final class StartExitListener implements DialogButtonListener {

    public final StartActivity activity;

    public StartExitListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(DialogResult result) {
        activity.finishAffinity();
        activity.exitDialog.dismiss();

    }

}
