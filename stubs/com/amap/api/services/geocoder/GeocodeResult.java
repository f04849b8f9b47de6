// Stand-in for the AMap search SDK's forward-geocoding result (closed SDK); the callers only receive it in
// OnGeocodeSearchListener.onGeocodeSearched, which this stand-in never calls (it has no forward search).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
