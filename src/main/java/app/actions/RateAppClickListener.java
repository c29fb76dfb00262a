/*
 * Opens the app's store listing when clicked, building the details address from the running
 * package name.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.StartActivity;

import java.util.Objects;

public final class RateAppClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        try {
            // The web address is tried first. If no installed app handles this ACTION_VIEW intent,
            // ActivityNotFoundException switches to the market scheme instead. A failure of that
            // second attempt is not caught here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
