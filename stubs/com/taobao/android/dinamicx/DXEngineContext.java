// Stand-in for the DinamicX SDK (a closed server-driven view engine): what one engine's parts share, its
// configuration.
package com.taobao.android.dinamicx;

public class DXEngineContext {
    final DXEngineConfig config;

    public DXEngineContext(DXEngineConfig config) {
        this.config = config;
    }

    public DXEngineConfig getConfig() {
        return config;
    }
}
