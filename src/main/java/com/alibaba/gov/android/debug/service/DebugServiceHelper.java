/*
 * Holds one process-wide list of environment-change listeners and calls each one, in the order it
 * was added, when DebugDialog reports a switch.
 */
package com.alibaba.gov.android.debug.service;

import com.alibaba.gov.android.api.debug.IEnvChangedListener;

import java.util.ArrayList;
import java.util.List;

public class DebugServiceHelper {

    /**
     * The list is static and nothing removes entries. A listener added twice is called twice.
     */
    private static List<IEnvChangedListener> sEnvChangedListener = new ArrayList<>();

    public static void addListener(final IEnvChangedListener listener) {
        sEnvChangedListener.add(listener);
    }

    public static void notifyEnvChanged(final String env) {
        for (final IEnvChangedListener listener : sEnvChangedListener) {
            listener.onChanged(env);
        }
    }

}
