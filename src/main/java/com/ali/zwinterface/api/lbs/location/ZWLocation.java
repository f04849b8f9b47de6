/*
 * Plain holder for a position's latitude, longitude, country and province names.
 */
package com.ali.zwinterface.api.lbs.location;

public class ZWLocation {
    private double latitude;
    private double longitude;
    private String countryName;
    private String provinceName;
}
