/*
 * Builds a table of configured requests from the form's global "request" JSON, resolves each
 * request's params through the page's JS engine, and sends it as a POST. A request fires from
 * triggleRequestAuto when it has both params and a non-empty target, or from triggleRequestByRule
 * when a rule passes in its own target. Each POST carries the requestId as its tag and 325 as its
 * status code. The EventBus callback uses that tag to find the request again, runs each target
 * template against the response data, writes the results into the form and refreshes the page. The
 * constructor registers with EventBus and destroy unregisters.
 */
package com.ali.zw.biz.affair.controller;

import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.activity.IFormActivity;
import com.ali.zw.biz.affair.bean.RequestProtocol;
import com.ali.zw.biz.affair.bean.RulesProtocol;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.android.ultron.container.engine.js.JSCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: request协议处理
 */
public class RequestProtocolController {

    private static final String TAG = "RequestController";
    private IFormActivity mFormInstance;
    /**
     * Keyed by requestId. It is filled once in init, and entries with an empty id are never
     * stored. Being a HashMap, the order in which triggleRequestAuto walks it is not defined.
     */
    private Map<String, RequestProtocol> mRequestProtocolMap = new HashMap<>();

    public RequestProtocolController(IFormActivity affairForm){
        mFormInstance = affairForm;
        init();
    }

    private void init(){
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Any link in this chain may be null. If there is no "request" object, the map stays empty
        // and no request can ever fire.
        if (mFormInstance.getAffairForm() != null
                && mFormInstance.getAffairForm().getData() != null
                && mFormInstance.getAffairForm().getData().getGlobal() != null
                && mFormInstance.getAffairForm().getData().getGlobal().getJSONObject("request") != null) {
            final JSONObject requestJson = mFormInstance.getAffairForm().getData().getGlobal().getJSONObject("request");
            RequestProtocol request;
            for(Map.Entry<String, Object> entry : requestJson.entrySet()){
                request = new RequestProtocol(entry.getKey(), requestJson.getJSONObject(entry.getKey()), isConfirmPage());
                // The requestId comes from RequestProtocol's own parsing. Entries where it is
                // empty are dropped, so no rule can reach them.
                if(!TextUtils.isEmpty(request.requestId)){
                    mRequestProtocolMap.put(request.requestId, request);
                }
            }
        }
    }

    /**
     * 自动触发请求
     */
    public void triggleRequestAuto() {
        if(mRequestProtocolMap != null){
            RequestProtocol requestProtocol;
            for (Map.Entry<String, RequestProtocol> entry : mRequestProtocolMap.entrySet()){
                requestProtocol = entry.getValue();
                if(shouldRequestTriggleAuto(requestProtocol)){
                    triggle(requestProtocol);
                }
            }
        }
    }

    public void triggleRequestByRule(String requestId, final RulesProtocol.Target target){
        final RequestProtocol request = mRequestProtocolMap.get(requestId);
        if(shouldRequestTriggleByRule(request)){
            // This replaces the configured target. The response handler reads this field, so the
            // most recent rule to trigger decides which fields receive the response.
            request.target = target;
            triggle(request);
        }
    }

    private void triggle(final RequestProtocol request) {
        try {
            // The params template is resolved in the "param" scene with no response. The string
            // that comes back is parsed as a JSON object and merged over the unified params.
            callJsMethod(request.params, null, "param", new JSCallBack<String>() {
                @Override
                public void onReceiveValue(String params) {
                    if(params != null) {
                        // The unified params are copied so that adding requestId does not change
                        // the form's own map.
                        Map<String, Object> paramsMap = new HashMap<>(mFormInstance.getUnifyRequestParams());
                        paramsMap.put("requestId", request.requestId);
                        // A null type counts as "". Only POST sends anything; GET and any other
                        // type do nothing.
                        switch (request.type == null ? "" : request.type) {
                            case "POST":
                                // The 325 passed here is the status code that callback waits for,
                                // and requestId is the tag callback uses to look the request up
                                // again.
                                VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + request.action,
                                        request.requestId, AffairNetworkUtils.buildHeader(),
                                        AffairNetworkUtils.appendParamsToMap(paramsMap, JSONObject.parseObject(params)),
                                        325, -325);
                                break;
                            case "GET":
                            default:
                                break;
                        }
                    }
                }
            });
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * target字段为空时，请求不会自动触发，只能由规则触发
     */
    private boolean shouldRequestTriggleAuto(RequestProtocol requestProtocol){
        // Auto-firing needs everything a rule trigger needs plus a non-empty target. For example,
        // a request with params {"a":"${x}"} and an empty target fires only from a rule.
        return shouldRequestTriggleByRule(requestProtocol) && !requestProtocol.target.isEmpty();
    }

    private boolean shouldRequestTriggleByRule(RequestProtocol requestProtocol){
        // With null or empty params there is nothing to resolve, so the request is never sent by
        // either path.
        return requestProtocol != null && requestProtocol.params != null && !requestProtocol.params.isEmpty();
    }

    private boolean isConfirmPage(){
        return mFormInstance.getAffairForm().isDetailPage();
    }

    /**
     * Delivered on the main thread, so modifyFieldsData and refreshPage run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage mReceiveMsg) {

        switch (mReceiveMsg.getmStatusCode()){
            case 325:
                /**
                 * response回调
                 */
                if(mRequestProtocolMap != null && mRequestProtocolMap.get(mReceiveMsg.getStatusTag()) != null){
                    RulesProtocol.Target target = mRequestProtocolMap.get(mReceiveMsg.getStatusTag()).target;
                    // Only a non-empty target with a non-empty response body is processed.
                    if(target != null && !target.isEmpty() && !TextUtils.isEmpty(mReceiveMsg.getmMessage())){
                        // Each key names a form field, and its value is a template that is
                        // resolved against the response.
                        for(final Map.Entry<String, JSONObject> entry : target.keyMap.entrySet()){
                            callJsMethod(entry.getValue(), replaceResponseJsonKey(mReceiveMsg.getmMessage()), "target", new JSCallBack<String>() {
                                @Override
                                public void onReceiveValue(String result) {
                                    if(mFormInstance.getAffairForm() != null && !TextUtils.isEmpty(result)){
                                        boolean res = mFormInstance.getAffairForm().modifyFieldsData(entry.getKey(), JSONObject.parseObject(result));
                                        if (res) {
                                            mFormInstance.refreshPage();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * js方法中使用res进行取值
     */
    private JSONObject replaceResponseJsonKey(String responseJsonStr){
        JSONObject responseJson = new JSONObject();
        // Only "data" is kept, under the key "res". For example, {"code":0,"data":{"n":1}} becomes
        // {"res":{"n":1}}. A missing "data" gives "res" a null value.
        responseJson.put("res", JSON.parseObject(responseJsonStr).get("data"));
        return responseJson;
    }

    /**
     * Arguments are passed in this order: template, current form data, response, scene. An empty
     * string is sent when there is no template or no response.
     */
    private void callJsMethod(JSONObject templateJson, JSONObject responseJson, String scene, JSCallBack callBack){
        List<String> args = new ArrayList<>();
        args.add(templateJson == null ? "" : templateJson.toString());
        // The form data is read when the call is made, so templates see the latest field values.
        args.add(mFormInstance.getAffairForm().getData().getData().toJSON().toString());
        args.add(responseJson == null ? "" : responseJson.toString());
        args.add(scene);
        mFormInstance.getJSEngine().callJSMethod("batchJsonParser", args, callBack);
    }

    public void destroy(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
