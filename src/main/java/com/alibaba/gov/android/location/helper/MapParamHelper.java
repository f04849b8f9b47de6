/*
 * Holds the map parameters and page-status listener in static fields that ZWMapService fills just
 * before launching the map screen. Values persist across openings until overwritten, and opening
 * without a listener stores null in place of the previous one.
 */
package com.alibaba.gov.android.location.helper;

import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;

public class MapParamHelper {

    private static MapParam sMapParam;
    private static MapPageStatusListener sMapPageStatusListener;

    public static void setMapParam(MapParam mapParam) {
        sMapParam = mapParam;
    }

    public static MapParam getMapParam() {
        return sMapParam;
    }

    /**
     * set MapPageStatusListener
     */
    public static void setMapPageStatusListener(MapPageStatusListener mapPageStatusListener) {
        sMapPageStatusListener = mapPageStatusListener;
    }

    /**
     * get MapPageStatusListener
     */
    public static MapPageStatusListener getMapPageStatusListener() {
        return sMapPageStatusListener;
    }
}
