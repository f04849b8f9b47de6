// Stand-in for the mPaaS dynamic-release (hotpatch) SDK's HotPatchUtils. There is no patch server
// here, so a triggered check finds no patch; the last trigger is remembered.
package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;
import android.util.Log;

import com.alipay.android.phone.mobilecommon.dynamicrelease.strategy.StartTiming;

public class HotPatchUtils {
    private static StartTiming sLastTiming;

    public static void trigDynamicRelease(Context context, boolean mainProcess, boolean force, StartTiming timing) {
        sLastTiming = timing;
        Log.i("HotPatchUtils", "dynamic release check at " + timing + ": no patch server, no patch");
    }

    public static StartTiming getLastTiming() {
        return sLastTiming;
    }
}
