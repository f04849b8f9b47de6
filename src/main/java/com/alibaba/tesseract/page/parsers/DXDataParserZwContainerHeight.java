/*
 * Supplies a DinamicX expression value: the height from RVHeightUtils.getRVHeight for the runtime
 * config's business type, converted by px2dip and returned as a string ending in "np".
 */
package com.alibaba.tesseract.page.parsers;

import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserZwContainerHeight extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWCONTAINERHEIGHT = 2524115135652886782L;

    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        // The arguments are ignored. The pixel height is converted first and then the "np" suffix
        // is appended, so a converted value of 200 yields "200np".
        return RVHeightUtils.px2dip(dxRuntimeContext.getContext(),
                RVHeightUtils.getRVHeight(dxRuntimeContext.getContext(), dxRuntimeContext.getConfig().getBizType())) + "np";
    }
}
