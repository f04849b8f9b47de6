/*
 * Sends the container's blank-screen reports to the tools server as BLANK_SCREEN operation
 * messages. The enable and disable helpers add or remove the "RVToolsDispatchBlankScreenEvent"
 * start parameter of an app. onBlankScreen drops a report when the tools are not running, the
 * extra info is null or empty, or the context is offline; otherwise it wraps the page URL and the
 * details into one payload.
 */
package com.alibaba.ariver.tools.extension;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.error.BlankScreenPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONObject;

@Keep
public class RVToolsBlankScreenExtension implements BlankScreenPoint {
    private static final String LOG_TAG = "RVTools_RVToolsBlankScreenExtension";

    public static void enableBlankScreenDetect(App app) {
        // The value is "YES"; disabling removes the key rather than setting a different value.
        app.getStartParams().putString("RVToolsDispatchBlankScreenEvent", "YES");
    }

    public static void disableBlankScreenDetect(App app) {
        app.getStartParams().remove("RVToolsDispatchBlankScreenEvent");
    }

    @Override
    public void onBlankScreen(Page page, JSONObject extraInfo) {
        if (!RVTools.hasRun()) {
            RVLogger.d(LOG_TAG, "tools not run");
            return;
        }
        if (extraInfo == null || extraInfo.isEmpty()) {
            RVLogger.d(LOG_TAG, "empty extra info");
            return;
        }

        RVLogger.d(LOG_TAG, "extraInfo" + extraInfo.toString());
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        if (!rvToolsManager.getContext().isNetWorkMode()) {
            RVLogger.d(LOG_TAG, "offline mode, not upload");
            return;
        }
        JSONObject jsonObject = new JSONObject();

        // The payload carries two keys, "page" and "blankScreenDetail", and the latter holds the
        // received extraInfo object itself.
        jsonObject.put("page", RVToolsCommonUtil.getPageUrl(page));
        jsonObject.put("blankScreenDetail", extraInfo);
        OperationRequest operationRequest = OperationRequest.obtain(MessageType.BLANK_SCREEN, jsonObject);
        RVLogger.d(LOG_TAG, "blank screen msg: " + operationRequest.toJSONString());
        rvToolsManager.dispatchOperationMessage(operationRequest);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
