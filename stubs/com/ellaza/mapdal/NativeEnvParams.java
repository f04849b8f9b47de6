// Stand-in for the Mapbar native environment's start parameters (closed SDK).
package com.ellaza.mapdal;

public class NativeEnvParams {

    public final String appPath;
    public final String appName;
    public final int dpi;
    public final String key;
    public final NativeEnv.AuthCallback authCallback;

    public NativeEnvParams(String appPath, String appName, int dpi, String key, NativeEnv.AuthCallback authCallback) {
        this.appPath = appPath;
        this.appName = appName;
        this.dpi = dpi;
        this.key = key;
        this.authCallback = authCallback;
    }
}
