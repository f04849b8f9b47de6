/*
 * Walks a JSON value tree and replaces every string with the result of evaluating it as an
 * expression against data. Objects and arrays are changed in place and returned.
 */
package com.alibaba.android.ultron.utils;

import com.alibaba.android.ultron.sdk.expr.ExpressionExt;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressionUtils {
    /**
     * 渲染表达式
     */
    public static Object parseExpressionObj(JSONObject data, Object object) {
        if (object == null) {
            return null;
        }

        // 表达式处理
        if (object instanceof String) {
            return ExpressionExt.evaluate(data, (String)object);
        } else if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            for(Map.Entry<String, Object> entry : jsonObject.entrySet()){
                Object v = entry.getValue();
                // Values are replaced in place, so a string that evaluates to null stays under its
                // key with a null value.
                entry.setValue(parseExpressionObj(data, v));
            }
            return jsonObject;
        } else if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            List newObjects = new ArrayList<>();
            for (Object o: jsonArray) {
                o = parseExpressionObj(data, o);
                // Unlike object values, null results are dropped from arrays: for example, [expr,
                // 5] where expr evaluates to null becomes [5].
                if (o != null) {
                    newObjects.add(o);
                }
            }
            // The array is refilled only after the loop rather than changed while it is iterated,
            // which avoids a ConcurrentModificationException.
            jsonArray.clear();
            jsonArray.addAll(newObjects);
            return jsonArray;
        }

        // Numbers, booleans and other non-string leaves are returned unchanged.
        return object;
    }

}
