// Stand-in for the mPaaS framework's ServiceDescription (closed SDK, not served by any registry): a service
// entry: its implementation, the interface it is found under, and whether it is made at first use.
package com.alipay.mobile.framework.service;

import com.alipay.mobile.framework.MicroDescription;

public class ServiceDescription extends MicroDescription<ServiceDescription> {
    private String interfaceClass;
    private boolean lazy;

    public String getInterfaceClass() { return interfaceClass; }
    public void setInterfaceClass(String interfaceClass) { this.interfaceClass = interfaceClass; }
    public boolean isLazy() { return lazy; }
    public void setLazy(boolean lazy) { this.lazy = lazy; }
}
