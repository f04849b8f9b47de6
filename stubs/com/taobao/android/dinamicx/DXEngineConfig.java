// Stand-in for the DinamicX SDK (a closed server-driven view engine): an engine's configuration.
package com.taobao.android.dinamicx;

public class DXEngineConfig {
    final String bizType;

    public DXEngineConfig(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }
}
