/*
 * Decides whether a JsApi call may receive weak-network handling. DEFAULT grants it only when the
 * call has a non-empty name and non-null params, and its name, ignoring case, is httpRequest,
 * request, sendMtop, mtop or rpc, the same names RVToolsJsApiExecuteDelayManager allows for
 * third-party roles.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

public interface RVToolsWeakNetPermissionChecker {
    /**
     * 返回所传入的NativeCallContext对应的JsApi是否具有弱网的权限
     * @param nativeCallContext JsApi上下文
     * @return
     */
    public boolean hasWeakNetPermission(NativeCallContext nativeCallContext);

    RVToolsWeakNetPermissionChecker DEFAULT = new RVToolsWeakNetPermissionChecker() {
        @Override
        public boolean hasWeakNetPermission(NativeCallContext nativeCallContext) {
            String jsApiName = nativeCallContext.getName();
            JSONObject jsApiParams = nativeCallContext.getParams();

            // The params check runs first, so even an allowed name is refused when its params are
            // null.
            if(TextUtils.isEmpty(jsApiName) || jsApiParams == null){
                return false;
            }

            boolean isHttpJsApi = "httpRequest".equalsIgnoreCase(jsApiName)
                    || "request".equalsIgnoreCase(jsApiName);
            boolean isMtopJsApi = "sendMtop".equalsIgnoreCase(jsApiName)
                    || "mtop".equalsIgnoreCase(jsApiName);
            boolean isWvRpcJsApi = "rpc".equalsIgnoreCase(jsApiName) ;

            // 只有http/mtop/rpc JsApi具有弱网权限
            if(!isHttpJsApi && !isMtopJsApi && !isWvRpcJsApi){
                return false;
            }

            return true;
        }
    };
}
