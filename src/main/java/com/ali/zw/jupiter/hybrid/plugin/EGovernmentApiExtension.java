/*
 * Receives the JS calls zlbCall and eGovernmentApi, and both feed the same dispatcher once the API
 * name is non-empty. The dispatcher publishes the call on EventBus and records the page, both in
 * this instance and as a static page id on EGPluginManager. It then looks for a plugin under the
 * full name. If none is found, it splits the name into class and action for PluginManager. Plugin
 * results return through an IJSCallback that wraps them in EGBridgeResponse, tags them with the
 * API name, and reports failures to the track callback.
 */
package com.ali.zw.jupiter.hybrid.plugin;

import android.text.TextUtils;
import android.view.View;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.engine.render.UCWebRender;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIInput;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

import org.greenrobot.eventbus.EventBus;

public class EGovernmentApiExtension implements BridgeExtension {

    /**
     * Key under which every reply, success or failure, carries the API name that produced it.
     */
    String KEY_JUPITER_EXT = "jupiter_ext";

    /**
     * Failure replies are built once per extension instance and reused. This is safe to repeat
     * because get() creates a new JSON object each time.
     */
    EGBridgeResponse INVALID_PARAM = new EGBridgeResponse.Failure(IApiConstants.ERROR_CODE_INVALID_PARAM, "参数错误");
    EGBridgeResponse API_NOT_FOUND = new EGBridgeResponse.Failure(IApiConstants.ERROR_CODE_API_NOT_FOUND, "API未注册");
    EGBridgeResponse UNKNOWN_ERROR = new EGBridgeResponse.Failure(IApiConstants.ERROR_CODE_UNKNOWN_ERROR, "未知错误");
    EGBridgeResponse PERMISSION_DENIED = new EGBridgeResponse.Failure(IApiConstants.ERROR_CODE_PERMISSION_DENIED, "应用权限不足");

    /**
     * Same dispatch as eGovernmentApi; the only difference is that the API name arrives as
     * handlerName.
     */
    @ActionFilter
    public void zlbCall(@BindingParam("handlerName") String handlerName,
                        @BindingParam("params") JSONObject params,
                        @BindingNode(Page.class) Page currentPage,
                        @BindingCallback BridgeCallback bridgeCallback) {

        // A null or empty name is answered with code 2 and is never published or dispatched.
        if (TextUtils.isEmpty(handlerName)) {
            bridgeCallback.sendJSONResponse(INVALID_PARAM.get());
            return;
        }

        innerDispatchApi(handlerName, params, currentPage, bridgeCallback);
    }

    /**
     * Page of the most recent dispatch. createIH5Callback reads it, so it has to be set before any
     * callback is created.
     */
    private Page mCurrentPage;
    @ActionFilter
    public void eGovernmentApi(@BindingParam("apiName") String apiName,
                               @BindingParam("params") JSONObject params,
                               @BindingNode(Page.class) Page currentPage,
                               @BindingCallback BridgeCallback bridgeCallback) {
        if (TextUtils.isEmpty(apiName)) {
            bridgeCallback.sendJSONResponse(INVALID_PARAM.get());
            return;
        }
        innerDispatchApi(apiName, params, currentPage, bridgeCallback);
    }

    private void innerDispatchApi(String apiName, JSONObject param,
                                  Page page, BridgeCallback callback) {
        GLog.i("Jupiter", "jsapi_execute, " + apiName + ", " + param);

        // Published before the render check, so calls that later fail are still posted as
        // JSAPIInput events.
        sendJSApiInputData(apiName, param);

        // Must stay ahead of createIH5Callback below, or the callback would capture the previous
        // call's page for error tracking.
        mCurrentPage = page;

        long pageId = page.getStartParams().getLong("KEY_PAGE_ID");
        // Static field, so the page id of whichever call was dispatched last is the one
        // EGPluginManager sees.
        EGPluginManager.sCurrentPageId = pageId;


        Render render = page.getRender();
        // Without a render there is no activity or web view to give a plugin, so the call fails
        // with code 1.
        if (render == null) {
            callback.sendJSONResponse(UNKNOWN_ERROR.get());
            return;
        }

        //1 plugin registered under the full api name
        EGApiPlugin egApiPlugin = EGPluginManager.getInstance().getOrCreatePlugin(apiName);
        // A plugin registered under the full name wins; the class.action split below is tried only
        // when this lookup returns null.
        if (egApiPlugin != null) {
            //update activity and context
            egApiPlugin.updateContext(render.getActivity(),createIH5Context(render));
            //start execute api
            egApiPlugin.execute(param, createIH5Callback(callback,apiName));
            return;
        }

        //2 class.action form, split at the last dot
        int index = apiName.lastIndexOf('.');
        // A name with no dot that also matched no full-name plugin is reported as invalid (2), not
        // as not found (3).
        if (index < 0) {
            callback.sendJSONResponse(INVALID_PARAM.get());
            return;
        }

        String apiClass = apiName.substring(0, index);
        // A trailing dot, as in "device.", gives an empty action, which is still passed on to
        // execute.
        String actionName = apiName.substring(index + 1);

        ApiPlugin apiPlugin =
                PluginManager.getInstance().getOrCreatePlugin(apiClass, render.getActivity(), createIH5Context(render));
        if (null == apiPlugin) {
            callback.sendJSONResponse(API_NOT_FOUND.get());
            return;
        }

        // The current page is handed to PluginManager before execute, so the plugin runs against
        // this call's page.
        PluginManager.getInstance().updateCurrentPage(page);
        PluginManager.getInstance().execute(apiPlugin, actionName, param, createIH5Callback(callback,apiName));
    }

