// Stand-in for the AMap 3D map SDK's CameraUpdate (closed SDK, not served by any registry): one change of the
// camera, applied to its current position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** A bounds update centres the camera on the bounds; the zoom is kept (no screen size here). */
    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = bounds != null ? bounds.getCenter() : target != null ? target : current.target;
        return new CameraPosition(newTarget, zoom != null ? zoom : current.zoom);
    }
}
