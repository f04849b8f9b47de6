/*
 * Reads rules from the form's global JSON and maps each source field id to the rules that run when
 * that field changes. Rules come from two places: entries in the "rules" array whose "event" lists
 * items such as "${id}:change", and request params that contain a "${...}" placeholder, which
 * become condition-free rules for that request. When a "change" AffairRuleEvent arrives from this
 * page, each rule for that field runs. A rule with no condition triggers its request through the
 * request controller. Otherwise the condition is evaluated in the JS engine, and when it is true
 * the rule either triggers its request or writes its target values straight into form fields.
 * destroy unregisters from EventBus.
 */
package com.ali.zw.biz.affair.controller;

import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.affair.activity.AffairFormConfirmActivity;
import com.ali.zw.biz.affair.activity.IFormActivity;
import com.ali.zw.biz.affair.bean.RulesProtocol;
import com.ali.zw.biz.affair.event.AffairRuleEvent;
import com.alibaba.android.ultron.container.engine.js.JSCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 规则协议
 */
public class RulesProtocolController {

    private static final String TAG = "RulesController";
    private IFormActivity mFormInstance;

    /**
     * Key is the field id (eventId); the value lists its rules in parse order. One field can hold
     * rules from both sources, and rules with an empty target are never added.
     */
    private Map<String, List<RulesProtocol>> mRulesProtocolMap = new HashMap<>();

    public RulesProtocolController(IFormActivity form) {
        mFormInstance = form;
        init();
    }

    private void init(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Unlike the request controller, this does no null checks on the form or its data, so both
        // must exist when the controller is built.
        JSONObject global = mFormInstance.getAffairForm().getData().getGlobal();
        if(global != null){
            // The rules array is parsed before the request params, so for the same field id the
            // rule-array entries come first in the list.
            parseEventFromRule(global.getJSONArray("rules"));
            parseRuleFromRequestParams(global.getJSONObject("request"));
        }
    }

