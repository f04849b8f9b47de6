/*
 * Describes a rule and the widgets it affects. Target turns a JSON target into keyMap, from widget
 * id to a props object, accepting either a short {prop, id} form or a map of id to {props: {...}}.
 * With its flag set, only each widget's "visible" entry is kept, and widgets without one are
 * dropped.
 */
package com.ali.zw.biz.affair.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RulesProtocol implements Serializable {

    /**
     * eventId : 背景cce
     * eventType : OPEN_PANEL
     * target : {"0284de51-0bc6-4d5e-bc34-297cca7e4e70":{}}
     */

    public String eventId;

    /**
     * The condition is kept as a raw string and is not parsed here.
     */
    public String condition;

    public String eventType;

    /**
     * key,哪个request请求返回成功后触发的规则,跟根据target解析requestId
     */
    public String requestId;

    public Target target;

    public static class Target implements Serializable {

        /**
         * A null target leaves keyMap null; isEmpty covers that case and an empty map alike.
         */
        public Target(JSONObject target, boolean isRulesProtocl){
            if (target != null) {
                keyMap = new HashMap<>();
                // The short form is taken only when prop is "dataSource.options"; it is rewritten
                // to the map form with the value "${res}". A short form of another prop is left out.
                if (target.containsKey("prop") && target.containsKey("id")) {
                    if (TextUtils.equals("dataSource.options", target.getString("prop"))) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("dataSource.options", "${res}");
                        keyMap.put(target.getString("id"), jsonObject);
                    }
                } else {
                    // Each value must be a JSONObject, or the cast throws, and widgets without a
                    // "props" object are skipped.
                    for (Map.Entry<String, Object> entry : target.entrySet()) {
                        JSONObject jo = ((JSONObject) entry.getValue()).getJSONObject("props");
                        if (jo != null) {
                            if(isRulesProtocl){
                                // 只保留visible属性
                                JSONObject temp = new JSONObject();
                                Set<Map.Entry<String,Object>> entrySet = jo.entrySet();
                                Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
                                // Example: props {"visible":false,"disabled":true} becomes
                                // {"visible":false}, while props {"disabled":true} yields an empty
                                // object, so that widget gets no entry.
                                while (iterator.hasNext()) {
                                    Map.Entry<String, Object> next = iterator.next();
                                    if(TextUtils.equals("visible",next.getKey())){
                                        temp.put(next.getKey(),next.getValue());
                                    }
                                }
                                if(!temp.isEmpty()){
                                    keyMap.put(entry.getKey(), temp);
                                }

                            }else{
                                // Stores the same props object taken from the input, not a copy.
                                keyMap.put(entry.getKey(), jo);

                            }

                        }
                    }
                }
            }
        }


        /**
         * @Examples
         * key/widgetid : value(properties)
         *粗粒度抽取，针对visible和disable,section只能整个替换；
         */
        public HashMap<String,JSONObject> keyMap;

        public boolean isEmpty(){
            return keyMap == null || keyMap.isEmpty();
        }

    }
}
