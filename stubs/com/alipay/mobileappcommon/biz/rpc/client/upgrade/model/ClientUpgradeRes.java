// Stand-in for the mPaaS upgrade RPC's reply (closed SDK): the offered version, its package URL and
// the release note.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    public String newestVersion;
    public String downloadURL;
    public String guideMemo;
}
