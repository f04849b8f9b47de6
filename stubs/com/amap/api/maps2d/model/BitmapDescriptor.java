// Stand-in for the AMap 2D map SDK's BitmapDescriptor (closed SDK, not served by any registry): the image of a
// marker, by resource id.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
