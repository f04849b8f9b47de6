// Stand-in for the mPaaS logging SDK's Behavor: one behaviour record (seed id and extra params).
package com.alipay.mobile.common.logging.api.behavor;

import java.util.HashMap;
import java.util.Map;

public class Behavor {
    private String seedID;
    private Map<String, String> extParams = new HashMap<>();
    private String behaviourPro;
    private String param1;
    private String param2;
    private String param3;

    public String getBehaviourPro() { return behaviourPro; }
    public void setBehaviourPro(String behaviourPro) { this.behaviourPro = behaviourPro; }
    public String getParam1() { return param1; }
    public void setParam1(String param1) { this.param1 = param1; }
    public String getParam2() { return param2; }
    public void setParam2(String param2) { this.param2 = param2; }
    public String getParam3() { return param3; }
    public void setParam3(String param3) { this.param3 = param3; }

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
        return "Behavor{seedID=" + seedID + ", behaviourPro=" + behaviourPro + ", params=" + param1 + "/" + param2
                + "/" + param3 + ", extParams=" + extParams + "}";
    }
}
