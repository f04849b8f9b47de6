/*
 * Receives location updates as a loose key-value map and location-service on/off changes.
 */
package com.alibaba.gov.android.api.location;

import java.util.Map;

public interface ILocationListener {

    void onLocationChanged(Map<String, Object> locationInfo);

    void onLocationServicesStatusChanged(boolean enable);
}
