/*
 * Click handler shared by two screens, selected by type. For type 0 on StartActivity, it opens the
 * main screen only when all five runtime permissions are granted and the network is reachable. It
 * then shows the progress dialog and runs StartToMainRunnable one second later. Missing
 * permissions trigger a request for the full set, and a missing connection only shows a snackbar.
 * Any other type treats the target as DistrictActivity and acts as a back button.
 */
package app.actions;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.bravalia.army.caller_id_number_location.codes.DistrictActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import utils.NetworkChecker;

public final class StartPermissionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast in onClick according to type, so the type must match the activity's
     * class.
     */
    public final Object target;

    // Constructor to initialize the listener
    public StartPermissionClickListener(AppCompatActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                StartActivity startActivity = (StartActivity) target;

                // Get the permission states
                int coarseLocationGranted = ContextCompat.checkSelfPermission(startActivity.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION");
                // Each check yields PERMISSION_GRANTED or PERMISSION_DENIED; a single denied
                // result sends the click to the permission request.
                int fineLocationGranted = ContextCompat.checkSelfPermission(startActivity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION");
                int readContactsGranted = ContextCompat.checkSelfPermission(startActivity.getApplicationContext(), "android.permission.READ_CONTACTS");
                int callPhoneGranted = ContextCompat.checkSelfPermission(startActivity.getApplicationContext(), "android.permission.CALL_PHONE");
                int cameraGranted = ContextCompat.checkSelfPermission(startActivity.getApplicationContext(), "android.permission.CAMERA");

                // Check if all permissions are granted
                boolean allPermissionsGranted = coarseLocationGranted == PackageManager.PERMISSION_GRANTED
                        && fineLocationGranted == PackageManager.PERMISSION_GRANTED
                        && readContactsGranted == PackageManager.PERMISSION_GRANTED
                        && callPhoneGranted == PackageManager.PERMISSION_GRANTED
                        && cameraGranted == PackageManager.PERMISSION_GRANTED;

                // When any permission is missing, all five are requested again, tagged with
                // request code 200.
                if (allPermissionsGranted) {
                    // Check Internet connectivity
                    boolean hasInternet = NetworkChecker.isConnected(startActivity.getApplicationContext());

                    if (hasInternet) {
                        // The dialog covers the one-second wait and is dismissed by
                        // StartToMainRunnable once it has started MainActivity.
                        startActivity.progressDialog.show();
                        // A Handler built with no arguments is bound to the current thread's
                        // looper, here the UI thread that delivered the click, so the runnable
                        // also runs on that thread.
                        new Handler().postDelayed(new StartToMainRunnable(startActivity), 1000L);
                    } else {
                        // No Internet: Show a snackbar
                        Snackbar.make(startActivity.coordinatorLayout,
                                "No Internet Connection!", Snackbar.LENGTH_LONG).show();
                    }

                } else {
                    // Request all permissions if not granted
                    ActivityCompat.requestPermissions(startActivity, new String[]{
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.READ_CONTACTS",
                            "android.permission.CALL_PHONE",
                            "android.permission.CAMERA"
                    }, 200);
                }

                break;

            default:
                DistrictActivity districtActivity = (DistrictActivity) target;
                // Delegates to the activity's own back handling, so this click behaves like the
                // system back button.
                districtActivity.onBackPressed();

                break;
        }

    }
}
