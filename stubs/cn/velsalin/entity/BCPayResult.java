/*
 * Stand-in for the VelsaLin (BCPay) SDK's payment result (closed, served by no registry): SUCCESS,
 * CANCEL or FAIL, with the failure's code and detail.
 */
package cn.velsalin.entity;

import cn.velsalin.async.BCResult;

public class BCPayResult implements BCResult {
    private final String result;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, String errMsg, String detailInfo) {
        this.result = result;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
