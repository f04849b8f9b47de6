// Stand-in for the mPaaS logging SDK's Behavor: one behaviour record (seed id and extra params).
package com.alipay.mobile.common.logging.api.behavor;

import java.util.HashMap;
import java.util.Map;

public class Behavor {
    private String seedID;
    private Map<String, String> extParams = new HashMap<>();

    public String getSeedID() {
        return seedID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void setExtParam(Map<String, String> extParams) {
        this.extParams = extParams;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }

    @Override
    public String toString() {
        return "Behavor{seedID=" + seedID + ", extParams=" + extParams + "}";
    }
}
