package com.alipay.edge.face;

import org.json.JSONObject;

/**
 * This class is for passing result.
 */
public class EdgeRiskResult {
    public int result = 0; //0=success, other=errorCode
    public int status = -1;
    public String rdsResult = "";
    public String sealedData = "";
    public String data = "";
    public int needSync = 0;       //need sync to server or not.

    /**
     * Writes every field except needSync, and rdsResult goes under the key "rdsData". Put errors
     * are ignored, so the output keeps only what was added before the failure.
     */
    public String toStringEx(){
        JSONObject ret = new JSONObject();
        try {
            ret.put("result", result);
            ret.put("status", status);
            ret.put("rdsData", rdsResult);
            ret.put("sealedData", sealedData);
            ret.put("data", data);
        } catch (Exception ignore){
        }
        return ret.toString();
    }
}
