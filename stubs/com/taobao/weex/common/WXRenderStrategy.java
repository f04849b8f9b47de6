// Stand-in for the Weex SDK's render strategies (how a bundle's view tree is laid out).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
