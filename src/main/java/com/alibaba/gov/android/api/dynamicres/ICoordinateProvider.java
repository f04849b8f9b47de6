package com.alibaba.gov.android.api.dynamicres;

/**
 * A page (activity) that says where it stands, so its dynamic resources can be applied to it.
 */
public interface ICoordinateProvider {
    Coordinate coordinate();
}
