// Stand-in for the mPaaS Tianyan adapter's ConfigInfo (closed SDK, not served by any registry): one hour's
// boot-upload rule of the config: the sampling rate, the log types and the action ("upload" or "log").
package com.alipay.mobile.tianyanadapter.logging.strategy;

import java.util.List;

public class ConfigInfo {
    private int rate;
    private List<String> biztypes;
    private String action;

    public int getRate() { return rate; }
    public void setRate(int rate) { this.rate = rate; }
    public List<String> getBiztypes() { return biztypes; }
    public void setBiztypes(List<String> biztypes) { this.biztypes = biztypes; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
}
