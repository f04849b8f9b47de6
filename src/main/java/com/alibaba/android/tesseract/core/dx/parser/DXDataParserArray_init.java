/*
 * Builds a JSON array from a template expression's arguments, keeping only those that are JSON
 * objects, in argument order.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserArray_init extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ARRAY_INIT = -1423751547462873540L;

    @Override
    public JSONArray evalWithArgs(Object[] args, DXRuntimeContext context) {
        JSONArray returnJSONArray = new JSONArray();
        if (args == null || args.length == 0) {
            return returnJSONArray;
        }
        for (int i = 0; i < args.length; i++) {
            // Any argument that is not a JSONObject, null included, is dropped, so ("x", {a:1}, 5)
            // yields [{a:1}].
            if (args[i] instanceof JSONObject) {
                returnJSONArray.add(args[i]);
            }
        }
        return returnJSONArray;
    }
}
