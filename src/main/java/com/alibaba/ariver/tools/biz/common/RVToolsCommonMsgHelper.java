/*
 * Sends page-exit and page-hide notifications for the current page to the RVTools server. Both
 * public methods go through one private routine. It builds a JSON payload from the page URL, wraps
 * it in an OperationRequest of the given message type, and then delivers it one of two ways.
 * Either it writes the request straight to the manager's websocket wrapper, or it hands it to the
 * manager's dispatchOperationMessage. Only the page-exit path can ask for the direct write; page
 * hide always uses dispatch.
 */
package com.alibaba.ariver.tools.biz.common;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * 基于RVTools的一些消息能力封装
 *
 */
@Keep
public class RVToolsCommonMsgHelper {
    private static final String LOG_TAG = "RVTools_RVToolsCommonMsgHelper";

    /**
     * 通知服务端当前小程序被销毁
     * @param runOnCurrentThread 区别于默认的异步发消息，一整封装，实现立即发送。如果选择false, 则封装为异步消息发送。
     */
    public static void notifyServerWhenPageExit(String currentPageUrl, boolean runOnCurrentThread) {
        notifyServer(currentPageUrl, MessageType.PAGE_EXIT, runOnCurrentThread);
    }

    /**
     * 通知服务端当前小程序被下掉
     */
    public static void notifyServerWhenPageHide(String currentPageUrl) {
        notifyServer(currentPageUrl, MessageType.PAGE_HIDE, false);
    }

    /**
     * A null or empty URL makes the whole call a no-op, so no message is sent. An empty hash is
     * only logged. The message is still built and sent with that empty or missing value under
     * "page".
     */
    private static void notifyServer(String currentPageUrl, MessageType messageType, boolean runOnCurrentThread) {
        if (!TextUtils.isEmpty(currentPageUrl)) {
            String hash = UrlUtils.getHash(currentPageUrl);
            if (TextUtils.isEmpty(hash)) {
                RVLogger.e(LOG_TAG, "pageHash: " + hash);
            }
            RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", hash);
            // Only the first '#' matters. For "index.html#pages/a/b", hashSymbolIndex is 10 and
            // "uri" becomes "pages/a/b". A URL without '#' produces a payload that has no "uri"
            // key at all.
            int hashSymbolIndex = currentPageUrl.indexOf("#");
            if (hashSymbolIndex != -1) {
                String uri = currentPageUrl.substring(hashSymbolIndex + 1);
                jsonObject.put("uri", uri);
                RVLogger.d(LOG_TAG, "uri is " + uri);
            }
            OperationRequest operationRequest = OperationRequest.obtain(messageType, jsonObject);
            if (runOnCurrentThread) {
                // Any failure in serializing or writing on the calling thread is logged and
                // swallowed, so the caller never sees an exception from this branch.
                try {
                    String msg = operationRequest.toJSONString();
                    RVLogger.d(LOG_TAG, "dispatchMsgOnCurrentThread = true, notify server, msg= " + msg);
                    toolsManager.getWebSocketWrapper().sendMessage(msg);
                } catch (Throwable t) {
                    RVLogger.e(LOG_TAG, "dispatchMsgOnCurrentThread found error", t);
                }
            } else {
                RVLogger.d(LOG_TAG, "dispatchMsgOnCurrentThread = false, notify server, msg= " + operationRequest.toJSONString());
                // This branch leaves scheduling and delivery to the manager. The other branch
                // bypasses it by writing directly to the websocket wrapper.
                toolsManager.dispatchOperationMessage(operationRequest);
            }
        }
    }
}
