// Stand-in for the Weex SDK's WXModule: a native module, given the page instance that calls it.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
