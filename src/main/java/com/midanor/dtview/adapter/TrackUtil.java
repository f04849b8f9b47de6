/*
 * Exposes a single static native method that records a click on a service by the service's ID and
 * a click name.
 */
package com.midanor.dtview.adapter;

import android.support.annotation.NonNull;

import com.j2c.enhance.SoLoad371662184;

public class TrackUtil {
    public static native void logServiceClickByMPaaS(@NonNull String serviceID, @NonNull String clickName);

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", TrackUtil.class);
    }

}
