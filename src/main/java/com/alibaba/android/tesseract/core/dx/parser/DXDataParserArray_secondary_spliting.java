/*
 * Splits a JSON array into consecutive sub-arrays of a given size. The first argument is the array
 * and the second is the chunk size, parsed from its string form. A missing or non-array first
 * argument returns null, while a null, unparsable or zero size returns the array unchanged.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserArray_secondary_spliting extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ARRAY_SECONDARY_SPLITING = 4966918349976204583L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {
        if (args == null || args.length < 2 || !(args[0] instanceof JSONArray)) {
            return null;
        }
        if (args[1] == null) {
            return args[0];
        }
        int defaultCount;
        try {
            // Values such as "2.5" or "abc" fail parsing and reach the catch.
            defaultCount = Integer.parseInt(String.valueOf(args[1]));
        } catch (Exception e) {
            return args[0];
        }
        if (defaultCount == 0) {
            return args[0];
        }
        JSONArray result = new JSONArray();
        // Number of full chunks. For example, 7 elements with size 3 give 2 chunks, producing
        // [[e0,e1,e2],[e3,e4,e5]] and then the remainder [e6].
        int maxFill = ((JSONArray) args[0]).size() / defaultCount;
        int i = 0;
        while (i < maxFill) {
            JSONArray sub = new JSONArray();
            for (int j = 0; j < defaultCount; j++) {
                sub.add(((JSONArray) args[0]).get(j + i * defaultCount));
            }
            result.add(sub);
            i += 1;
        }
        // Holds the elements after the last full chunk; it is added only when non-empty, so an
        // exact multiple gets no trailing empty array.
        JSONArray remain = new JSONArray();
        for (int j = i * defaultCount; j < ((JSONArray) args[0]).size(); j++) {
            remain.add(((JSONArray) args[0]).get(j));
        }
        if (!remain.isEmpty()) {
            result.add(remain);
        }
        return result;
    }
}
