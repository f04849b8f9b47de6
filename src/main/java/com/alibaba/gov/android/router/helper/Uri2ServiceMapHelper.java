/*
 * Provides one lazily created, initially empty String-to-String map. Every caller gets the same
 * instance, so entries put in by one caller are visible to all.
 */
package com.alibaba.gov.android.router.helper;

import java.util.HashMap;
import java.util.Map;

public class Uri2ServiceMapHelper {

    private static Map<String, String> sUriServiceMap;

    public static Map<String, String> getUriServiceMap() {
        if (sUriServiceMap == null) {
            sUriServiceMap = new HashMap<>();
        }
        return sUriServiceMap;
    }
}
