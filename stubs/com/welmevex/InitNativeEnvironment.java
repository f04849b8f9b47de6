/*
 * Stand-in for the map engine's environment set-up (com.welmevex.InitNativeEnvironment, closed,
 * served by no registry): it sets up NativeEnv with the app's files folder, name and screen density.
 * No key is here and the engine's licence server is not either, so the environment stays
 * unauthorised (NativeEnv's stand-in refuses).
 */
package com.welmevex;

import android.content.Context;

import com.ellaza.mapdal.NativeEnv;
import com.ellaza.mapdal.NativeEnvParams;

public class InitNativeEnvironment {

    public static void init(Context context) {
        NativeEnv.init(context, new NativeEnvParams(context.getFilesDir().getPath(), context.getPackageName(),
                context.getResources().getDisplayMetrics().densityDpi, "", null));
    }
}
