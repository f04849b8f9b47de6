/*
 * Offers a static commit call taking a module and dimensions; it does nothing.
 */
package com.alibaba.android.ultron.utils;

import java.util.Map;

public class MonitorUtils {
    public static void commit(String module, Map<String, String> dimensionValues) {
    }
}
