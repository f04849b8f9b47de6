// Stand-in for the Mapbar native environment (closed SDK, not served by any registry). The SDK checks
// its key with Mapbar's licence server; no such server is reachable here, so the check always refuses:
// the SDK and the map data both report "not authorised" (301).
package com.ellaza.mapdal;

import android.content.Context;

public class NativeEnv {

    /** The SDK's "key not authorised" result. */
    public static final int AUTH_REFUSED = 301;

    public interface AuthCallback {
        void onSdkAuthComplete(int resultCode);

        void onDataAuthComplete(int resultCode);
    }

    private static NativeEnvParams sParams;

    public static void init(Context context, NativeEnvParams params) {
        sParams = params;
        if (params.authCallback != null) {
            params.authCallback.onSdkAuthComplete(AUTH_REFUSED);
            params.authCallback.onDataAuthComplete(AUTH_REFUSED);
        }
    }

    /** Whether init has run (and cleanup not since). */
    public static boolean isInited() {
        return sParams != null;
    }

    /** The engine is single-threaded: its calls come from the main thread alone. */
    public static void enforceMainThread() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Mapbar calls must run on the main thread");
        }
    }

    /** Releases the environment; init sets it up again. */
    public static void cleanup() {
        sParams = null;
    }
}
