/*
 * Builds a JSON object from arguments read as alternating key and value pairs.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserMap_init extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_MAP_INIT = 4685023849446574425L;

    @Override
    public JSONObject evalWithArgs(Object[] args, DXRuntimeContext context) {
        JSONObject returnJSONObj = new JSONObject();
        if (args == null || args.length == 0) {
            return returnJSONObj;
        }
        for (int i = 0; i < args.length; i++) {
            Object key = args[i];
            Object value = null;
            // Takes the next argument as the value and advances past it; a trailing key with no
            // value is ignored.
            if (i + 1 < args.length) {
                value = args[i + 1];
                i++;
            }
            // Pairs with a null key or value are skipped, so ("a", 1, "b", null) gives {"a":1}.
            // Keys must be Strings because of the cast.
            if (key != null && value != null) {
                returnJSONObj.put((String) key, value);
            }
        }
        return returnJSONObj;
    }

}
