/*
 * Builds the error object sent to the page from a failed operation result. errorCode is the
 * result's code value. errorMsg is either a map with a single tips entry or the parsed indicator,
 * depending on whether the result has body text.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

import android.text.TextUtils;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.google.gson.Gson;

import java.util.HashMap;

@SuppressWarnings("unused")// fields for H5
public class BusCodeErrorResult {
    private String errorCode;
    private Object errorMsg;

    /**
     *
     * @param result OperationResult
     */
    public BusCodeErrorResult(OperationResult<? extends ResultCode> result){
        errorCode = result.getCodeValue();
        // TextUtils.isEmpty treats null and "" the same. For example, a memo of "timeout" gives
        // errorMsg {tips=timeout}.
        if(TextUtils.isEmpty(result.getResult())){
            HashMap<String,String> errMsg = new HashMap<>();
            errMsg.put("tips",result.getCodeMemo());
            errorMsg = errMsg;
        }else {
            // Non-empty text is parsed as BusCardErrorBean JSON. Malformed text makes Gson throw,
            // and a body without an indicator leaves errorMsg null.
            BusCardErrorBean errorBean = new Gson().fromJson(result.getResult(),BusCardErrorBean.class);
            errorMsg = errorBean.getIndicator();
        }
    }

    /**
     * For callers that already have a code and a message; errorMsg is typed Object so it can take
     * a map or an indicator.
     */
    public BusCodeErrorResult(String errorCode,Object errorMsg){
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }


    public String getErrorCode() {
        return errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }
}
