package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * Expression parser that gives the status bar height in dip with the "np" suffix, as
 * DXDataParserZwContainerHeight does for the container.
 */
public class DXDataParserZwStatusHeight extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWSTATUSHEIGHT = 8586928615065977820L;

    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        Context context = dxRuntimeContext.getContext();
        int height = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (height / density + 0.5f) + "np";
    }
}
