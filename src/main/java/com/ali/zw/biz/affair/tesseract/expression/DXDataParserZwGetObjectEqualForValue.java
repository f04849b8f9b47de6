/*
 * Expression that returns true when its second argument, as a string, equals the string form of
 * some value in its first argument. The first argument can be a JSONObject, whose values are
 * compared; a JSONArray, where the values of each object item are compared; or an object array,
 * whose elements are compared. Any other input, or wrong arguments, gives false.
 */
package com.ali.zw.biz.affair.tesseract.expression;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

import java.util.Map;

/**
 * 判断对象中是否有某个值得表达式
 */
public class DXDataParserZwGetObjectEqualForValue extends DXAbsDinamicDataParser {
    /**
     * Identifier of this parser.
     */
    public static final long DX_PARSER_ZWGETOBJECTEQUALFORVALUE = -7189389149278065252L;
    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext dinamicParams) {
        Boolean result = false;
        // It needs exactly two arguments and both must be non-null; anything else returns false.
        if(objects != null && objects.length != 0 && objects.length==2 && objects[0]!=null && objects[1]!=null){
            Object originObj = objects[0];
            // The comparison uses String.valueOf on both sides, so the number 1 matches "1", and
            // {"a":1} with "1" gives true.
            String targetStr = String.valueOf(objects[1]);
            if(originObj instanceof JSONObject){
                for(Map.Entry<String,Object> entry : ((JSONObject)originObj).entrySet()){
                    if(TextUtils.equals(targetStr,String.valueOf(entry.getValue()))){
                        result = true;
                        break;
                    }
                }
            }else if(originObj instanceof JSONArray){
                // The break below only leaves the inner loop, so later items are still scanned,
                // but result stays true once it is set.
                for (int i = 0; i < ((JSONArray) originObj).size(); i++) {
                    JSONObject jsonObjectItem = ((JSONArray) originObj).getJSONObject(i);
                    // Null items in the array are skipped.
                    if(jsonObjectItem==null){
                        continue;
                    }
                    for(Map.Entry<String,Object> entry : jsonObjectItem.entrySet()){
                        if(TextUtils.equals(targetStr,String.valueOf(entry.getValue()))){
                            result = true;
                            break;
                        }
                    }
                }
            }else if(originObj.getClass().isArray()){
                for(Object arrayItem : (Object[])originObj){
                    if(TextUtils.equals(targetStr,String.valueOf(arrayItem))){
                        result = true;
                        break;
                    }
                }
            }
        }
        // A Boolean is returned in every path.
        return result;
    }
}
