/*
 * Reports whether the device can run x86 code. The result is true when either legacy ABI field is
 * "x86", or, on Lollipop and later, when any supported ABI contains "x86".
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.os.Build;
import android.util.Log;

/**
 * SystemUtil
 */

public class SystemUtil {



    private static final String CPU_ARCHITECTURE_KEY = "ro.product.cpu.abi";


    public static boolean isCpuX86() {
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2)) {
            return true;
        }
        boolean is_x86 = false;
        Log.d("SystemUtil", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // This is a substring match, so "x86_64" counts as x86. Before API 21, only the two legacy
        // fields decide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS != null) {
            for (String info : Build.SUPPORTED_ABIS) {
                Log.d("SystemUtil", info);
                if (info != null && info.toLowerCase().contains("x86")) {
                    is_x86 = true;
                    break;
                }
            }
        }
        return is_x86;
    }



}
