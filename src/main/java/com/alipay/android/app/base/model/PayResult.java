/*
 * Holds the outcome of one trade and builds the string returned for it. The setters and
 * addExtendInfo fill the fields, and formatResult picks one of three forms. A non-empty end code
 * is returned as is. With an empty status, the default result for the trade is returned. Otherwise
 * the fields are joined into semicolon-separated key={value} pairs.
 */
package com.alipay.android.app.base.model;

import android.text.TextUtils;

import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.logic.TradeLogicData;
import com.alipay.android.app.logic.TradeLogicManager;
import com.alipay.android.app.logic.util.ExternalinfoUtil;
import com.alipay.android.app.pay.ResultStatus;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.util.JsonUtils;
import com.alipay.android.app.util.LogAgent;
import com.alipay.android.app.util.LogUtils;
import com.alipay.android.app.util.Utils;

public class PayResult {

    private int tradeId = -1;
    private String resultStatus = "";
    private String result = "";
    private String memo = "";
    private String endCode = "";
    private JSONObject extendInfo = new JSONObject();

    public PayResult(int tradeId) {
        this.tradeId = tradeId;
    }

    /**
     * Compares the status text with the decimal text of the SUCCEEDED status code;
     * TextUtils.equals also accepts null.
     */
    public final boolean isSucceeded() {
        String success = Integer.toString(ResultStatus.SUCCEEDED.getStatus());

        return TextUtils.equals(resultStatus, success);
    }

    public final void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public final String getResultStatus() {
        return resultStatus;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    /**
     * Null input, or input whose keys() is null, is ignored; otherwise the merged object from
     * JsonUtils.merge replaces the field.
     */
    public final void addExtendInfo(JSONObject extendInfo) {
        if (extendInfo == null || extendInfo.keys() == null) {
            return;
        }
        this.extendInfo = JsonUtils.merge(this.extendInfo, extendInfo);
        LogUtils.record(4, "phonecashiermsp#PayResult",
                "PayResult.addExtendInfo", "mExtendInfo:" + this.extendInfo);
    }

    public final String formatResult() {

        String retVal = result;

        if (!TextUtils.isEmpty(endCode)) {
            retVal = endCode;
        } else if (TextUtils.isEmpty(resultStatus)) {
            LogUtils.record(4, "phonecashiermsp#PayResult",
                    "formatResult", "mEndCode is empty");
            retVal = Utils.getDefaultResult(tradeId);
        } else {
            try {
                retVal = "resultStatus={" + resultStatus + "}";
                retVal += ";";
                retVal += "memo={" + memo + "}";

                retVal += ";";

                String resultTmp = result;
                // Inner semicolons become 《=》 so they cannot split the outer pairs: a;b is written
                // as a《=》b.
                if (!TextUtils.isEmpty(resultTmp) && resultTmp.contains(";")) {
                    resultTmp = resultTmp.replace(";", "《=》");
                }

                retVal += "result={" + resultTmp + "}";

                // Reads the raw result, not resultTmp, so a callback value keeps its semicolons.
                // In call_back_url="abc" the text between the first quote after the key and the
                // next quote gives callBackUrl={abc}; an empty "" is skipped by the end_index
                // test.
                if (result.contains("success=\"true\"")) {
                    int key_index = result.indexOf("call_back_url");
                    if (key_index != -1) {
                        int start_index = result.indexOf("\"", key_index);
                        int end_index = result.indexOf("\"", start_index + 1);
                        if (start_index > 0 && end_index > (start_index + 1)) {
                            retVal += ";" + "callBackUrl={"
                                    + result.substring(start_index + 1, end_index) + "}";
                        }
                    }
                }

                GlobalContext ctx = GlobalContext.getInstance();
                // trade_no is appended only when an app context exists, the trade needs it, and
                // its trade number is not empty.
                if ((ctx.getContext() != null) && ExternalinfoUtil.isTradeNoNeeded(tradeId)) {
                    TradeLogicData logicData = TradeLogicManager.getInstance().getTradeLogicData(tradeId);
                    if (logicData != null && !TextUtils.isEmpty(logicData.getTradeNo())) {
                        String trade_no = "trade_no={" + logicData.getTradeNo() + "}";
                        retVal += ";";
                        retVal += trade_no;
                    }
                }

                long opentime;
                // openTime is appended only when the recorded value is positive.
                if ((opentime = LogAgent.getOpenTime()) > 0) {
                    retVal += ";";
                    retVal += "openTime={" + opentime + "}";
                }

                // extendInfo
                if (extendInfo.keys() != null && extendInfo.keys().hasNext()) {
                    retVal += ";";
                    retVal += "extendInfo={" + extendInfo.toJSONString() + "}";
                    LogUtils.record(4, "phonecashiermsp#PayResult", "PayResult.formatResult", "mExtendInfo:" + extendInfo);

                }

            } catch (Exception e) {
                // Any exception discards the pairs built so far, and the raw result is returned
                // instead.
                retVal = result;
                LogUtils.printExceptionStackTrace(e);
            }
            LogUtils.record(4, "phonecashiermsp#PayResult", "PayResult.retVal",
                    "retVal:" + retVal);
        }


        return retVal;

    }

}
