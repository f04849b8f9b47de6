/*
 * Expression that joins the string values stored under one key across the objects of a JSONArray,
 * with the third argument placed between them. It returns null unless there are exactly three
 * arguments and the first is a JSONArray.
 */
package com.ali.zw.biz.affair.tesseract.expression;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.Map;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 遍历获取到字符串以及分隔符的数组
 */
public class DXDataParserZwSpliceArray extends DXAbsDinamicDataParser {
    /**
     * Identifier of this parser.
     */
    public static final long DX_PARSER_ZWSPLICEARRAY = -805553414783600035L;

    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext dinamicParams) {
        String result = null;
        if(objects != null && objects.length != 0 && objects.length==3){
            if(objects[0] instanceof JSONArray){
                // Starting from "" means an array with no matching entries gives "" rather than
                // null.
                result = "";
                JSONArray resultArray = (JSONArray)objects[0];
                // Key and separator go through String.valueOf, so a null argument becomes the text
                // "null".
                String key = String.valueOf(objects[1]);
                String splite = String.valueOf(objects[2]);
                boolean first = true;
                for (int i = 0; i < resultArray.size(); i++) {
                    Object element = resultArray.get(i);
                    // Elements that are not JSON objects or Maps, such as strings, numbers or
                    // null, are skipped.
                    JSONObject nodeValue = (element instanceof JSONObject || element instanceof Map) ? resultArray.getJSONObject(i) : null;
                    if(nodeValue == null){
                        continue;
                    }
                    // Items without the key are skipped, so they add no separator; non-string
                    // values are read as strings by getString.
                    String valueObj = nodeValue.getString(key);
                    if(valueObj == null){
                        continue;
                    }
                    // The separator goes between appended values only. For example,
                    // [{k:"a"},{k:"b"}] with "," gives "a,b".
                    result += (first ? "" : splite) + valueObj;
                    first = false;
                }
            }
        }
        return result;
    }
}
