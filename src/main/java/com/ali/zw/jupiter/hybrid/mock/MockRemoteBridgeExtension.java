/*
 * Chains two bridge actions. When JS calls test1, it calls test2 through the bridge's native call
 * path on the caller's page and relays test2's reply back to JS. test2 only returns a fixed JSON
 * object. The relay depends on test2 being registered under that exact name, because test1 looks
 * it up by string.
 */
package com.ali.zw.jupiter.hybrid.mock;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.NativePermissionRequire;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class MockRemoteBridgeExtension implements BridgeExtension {
    private static final String TAG = "AriverInt:MockRemoteBridgeExtension";

    @ActionFilter
    @NativePermissionRequire("android.permission.WRITE_EXTERNAL_STORAGE")
    @Remote
    public void test1(@BindingNode(Page.class) Page origPage,
                      @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback bridgeCallback) throws InterruptedException {
        // The name "test2" must match the method below, and node(origPage) runs the nested call
        // against the same page as the original JS request.
        NativeCallContext nativeCallContext = NativeCallContext.newBuilder("test2").node(origPage).build();
        apiContext.callBridgeApi(nativeCallContext, new SendToNativeCallback() {
            @Override
            public void onCallback(JSONObject data, boolean keepCallback) {
                RVLogger.d(TAG, "test1 onCallback: " + data);
                // Passing keepCallback through unchanged lets test2's side decide whether the JS
                // callback stays open for further replies.
                bridgeCallback.sendJSONResponse(data, keepCallback);
            }
        }, false);
    }

    @ActionFilter
    @AutoCallback
    public JSONObject test2(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("zhexixi", "123");
        return jsonObject;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
