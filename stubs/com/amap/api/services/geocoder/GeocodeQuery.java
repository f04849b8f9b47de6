// Stand-in for the AMap search SDK's forward-geocoding query (closed SDK): an address and the city to look in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() { return locationName; }

    public String getCity() { return city; }
}
