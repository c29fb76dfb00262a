// Stand-in for the Google Maps SDK (play-services-maps): SupportMapFragment shows a plain view and hands out the GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        // Plain land colour in place of the map tiles.
        view.setBackgroundColor(0xFFE8E4D8);
        return view;
    }

    /** The callback gets this fragment's map on the main looper, as the SDK does once the map is ready
     * (never, if the fragment has already gone). */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null && getContext() != null) {
                map = new GoogleMap(getContext().getApplicationContext());
            }
            if (map != null) {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.stopLocationUpdates();
        }
    }
}
