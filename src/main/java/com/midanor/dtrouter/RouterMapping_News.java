package com.midanor.dtrouter;

import com.j2c.enhance.SoLoad371662184;

/**
 * Route table for the "News" module. No class of the module is marked @Router, so it maps
 * nothing.
 */
public final class RouterMapping_News {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", RouterMapping_News.class);
    }

    public static final void map() {
    }
}
