/*
 * Wraps the callback of one native JS API call so that tooling can see it before the page does. At
 * construction it records the tools mode, current page, app id and two start clocks. onCallback
 * then stamps the callback time and runs a fresh InterceptorRunner over the result, which may
 * alter it or ask for a delay. Next it hands the result to the delegate, either at once or after
 * the delay. In online mode it then reports the call or a JS error to the IDE server; in offline
 * mode it stores a performance model in RVToolsJsApiMonitor.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.fetchjserror.RVToolsJsErrorInterceptor;
import com.alibaba.ariver.tools.core.HandlerManager;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.jsapimonitor.JsApiPerformanceModel;
import com.alibaba.ariver.tools.core.jsapimonitor.RVToolsJsApiMonitor;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.fastjson.JSONObject;

@Keep
class SendToNativeCallbackWrapper implements SendToNativeCallback {

    private static final String LOG_TAG = "RVTools_CallbackWrapper";

    private SendToNativeCallback mDelegateCallback;
    private NativeCallContext mNativeCallContext;

    /**
     * Read once when the wrapper is made; it selects local performance recording (offline) or
     * server reporting (any other mode).
     */
    private boolean mIsOfflineMode;

    /**
     * Page and app id as they were when the call started; the offline monitor groups models by
     * this page path.
     */
    private String mPagePath;

    private String mAppId;

    /**
     * Monotonic start from elapsedRealtime, paired with mCallbackTime so durations are not
     * affected by wall-clock changes.
     */
    private long mStartCallTime;

    /**
     * Wall-clock start, used wherever an absolute timestamp is reported.
     */
    private long mStartCallTimestamp;

    /**
     * Set on entry to onCallback and read by both reporting paths; e.g. start 1000 and callback
     * 1250 give a cost of 250 ms.
     */
    private long mCallbackTime;

    /**
     * RVToolsManager state is sampled here, so a page switch before the callback arrives does not
     * change mPagePath or mAppId.
     */
    SendToNativeCallbackWrapper(NativeCallContext context, SendToNativeCallback delegateCallback) {
        this.mNativeCallContext = context;
        this.mDelegateCallback = delegateCallback;
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        this.mIsOfflineMode = (rvToolsManager.getStartMode() == RVToolsStartMode.OFFLINE);
        this.mPagePath = rvToolsManager.getCurrentPageUrl();
        this.mAppId = rvToolsManager.getCurrentAppId();
        this.mStartCallTimestamp = System.currentTimeMillis();
        this.mStartCallTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCallback(final JSONObject data, boolean keepCallback) {
        // Stamped before interceptors run and before any delay, so reported cost excludes the
        // delay that interceptors add.
        this.mCallbackTime = SystemClock.elapsedRealtime();
        // A new runner per callback; its flags for delay, mock and JS error are only meaningful
        // after runInterceptors.
        InterceptorRunner interceptorRunner = InterceptorRunner.create();
        // The intercepted result, not the raw data, is what the delegate and the server both
        // receive.
        final JSONObject result = interceptorRunner.runInterceptors(mNativeCallContext, data);
        if (interceptorRunner.needCallbackDelay()) {
            // Delegate and server notification are deferred together, keeping the order delegate
            // first, then server.
            proceedJsApiCallbackDelay(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "start execute delay for jsapi: " + mNativeCallContext.getName());
                    proceedJsApiCallback(mNativeCallContext, result, keepCallback);
                    notifyServerJsApiCallIfNeeded(mNativeCallContext, result, interceptorRunner);
                }
            }, interceptorRunner.getCallbackDelayTimeInMills());
        } else {
            proceedJsApiCallback(mNativeCallContext, result, keepCallback);
            notifyServerJsApiCallIfNeeded(mNativeCallContext, result, interceptorRunner);
        }
    }

    /**
     * Posts r after the delay on the UI thread when called from the main thread, otherwise on a
     * worker thread.
     */
    private void proceedJsApiCallbackDelay(final Runnable r, long delayTimeInMills) {
        if (ExecutorUtils.isMainThread()) {
            HandlerManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "enable weak net test for on main thread");
                    r.run();
                }
            }, delayTimeInMills);
        } else {
            HandlerManager.getInstance().runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "enable weak net test for on worker thread");
                    r.run();
                }
            }, delayTimeInMills);
        }
    }

    private void notifyServerJsApiCallIfNeeded(
            NativeCallContext callContext, JSONObject callResult, InterceptorRunner interceptorRunner) {
        // Offline mode never reaches the server; in other modes a JS error found by the
        // interceptors is sent instead of the JSAPI_CALL message.
        if (!mIsOfflineMode) {
            if (interceptorRunner.containsJsError()) {
                notifyServerWorkerError(callContext);
            } else if (RVToolsJsApiSecurityManager.getInstance().canNotifyIde(callContext)) {
                String jsApiName = callContext.getName();
                RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
                // Read at notification time, unlike mPagePath which was captured at construction.
                String pageUri = rvToolsManager.getCurrentPageUrl();
                // Params and result both pass through the security manager before leaving the
                // device.
                JSONObject callParams = RVToolsJsApiSecurityManager.getInstance()
                        .removePrivateHeadersIfNeeded(jsApiName, callContext.getParams());
                JSONObject callResultTmp = RVToolsJsApiSecurityManager.getInstance()
                        .removePrivateHeadersIfNeeded(jsApiName, callResult);
                JSONObject result = new JSONObject();
                result.put("pageUrl", pageUri);
                result.put("jsApiName", jsApiName);
                result.put("callParams", callParams);
                result.put("callResult", callResultTmp);
                result.put("callMode", callContext.getCallMode());
                result.put("costTime", this.mCallbackTime - this.mStartCallTime);
                result.put("startCallTimestamp", this.mStartCallTimestamp);
                // The mock and delay flags are added only when true, so the server sees them
                // absent otherwise.
                if (interceptorRunner.needMockResult()) {
                    result.put("hitJsApiMock", true);
                }
                if (interceptorRunner.needCallbackDelay()) {
                    result.put("isDelayExecute", true);
                }
                rvToolsManager.dispatchOperationMessage(OperationRequest.obtain(MessageType.JSAPI_CALL, result));
            }
        }
    }

    private void proceedJsApiCallback(NativeCallContext context, JSONObject data, boolean keepCallback) {
        // The model is built before the delegate runs, so it holds the result as passed to the
        // delegate.
        createPerformanceModelIfNeeded(context, data);
        mDelegateCallback.onCallback(data, keepCallback);
    }

    private void createPerformanceModelIfNeeded(NativeCallContext context, JSONObject data) {
        // Only offline mode and calls the security manager classes as user JS API calls are
        // recorded.
        if (mIsOfflineMode && RVToolsJsApiSecurityManager.getInstance().isUserJsApiCall(context)) {
            JsApiPerformanceModel jsApiPerformanceModel = new JsApiPerformanceModel.Builder()
                    .appId(mAppId)
                    .callId(context.getId())
                    .jsApiName(context.getName())
                    .page(mPagePath)
                    .startCallTime(this.mStartCallTimestamp)
                    .callMode(context.getCallMode())
                    .callbackTime(this.mStartCallTimestamp + (this.mCallbackTime - this.mStartCallTime))
                    .callParam(context.getParams())
                    .callResult(data)
                    .build();
            RVToolsJsApiMonitor.getInstance().monitorJsApiPerformance(mPagePath, jsApiPerformanceModel);
            RVLogger.d(LOG_TAG, jsApiPerformanceModel.toString());
        }
    }

    /**
     * The page comes from the call's node when that node is a Page with a non-empty URL;
     * otherwise, including for non-Page nodes, from the manager's current page.
     */
    private void notifyServerWorkerError(NativeCallContext nativeCallContext) {
        JSONObject errorInfo = RVToolsJsErrorInterceptor.formatJsError(nativeCallContext);
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        String pagePath = "";
        Node node = nativeCallContext.getNode();
        if (node instanceof Page) {
            Page pageNode = (Page) node;
            pagePath = RVToolsCommonUtil.getPageUrl(pageNode);
        }
        if (TextUtils.isEmpty(pagePath)) {
            Page currentPage = rvToolsManager.getCurrentPage();
            pagePath = RVToolsCommonUtil.getPageUrl(currentPage);
        }
        JSONObject param = new JSONObject();
        param.put("page", pagePath);
        param.put("jsErrorDetail", errorInfo);
        OperationRequest request = OperationRequest.obtain(MessageType.WORKER_ERROR, param);
        RVLogger.d(LOG_TAG, "js error info: " + request.toJSONString());
        rvToolsManager.dispatchOperationMessage(request);
    }

}
