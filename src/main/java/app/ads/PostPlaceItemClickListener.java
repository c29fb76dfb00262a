/*
 * Opens PinDetailActivity for the tapped post office in PostPlaceActivity, passing its key and
 * name with type "post". There is no click counter or interstitial here, so every tap navigates at
 * once.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bravalia.army.caller_id_number_location.codes.PinDetailActivity;
import com.bravalia.army.caller_id_number_location.codes.PostPlaceActivity;
import app.util.BundleBuilder;

public final class PostPlaceItemClickListener implements AdapterView.OnItemClickListener {
  public final PostPlaceActivity activity;

  public PostPlaceItemClickListener(PostPlaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    PostPlaceActivity postPlaceActivity = this.activity;
    // The intent is stored on the activity in launchIntent before it is started.
    postPlaceActivity.launchIntent = new Intent(postPlaceActivity, PinDetailActivity.class);
    Bundle bundle =
        BundleBuilder.of(
            "key",
            postPlaceActivity.postOffices.get(position).key,
            "name",
            postPlaceActivity.postOffices.get(position).name);
    // The "type" value of "post" matches what the search screen sends to the same detail activity.
    bundle.putString("type", "post");
    postPlaceActivity.launchIntent.putExtras(bundle);
    postPlaceActivity.startActivity(postPlaceActivity.launchIntent);
  }
}
