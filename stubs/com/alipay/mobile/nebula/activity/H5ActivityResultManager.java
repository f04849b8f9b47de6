// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.activity.H5ActivityResultManager):
// the plugins that want screens' results.
package com.alipay.mobile.nebula.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public class H5ActivityResultManager {
    private static final H5ActivityResultManager INSTANCE = new H5ActivityResultManager();
    private final CopyOnWriteArrayList<OnH5ActivityResult> listeners = new CopyOnWriteArrayList<>();

    public static H5ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void put(OnH5ActivityResult listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(OnH5ActivityResult listener) {
        listeners.remove(listener);
    }
}
