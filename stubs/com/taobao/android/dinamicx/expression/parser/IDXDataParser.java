// Stand-in for the DinamicX SDK (a closed server-driven view engine): a data-binding function of templates.
package com.taobao.android.dinamicx.expression.parser;

import com.taobao.android.dinamicx.DXRuntimeContext;

public interface IDXDataParser {
    Object evalWithArgs(Object[] args, DXRuntimeContext runtimeContext);
}
