// Stand-in for the AMap location SDK's listener (closed SDK, not served by any registry).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
