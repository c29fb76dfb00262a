// Stand-in for the Google Maps SDK (play-services-maps): CameraUpdate, a camera change made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    /** A whole position, or a new target (null keeps it) with a new zoom (NaN keeps it, plus zoomBy). */
    CameraUpdate(CameraPosition position, LatLng target, float zoom, float zoomBy) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition camera) {
        if (position != null) {
            return position;
        }
        // Zoom is not clamped here, unlike a real map, which keeps it between its minimum and
        // maximum zoom levels.
        return new CameraPosition(target != null ? target : camera.target,
                Float.isNaN(zoom) ? camera.zoom + zoomBy : zoom, camera.tilt, camera.bearing);
    }
}
