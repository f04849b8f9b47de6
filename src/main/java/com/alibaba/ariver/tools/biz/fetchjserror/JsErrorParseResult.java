/*
 * Immutable holder that says whether error info was found and carries it. Instances come only from
 * the two package-private factories, and the no-info result always has a null errorInfo.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

public class JsErrorParseResult<T> {

    public final boolean containsErrorInfo;

    public final T errorInfo;

    private JsErrorParseResult(boolean containsErrorInfo, T errorInfo) {
        this.containsErrorInfo = containsErrorInfo;
        this.errorInfo = errorInfo;
    }

    static JsErrorParseResult noErrorInfoFound() {
        return new JsErrorParseResult<>(false, null);
    }

    static <T> JsErrorParseResult<T> foundErrorInfo(T v) {
        return new JsErrorParseResult<>(true, v);
    }
}
