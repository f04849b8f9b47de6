// Stand-in for the DinamicX SDK (a closed server-driven view engine): its global init options.
package com.taobao.android.dinamicx;

public class DXGlobalInitConfig {
    boolean debug;
    IDXWebImageInterface webImageInterface;

    public static class Builder {
        private final DXGlobalInitConfig config = new DXGlobalInitConfig();

        public Builder withDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder withWebImageInterface(IDXWebImageInterface webImageInterface) {
            config.webImageInterface = webImageInterface;
            return this;
        }

        public DXGlobalInitConfig build() {
            return config;
        }
    }
}
