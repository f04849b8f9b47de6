// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory (closed SDK, not served by any registry).
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
