// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.result.OperationResult):
// what an action answers, a typed result code and the result text.
package com.alipay.android.phone.inside.api.result;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationResult<T extends ResultCode> {
    private final T code;
    private final String result;

    public OperationResult(T code, String result) {
        this.code = code;
        this.result = result;
    }

    public T getCode() {
        return code;
    }

    public String getCodeValue() {
        return code.getValue();
    }

    public String getCodeMemo() {
        return code.getMemo();
    }

    public String getResult() {
        return result;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", getCodeValue());
            json.put("memo", getCodeMemo());
            json.put("result", result);
        } catch (JSONException e) {
            // the values are plain strings
        }
        return json.toString();
    }
}
