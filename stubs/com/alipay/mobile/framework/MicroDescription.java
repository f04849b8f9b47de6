// Stand-in for the mPaaS framework's MicroDescription (closed SDK, not served by any registry): one entry of
// a bundle's registry (a service, an app, a valve, a receiver, a package), by its class name.
package com.alipay.mobile.framework;

public class MicroDescription<T extends MicroDescription<T>> {
    private String className;
    private boolean surviveRegionChange;
    private int destroyWeight;

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public boolean isSurviveRegionChange() { return surviveRegionChange; }
    public void setSurviveRegionChange(boolean surviveRegionChange) { this.surviveRegionChange = surviveRegionChange; }
    public int getDestroyWeight() { return destroyWeight; }
    public void setDestroyWeight(int destroyWeight) { this.destroyWeight = destroyWeight; }
}
