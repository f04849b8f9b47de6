// Stand-in for the closed Weex SDK's render listener (com.taobao.weex.IWXRenderListener): the
// callbacks a host screen receives from WXSDKInstance.render.
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {

    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
