/*
 * Walks a JSON value tree and replaces each string with its expression evaluation against a data
 * binding, recursing through objects and arrays. Objects and arrays are changed in place and
 * returned as the same instance. Null comes back as null, and values of any other type pass
 * through unchanged.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.android.tesseract.sdk.expr.ExpressionExt;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpressionUtils {
    /**
     * 解析并且替换表达式
     */
    public static Object parseExpressionObj(JSONObject dataBinding, Object sourceObj) {
        Object targetObj = null;
        if (sourceObj == null) {
            //do nothing
        } else if (sourceObj instanceof String) {
            String valueStrTmp = (String) sourceObj;
            // Every string, whether it holds an expression or plain text, is handed to
            // ExpressionExt.evaluate, and its return value takes the string's place.
            targetObj = ExpressionExt.evaluate(dataBinding, valueStrTmp);
        } else if (sourceObj instanceof JSONObject) {
            JSONObject valueObjTmp = (JSONObject) sourceObj;
            targetObj = valueObjTmp;
            Set<Map.Entry<String, Object>> sets = valueObjTmp.entrySet();
            for (Map.Entry<String, Object> entry : sets) {
                Object valueObjItem = entry.getValue();
                valueObjItem = parseExpressionObj(dataBinding, valueObjItem);
                // An object entry keeps its key even when the evaluated value is null.
                entry.setValue(valueObjItem);
            }
        } else if (sourceObj instanceof JSONArray) {
            JSONArray valArr = (JSONArray) sourceObj;
            List<Object> tmpArr = new ArrayList<>();
            for (Object item : valArr) {
                Object itemParse = parseExpressionObj(dataBinding, item);
                // Array items that evaluate to null are dropped, so a three-item array with one
                // null result shrinks to two items.
                if (itemParse != null) {
                    tmpArr.add(itemParse);
                }
            }
            // Results are gathered in a separate list and copied back, because the array cannot be
            // changed while it is being iterated.
            valArr.clear();
            valArr.addAll(tmpArr);
            targetObj = valArr;
        } else {
            //do nothing
            targetObj = sourceObj;
        }
        return targetObj;
    }
}
