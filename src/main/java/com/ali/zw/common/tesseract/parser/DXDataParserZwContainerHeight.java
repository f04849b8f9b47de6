/*
 * Supplies a DinamicX expression value: the height returned by RVHeightUtils.getRVHeight for the
 * current context, converted to dip and suffixed "np". Any arguments are ignored.
 */
package com.ali.zw.common.tesseract.parser;

import com.ali.zw.common.tesseract.Utils.RVHeightUtils;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserZwContainerHeight extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWCONTAINERHEIGHT = 2524115135652886782L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        // The height is computed again on every evaluation; nothing is cached.
        int height = RVHeightUtils.getRVHeight(dxRuntimeContext.getContext());
        return DisplayUtil.px2dip(dxRuntimeContext.getContext(), height) + "np";
    }
}
