package com.midanor.dtrouter;

import com.j2c.enhance.SoLoad371662184;

/**
 * Route table for the "App" module, filled by the native map method.
 */
public final class RouterMapping_App {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", RouterMapping_App.class);
    }

    public static final native void map();
}
