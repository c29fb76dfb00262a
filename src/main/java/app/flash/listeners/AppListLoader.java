/*
 * Gson type token that captures List<String>; its constructor ignores the AppListActivity it
 * receives.
 */
package app.flash.listeners;

import com.bravalia.army.caller_id_number_location.flashalert.AppListActivity;

import java.util.List;

public class AppListLoader extends com.google.gson.reflect.TypeToken<List<String>> {

    public AppListLoader(AppListActivity appListActivity) {
    }
}
