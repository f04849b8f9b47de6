// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5SimplePlugin):
// a plugin's life cycle; by default it takes no event.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    public void onInitialize(H5CoreNode node) {
    }

    public void onRelease() {
    }

    public void onPrepare(H5EventFilter filter) {
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        return false;
    }

    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        return false;
    }
}
