/*
 * Turns an OperationResult from the Alipay inside API into an error code and a message object for
 * the page. The second constructor instead carries a code and memo given by the caller.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

import android.text.TextUtils;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.google.gson.Gson;

import java.util.HashMap;

public class BusCodeErrorResult {
    private String errorCode;
    private Object errorMsg;

    /**
     * The code value is always copied. An empty or null result string gives a one-key map, e.g.
     * {"tips": code memo}. Any other result string is parsed as JSON, and only its indicator is
     * kept, which is null when the JSON has none.
     */
    public BusCodeErrorResult(OperationResult<? extends ResultCode> operationResult) {
        errorCode = operationResult.getCodeValue();
        if (TextUtils.isEmpty(operationResult.getResult())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tips", operationResult.getCodeMemo());
            errorMsg = map;
        } else {
            // Gson throws JsonSyntaxException when the result text is not valid JSON for this
            // shape.
            errorMsg = new Gson().fromJson(operationResult.getResult(), BusCardErrorBean.class).getIndicator();
        }
    }

    public BusCodeErrorResult(String code, Object memo) {
        this.errorCode = code;
        this.errorMsg = memo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }
}
