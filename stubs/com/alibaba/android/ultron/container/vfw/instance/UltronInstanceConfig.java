// Stand-in for the Ultron container's instance config (closed SDK, not served by any registry): the module
// name a page is configured under.
package com.alibaba.android.ultron.container.vfw.instance;

public class UltronInstanceConfig {

    private String moduleName;

    public UltronInstanceConfig moduleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public String getModuleName() {
        return moduleName;
    }
}
