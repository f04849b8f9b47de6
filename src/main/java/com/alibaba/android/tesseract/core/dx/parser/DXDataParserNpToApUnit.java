/*
 * Converts a size from np to ap units: the np value is scaled by screen density to pixels, then
 * mapped onto a screen width of 375 units.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

public class DXDataParserNpToApUnit extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_NPTOAPUNIT = -4617967178847886084L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {
        if (args == null || args.length == 0) {
            return null;
        }
        Float np = Float.parseFloat(args[0].toString());
        float density = DXScreenTool.getDensity(DinamicXEngine.getApplicationContext());
        float px = np * density;
        // For example, 10 np at density 2 is 20 px; on a 750 px wide screen, 20 × 375 / 750 = 10
        // ap, rounded to the nearest int.
        int ap = Math.round(px * 375f / DXScreenTool.getScreenWidth(DinamicXEngine.getApplicationContext()));
        return ap;
    }
}
