/*
 * Sends a page's t2 timing to the remote tools server when the performance helper delivers it.
 * onReceiveUcPerformanceData does nothing outside network mode. It corrects t2 by the tools' own
 * startup cost from the start parameters. It then either writes the request straight to the
 * WebSocket or hands it to RVToolsManager's dispatch, depending on mSendMsgInCurrentThread.
 */
package com.alibaba.ariver.tools.biz.performance;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 性能指标：上报t2等时间指标
 */
@Keep
public class RVToolsPerformance implements RVToolsPerformanceHelper.PagePerformanceCallback {

    private static final String LOG_TAG = "RVTools_RVToolsPerformance";

    /**
     * False by default, so messages go through dispatchOperationMessage; set through the
     * package-private fluent setter.
     */
    private boolean mSendMsgInCurrentThread = false;

    RVToolsPerformance setSendMsgInCurrentThread(boolean sendMsgInCurrentThread) {
        mSendMsgInCurrentThread = sendMsgInCurrentThread;
        return this;
    }

    @Override
    public void onReceiveUcPerformanceData(Page page, long t2, Map<String, String> originalDataMap) {
        final RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (!rvToolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }
        // 关注t2
        final String pageUrl = RVToolsCommonUtil.getPageUrl(page);
        final long toolsStartAppTime = getToolsInitCostTime(rvToolsManager, -1);
        final JSONObject data = new JSONObject();
        // The init cost is subtracted only when it was found and positive; for example, t2 1500
        // with cost 300 reports 1200, while a missing value (default -1) reports 1500 unchanged.
        data.put("t2", toolsStartAppTime > 0 ? (t2 - toolsStartAppTime) : t2);
        data.put("pageUrl", pageUrl);

        final OperationRequest operationRequest = OperationRequest.obtain(MessageType.T2, data);
        if (mSendMsgInCurrentThread) {
            final WebSocketWrapper webSocketWrapper = rvToolsManager.getWebSocketWrapper();
            // Send failures on the direct path are logged and swallowed, so this callback does not
            // throw back into the helper.
            try {
                RVLogger.d(LOG_TAG, "send msg in current thread");
                final String finalMsg = operationRequest.toJSONString();
                webSocketWrapper.sendMessage(finalMsg);
            } catch (Throwable throwable) {
                RVLogger.e(LOG_TAG, "send msg in current thread, but found error", throwable);
            }
        } else {
            rvToolsManager.dispatchOperationMessage(operationRequest);
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    private long getToolsInitCostTime(RVToolsManager rvToolsManager, long defaultValue) {
        // Any failure along this chain, such as a missing start bundle, falls back to
        // defaultValue.
        try {
            return rvToolsManager.getContext().getStartClientBundle().startParams.getLong("RVToolsInitCostTime", defaultValue);
        } catch (Throwable throwable) {
            RVLogger.e(LOG_TAG, "getToolsInitCostTime found exception", throwable);
        }
        return defaultValue;
    }
}