    private IJSContext createIH5Context(Render render) {
        return new IJSContext() {
            @Override
            public String getUrl() {
                String url = "";
                // The cast requires the render's view to be a UCWebRender.MyWebView. A null view
                // yields an empty URL.
                UCWebRender.MyWebView webView = (UCWebRender.MyWebView) render.getView();
                if (webView != null) {
                    url = webView.getUrl();
                }
                return url;
            }

            @Override
            public View getWebView() {
                return render.getView();
            }
        };

    }

    private IJSCallback createIH5Callback(BridgeCallback bridgeCallback,String apiName) {
        // Captured now, so a later dispatch that changes mCurrentPage does not change which page
        // this call's error is tracked against.
        final Page page = mCurrentPage;
        return new IJSCallback() {
            @Override
            public void onSuccess() {
                // Null data reaches EGBridgeResponse.get(), so H5 receives data "" and result "".
                onSuccess(null);
            }

            @Override
            public void onSuccess(JSONObject data) {
                EGBridgeResponse resp = new EGBridgeResponse.Success(data);
                JSONObject callbackJson = resp.get();
                callbackJson.put(KEY_JUPITER_EXT,apiName);
                bridgeCallback.sendJSONResponse(callbackJson);
                RVLogger.d(IApiConstants.TAG, "onSuccess with value:" + callbackJson.toJSONString());
            }

            @Override
            public void onFailure(String errorMsg) {
                // The one-argument form always uses code 1 and prefixes the message with 未知错误：.
                onFailure(1, "未知错误：" + errorMsg);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onFailure(errorCode, errorMsg, null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JSONObject data) {
                // Code 0 is remapped to 1 because Failure throws on 0. For example, onFailure(0,
                // null, null) is sent as code 1 with the message 未知错误.
                errorCode = (errorCode == 0) ? IApiConstants.ERROR_CODE_UNKNOWN_ERROR : errorCode;
                errorMsg = errorMsg == null ? "未知错误" : errorMsg;
                EGBridgeResponse resp = new EGBridgeResponse.Failure(errorCode, errorMsg, data);
                JSONObject callbackJson = resp.get();
                callbackJson.put(KEY_JUPITER_EXT,apiName);
                bridgeCallback.sendJSONResponse(callbackJson);
                // Only failures are tracked, and tracking runs after the reply has been sent, so a
                // tracking problem cannot hold back the H5 response.
                trackJsapiError(errorCode, errorMsg,apiName, page);
                RVLogger.d(IApiConstants.TAG, "onFailure with value:" + callbackJson.toJSONString());
            }
        };

    }

    private void sendJSApiInputData(String apiName, JSONObject params) {
        //发送 JSAPI 调用参数事件
        try {
            JSAPIInput input = new JSAPIInput();
            input.apiName = apiName;
            input.data = params;
            EventBus.getDefault().post(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void trackJsapiError(int code, String msg, String apiName, Page page) {
        // Any exception thrown while getting the track callback or the page's current URI is
        // caught, so a failed report cannot break the callback chain.
        try {
            JupiterCallbackManager.getInstance().getTrackCallback().trackJsapiError("JupiterContainer",
                    apiName,
                    page.getRender().getCurrentUri(),
                    String.valueOf(code),
                    msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
