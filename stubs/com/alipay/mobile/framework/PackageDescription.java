// Stand-in for the mPaaS framework's PackageDescription (closed SDK, not served by any registry): a package
// entry; its names are in info.
package com.alipay.mobile.framework;

public class PackageDescription extends MicroDescription<PackageDescription> {
    private String[] info;

    public String[] getInfo() { return info; }
    public void setInfo(String[] info) { this.info = info; }
}
