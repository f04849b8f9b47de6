/*
 * Looks up an Android string resource by the name passed as the first argument, within the runtime
 * context's app package, and returns its localized text.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserLocalLanguage extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_LOCALLANGUAGE = -5697987310838460868L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {
        if (context == null || args == null || args.length == 0) {
            return null;
        }
        Context mContext = context.getContext();
        Resources resources = mContext.getResources();
        String key = args[0].toString();

        String str = null;
        try {
            // getIdentifier returns 0 for an unknown name, so getString throws
            // Resources.NotFoundException; it is logged here and the method returns an empty
            // string instead of failing.
            str = resources.getString(resources.getIdentifier(key, "string", mContext.getPackageName()));
        } catch (Exception e) {
            LogUtils.e("DXDataParserLocalLanguage", e.getMessage());
        }
        if (str == null) {
            return "";
        }
        return str;
    }
}
