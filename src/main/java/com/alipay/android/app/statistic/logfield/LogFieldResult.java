/*
 * Field named "result" that records a result status string, a message and the elapsed milliseconds
 * since a start time. It also derives an end code from the status. The end code is computed inside
 * format, so both the status mapping and StatisticManager's end code are read when the record is
 * serialized, not when the status is set.
 */
package com.alipay.android.app.statistic.logfield;

import android.text.TextUtils;

import com.alipay.android.app.pay.ResultStatus;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.statistic.value.LogFieldEndCode;
import com.alipay.android.app.util.LogUtils;

/**
 * 结果相关
 * 
 */
public class LogFieldResult extends LogField {
    /** 结果码 */
    private String resultStatus;
    /** 结果信息 */
    private String resultMessage;
    /** 总耗时 */
    private long elapsed;

    public LogFieldResult() {
        super("result");
        elapsed = 0;
    }

    @Override
    public final String format() {
        final String endCode = mapEndCode(resultStatus);
        // Slot order: status, message, end code, elapsed milliseconds. Elapsed stays "0" if
        // setStartTime was never called.
        return this.join(resultStatus, resultMessage, endCode, "" + elapsed);
    }

    /**
     * 根据结果码映射一个endCode
     */
    private static String mapEndCode(String status) {
        // An empty status gives "", which join then prints as a dash.
        if (TextUtils.isEmpty(status)) {
            return "";
        }

        int iStatus = 0;
        // A non-numeric status is logged and treated as 0. It then lands in the final branch
        // unless 0 equals one of the listed ResultStatus codes.
        try {
            iStatus = Integer.parseInt(status);
        } catch (final Exception exception) {
            LogUtils.printException(exception);
        }

        // SUCCEEDED and PAY_WAITTING both map to the SUCCEEDED end code; FAILED and PARAMS_ERROR
        // map to FAILED.
        if (iStatus == ResultStatus.SUCCEEDED.getStatus()
            || iStatus == ResultStatus.PAY_WAITTING.getStatus()) {
            return String.valueOf(LogFieldEndCode.SUCCEEDED);
        } else if (iStatus == ResultStatus.FAILED.getStatus()
                   || iStatus == ResultStatus.PARAMS_ERROR.getStatus()) {
            return String.valueOf(LogFieldEndCode.FAILED);
        } else {
            // Any other status uses StatisticManager's end code when it is positive and otherwise
            // falls back to OTHER; for example, an end code of 0 yields OTHER.
            final int end = StatisticManager.getEndCode();
            if (end > 0) {
                return String.valueOf(end);
            } else {
                return String.valueOf(LogFieldEndCode.OTHER);
            }
        }
    }

    public final void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public final void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Elapsed time is measured when this is called, not at format time; a start time 1200 ms in
     * the past stores 1200.
     */
    public final void setStartTime(long startTime) {
        this.elapsed = System.currentTimeMillis() - startTime;
    }

    @Override
    public final String getMarker() {
        return "";
    }
}
