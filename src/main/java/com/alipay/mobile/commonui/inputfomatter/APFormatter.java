/*
 * Contract for rewriting the contents of an Editable in place.
 */
package com.alipay.mobile.commonui.inputfomatter;

import android.text.Editable;

/**
 * 输入框内容格式化接口
 *
 */
public interface APFormatter {

    void format(Editable s);
}
