// Stand-in for the AMap 2D map SDK's LocationSource (closed SDK, not served by any registry): what feeds the
// map its "my location" layer.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
