/*
 * Receives the outcome of an in-app review request and either shows the review flow over
 * StartActivity or logs the failure. The same ReviewManager that made the request is kept to
 * launch the flow.
 */
package app.actions;

import android.util.Log;

import com.bravalia.army.caller_id_number_location.activities.StartActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Completes the in-app review request from the exit dialog: a granted request launches the review
 * flow over StartActivity; a failed one (no Play Store) is only logged.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final StartActivity activity;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(StartActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // getResult is only valid on a successful task, which is why the launch sits inside this
        // branch.
        if (task.isSuccessful()) {
            // The Task returned by the launch is not observed, so nothing here waits for the flow
            // to finish.
            reviewManager.launchReviewFlow(activity, task.getResult());
        } else {
            // The task's exception is logged with a fixed tag. No retry and no message to the user
            // follows.
            Log.e("ReviewCompleteListener", "requestReviewFlow failed", task.getException());
        }
    }
}
