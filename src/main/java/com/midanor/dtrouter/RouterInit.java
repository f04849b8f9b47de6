package com.midanor.dtrouter;

import com.j2c.enhance.SoLoad371662184;

/**
 * Router setup entry point; the static block loads the native library before init runs.
 */
public final class RouterInit {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", RouterInit.class);
    }

    public static final native void init();
}
