// Stand-in for the Mapbar navigation helpers (closed SDK): distances in metres as spoken text.
package com.ellaza.mapdal;

import java.util.Locale;

public class NaviCoreUtil {

    public static class DistanceStringInfo {
        public String distanceString;
    }

    /** Under a kilometre in metres ("350米"), else in kilometres with the given decimals ("1.2公里"). */
    public static DistanceStringInfo distance2String(int meters, int decimals, boolean english) {
        DistanceStringInfo info = new DistanceStringInfo();
        if (meters < 1000) {
            info.distanceString = meters + (english ? "m" : "米");
        } else {
            info.distanceString = String.format(Locale.ROOT, "%." + Math.max(decimals, 0) + "f", meters / 1000.0)
                    + (english ? "km" : "公里");
        }
        return info;
    }
}
