package com.alibaba.gov.android.api.rpc;

/**
 * Outcome of one gateway call: the gateway's result status and the parsed result.
 */
public class RpcResult {
    private String resultStatus;
    private Object result;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