    /**
     * 从rules获取event解析，支持change类型事件触发
     */
    private void parseEventFromRule(JSONArray rulesJsonArray){
        if(rulesJsonArray != null){
            for (int i = 0; i < rulesJsonArray.size(); i++) {
                try {
                    // A malformed rule is logged and skipped; the rules after it still register.
                    parseRuleEvent(rulesJsonArray.getJSONObject(i));
                }catch (Exception e){
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void parseRuleEvent(JSONObject ruleJson){
        if(ruleJson != null){
            String event = ruleJson.getString("event");
            if(!TextUtils.isEmpty(event)) {
                // For example, "${name}:change,${age}:change" gives two rules that share
                // requestId, target and condition but have different eventIds.
                String[] events = event.split(",");
                String[] array;

                for (String s : events) {
                    RulesProtocol rulesProtocol = new RulesProtocol();
                    rulesProtocol.requestId = ruleJson.getString("requestId");
                    // A separate Target is built for each event rather than shared between them.
                    rulesProtocol.target = new RulesProtocol.Target(ruleJson.getJSONObject("target"), isConfirmPage());
                    rulesProtocol.condition = ruleJson.getString("condition");
                    array = s.split(":");
                    // Every "${" and "}" is removed, so "${name}" becomes "name".
                    rulesProtocol.eventId = array[0].replaceAll("\\$\\{","").replaceAll("\\}","");
                    // A piece with no ":" throws here. The catch in parseEventFromRule then skips
                    // this and every remaining event of the same rule.
                    rulesProtocol.eventType = array[1];

                    // Only rules with a non-empty target are registered.
                    if (rulesProtocol.target != null && !rulesProtocol.target.isEmpty()) {
                        // Get the field's list, creating it on first use.
                        List<RulesProtocol> rulesProtocols = mRulesProtocolMap.get(rulesProtocol.eventId);
                        if (rulesProtocols == null) {
                            rulesProtocols = new ArrayList<>();
                        }
                        rulesProtocols.add(rulesProtocol);
                        mRulesProtocolMap.put(rulesProtocol.eventId, rulesProtocols);
                    }
                }
            }
        }
    }

    /**
     * 从request请求中的params参数进行解析
     */
    private void parseRuleFromRequestParams(JSONObject requestJsonObject){
        if(requestJsonObject != null){
            for(Map.Entry<String, Object> entry : requestJsonObject.entrySet()){
                String requestId = entry.getKey();
                if(entry.getValue() instanceof JSONObject){
                    JSONObject paramsObj = ((JSONObject) entry.getValue()).getJSONObject("params");
                    JSONObject targetObj = ((JSONObject) entry.getValue()).getJSONObject("target");
                    // A request without both params and target yields no rules.
                    if(paramsObj != null && targetObj != null){
                        for(Map.Entry<String, Object> paramsEntry : paramsObj.entrySet()){
                            // Non-string param values are turned into text, so a placeholder
                            // inside a nested object is detected too.
                            String mapValue = String.valueOf(paramsEntry.getValue());
                            if(mapValue.contains("${") && mapValue.contains("}")){
                                try {
                                    RulesProtocol rulesProtocol = new RulesProtocol();
                                    // No condition is set, so realTriggleRule sends these rules
                                    // straight to the request controller.
                                    rulesProtocol.requestId = requestId;
                                    rulesProtocol.target = new RulesProtocol.Target(targetObj, isConfirmPage());
                                    // The id is read from the first placeholder: "${city}" and
                                    // "a${city}" both give "city".
                                    int start = mapValue.indexOf("${") + 2;
                                    // If no "}" follows the "${", indexOf returns -1 and substring
                                    // throws. The catch below logs the error and skips only that
                                    // param.
                                    rulesProtocol.eventId = mapValue.substring(start, mapValue.indexOf("}", start));
                                    if (rulesProtocol.target != null && !rulesProtocol.target.isEmpty()) {
                                        List<RulesProtocol> rulesProtocols = mRulesProtocolMap.get(rulesProtocol.eventId);
                                        if (rulesProtocols == null) {
                                            rulesProtocols = new ArrayList<>();
                                        }
                                        rulesProtocols.add(rulesProtocol);
                                        mRulesProtocolMap.put(rulesProtocol.eventId, rulesProtocols);
                                    }
                                }catch (Exception e){
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void triggleRule(final String key){
        // key is the field id carried by the event. Unknown ids match no rules and do nothing.
        List<RulesProtocol> rulesProtocols = mRulesProtocolMap.get(key);
        if(rulesProtocols != null && !rulesProtocols.isEmpty()){
            for(RulesProtocol rulesProtocol : rulesProtocols){
                realTriggleRule(rulesProtocol);
            }
        }
    }

    private void realTriggleRule(final RulesProtocol rulesProtocol){
        // Without a request controller nothing runs, not even rules that only change targets.
        if(mFormInstance.getRequestController() == null || rulesProtocol == null){
            return;
        }
        if(TextUtils.isEmpty(rulesProtocol.condition)){
            /**
             * 无condition则直接进行请求
             */
            mFormInstance.getRequestController().triggleRequestByRule(rulesProtocol.requestId, rulesProtocol.target);
        }else {
            final String requestId = rulesProtocol.requestId;
            final RulesProtocol.Target target = rulesProtocol.target;
            String conditions = rulesProtocol.condition;
            // Text that is not valid JSON is wrapped as {"affairConditionStr": condition} so the
            // JS parser receives JSON; the callback reads the result back from that key.
            if (!isStrJson(rulesProtocol.condition)) {
                JSONObject conJson = new JSONObject();
                conJson.put("affairConditionStr", conditions);
                conditions = conJson.toJSONString();
            }
            callJSParseMethod(conditions, "condition", new JSCallBack() {
                @Override
                public void onReceiveValue(Object o) {
                    // Starts as false, so null or any result that is neither a Boolean nor JSON
                    // text counts as a failed condition.
                    boolean result = false;
                    if (o instanceof Boolean) {
                        result = (boolean)o;
                    }else if (o instanceof String){
                        String resultStr = (String) o;
                        if (isStrJson(resultStr)) {
                            JSONObject ob = JSON.parseObject(resultStr);
                            // getBooleanValue gives false when the key is missing.
                            result = ob.getBooleanValue("affairConditionStr");
                        }
                    }
                    if (result) {
                        // The request controller still applies its own check, so a request with
                        // empty params stays unsent.
                        if (!TextUtils.isEmpty(requestId)) {
                            /**
                             * requestId不为空，则直接请求
                             */
                            mFormInstance.getRequestController().triggleRequestByRule(requestId, target);
                        } else if (rulesProtocol.target != null && !rulesProtocol.target.isEmpty()) {
                            /**
                             * 无requestId则遍历表达式中的target值
                             */
                            for (final Map.Entry<String, JSONObject> entry : rulesProtocol.target.keyMap.entrySet()) {
                                String key = entry.getKey();
                                JSONObject v = entry.getValue();
                                if (v == null || v.isEmpty()) {
                                    continue;
                                }
                                // For cards only "visible" is applied, and any other keys in the
                                // card target are ignored.
                                if(mFormInstance.getAffairForm().isCard(key)) {
                                    /**
                                     * 卡片类的统一隐藏
                                     */
                                    if (v.containsKey("visible")) {
                                        // The first argument tells setCardItemVisible whether the
                                        // page is the confirm activity.
                                        mFormInstance.getAffairForm().setCardItemVisible(mFormInstance instanceof AffairFormConfirmActivity, key, v);
                                        mFormInstance.refreshPage();
                                    }
                                    continue;
                                }
                                // Each property is applied separately. For example,
                                // {"value":"${a}","visible":false} leads to two modifyFieldsData
                                // calls and possibly two refreshes.
                                for (Map.Entry<String, Object> targetEntry : v.entrySet()) {
                                    Object obj = targetEntry.getValue();
                                    if (obj != null) {
                                        String objStr = obj.toString();
                                        final JSONObject targetObj = new JSONObject();
                                        targetObj.put(targetEntry.getKey(), targetEntry.getValue());
                                        // Values containing a placeholder are resolved in the JS
                                        // engine first; literal values are applied directly.
                                        if (objStr.contains("${")) {
                                            callJSParseMethod(targetObj.toString(), "target", new JSCallBack<String>() {
                                                @Override
                                                public void onReceiveValue(String val) {
                                                    if (!TextUtils.isEmpty(val)) {

                                                        boolean res = mFormInstance.getAffairForm().modifyFieldsData(key, JSONObject.parseObject(val));
                                                        if (res) {
                                                            mFormInstance.refreshPage();
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            // A "behavior" entry also sets "disabled". For
                                            // example, {"behavior":{"fieldBehavior":"DISABLED"}}
                                            // adds "disabled":true, and any other fieldBehavior
                                            // adds false.
                                            JSONObject behavior = targetObj.getJSONObject("behavior");
                                            if(behavior != null){
                                                targetObj.put("disabled", TextUtils.equals("DISABLED", behavior.getString("fieldBehavior")));
                                            }
                                            boolean res = mFormInstance.getAffairForm().modifyFieldsData(key, targetObj);
                                            if (res) {
                                                mFormInstance.refreshPage();
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }
                }
            });
        }

    }

    private boolean isConfirmPage(){
        return mFormInstance.getAffairForm().isDetailPage();
    }

    /**
     * Same argument layout as RequestProtocolController.callJsMethod, with an empty string in the
     * response slot.
     */
    private void callJSParseMethod(String templateJsonStr, String scene, JSCallBack callBack){
        List<String> args = new ArrayList<>();
        args.add(templateJsonStr);
        args.add(mFormInstance.getAffairForm().getData().getData().toJSON().toString());
        args.add("");
        args.add(scene);
        mFormInstance.getJSEngine().callJSMethod("batchJsonParser", args, callBack);
    }

    /**
     * Returns true for anything JSON.parse accepts, including bare scalars such as "true" or "1",
     * so those conditions are passed on without wrapping.
     */
    private boolean isStrJson(String json){
        boolean res = false;
        try{
            JSON.parse(json);
            res = true;
        }catch (Exception e){
        }
        return res;
    }

    /**
     * Delivered on the main thread, so form updates and refreshes happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(final AffairRuleEvent event) {
        if(event == null || TextUtils.isEmpty(event.getEventTarget())){
            return;
        }
        if(mFormInstance == null){
            return;
        }
        // Matches on the context's simple class name, so every live page of the same activity
        // class accepts the event.
        if(!TextUtils.equals(mFormInstance.getContext().getClass().getSimpleName(), event.getTag())){
            //只处理当前页面发出的事件
            return;
        }

        // Only "change" events run rules; other types are ignored.
        switch (event.getEventType()){
            case "change":
                triggleRule(event.getEventTarget());
                break;
        }
    }

    public void destroy(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
