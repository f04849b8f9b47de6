/*
 * Stand-in for the coordinate offset table of the map vendor's location SDK (closed): with no
 * table here, a coordinate is returned as it is.
 */
package com.ellaza.android.location;

public final class OffsetConverter {
    public static double[] convert(double[] coord) {
        return new double[] {coord[0], coord[1]};
    }
}
