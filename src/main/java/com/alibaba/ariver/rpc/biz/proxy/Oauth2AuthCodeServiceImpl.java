/*
 * Runs the OAuth authorization RPCs for a mini app. Each public method converts a permission-layer
 * request model into its protobuf request and builds an RPC config carrying the app id and a
 * "useh5" header. It then gets a facade proxy for that config, calls the remote method, and
 * converts the protobuf result back into a result model. The auth-skip call chooses between two
 * remote methods using a JSON config switch that is read again on every call.
 */
package com.alibaba.ariver.rpc.biz.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.Oauth2AuthCodeService;
import com.alibaba.ariver.permission.openauth.model.request.AuthExecuteRequestModel;
import com.alibaba.ariver.permission.openauth.model.request.AuthSkipRequestModel;
import com.alibaba.ariver.permission.openauth.model.result.AuthExecuteResultModel;
import com.alibaba.ariver.permission.openauth.model.result.AuthSkipResultModel;
import com.alibaba.ariver.rpc.biz.Oauth2AuthCodeFacade;
import com.alibaba.ariver.rpc.biz.RpcBeanConverter;
import com.alibaba.ariver.rpc.biz.oauth.WalletAuthExecuteRequestPB;
import com.alibaba.ariver.rpc.biz.oauth.WalletAuthExecuteResultPB;
import com.alibaba.ariver.rpc.biz.oauth.WalletAuthSkipRequestPB;
import com.alibaba.ariver.rpc.biz.oauth.WalletAuthSkipResultPB;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Oauth2AuthCodeServiceImpl implements Oauth2AuthCodeService {

    private static final String TAG = "Ariver:Oauth2AuthCodeServiceImpl";
    private Oauth2AuthCodeFacade facade;

    /**
     * A new config is built for every call, so the app id of one request never carries over to the
     * next. Each config sends the header "useh5" with the value "true".
     */
    private RVRpcConfig initRpcConfig(String appId) {
        RVRpcConfig rpcConfig;
        Map<String, String> requestHeader = new HashMap<String, String>();
        requestHeader.put("useh5", "true");
        rpcConfig = new RVRpcConfig.Builder().tinyAppId(appId)
                .requestHeader(requestHeader).build();
        return rpcConfig;
    }

    @Override
    public AuthExecuteResultModel executeAuth(AuthExecuteRequestModel authExecuteRequestModel) {
        // The request model is converted before the RPC config is built. The config only needs the
        // app id, which executeAuth reads straight from the model.
        WalletAuthExecuteRequestPB request = RpcBeanConverter.fromModel(authExecuteRequestModel);
        RVRpcConfig rpcConfig = initRpcConfig(authExecuteRequestModel.getAppId());
        WalletAuthExecuteResultPB result = getOauth2AuthCodeFacade(rpcConfig).executeAuth(request);
        AuthExecuteResultModel resultModel = RpcBeanConverter.fromPB(result);
        RVLogger.d(TAG, "executeAuth");
        return resultModel;
    }

    @Override
    public AuthSkipResultModel getAuthSkipResult(String platform, final App app, AuthSkipRequestModel authSkipRequestModel) {
        WalletAuthSkipRequestPB request = RpcBeanConverter.fromModel(authSkipRequestModel);
        // A null app still yields a config, with an empty string as the tiny app id.
        RVRpcConfig rpcConfig = initRpcConfig(app == null ? "" : app.getAppId());
        WalletAuthSkipResultPB result;
        // If the switch is on, getAuthPreDecision is called; otherwise getAuthContentOrAutoAuth is
        // called. Both take the same request type and return the same result type, so the
        // conversion below works for either one.
        if (enableNewGetAuthCode()) {
            result = getOauth2AuthCodeFacade(rpcConfig).getAuthPreDecision(request);
        } else {
            result = getOauth2AuthCodeFacade(rpcConfig).getAuthContentOrAutoAuth(request);
        }
        AuthSkipResultModel resultModel = RpcBeanConverter.fromPB(result);
        RVLogger.d(TAG, "getAuthSkipResult");
        return resultModel;
    }

    /**
     * The config value is a JSON string. For {"enable":true} this returns true. For
     * {"enable":false}, {} or {"other":1} it returns false. It also returns false when the key is
     * unset, since the default is "", or when parsing gives null. The value is read on every call,
     * so a config change takes effect on the next request.
     */
    private boolean enableNewGetAuthCode() {
        String getAuthCodeConfig = RVProxy.get(RVConfigService.class).getConfig("h5_newGetAuthCodeConfig", "");
        JSONObject jsonObject = JSONUtils.parseObject(getAuthCodeConfig);
        if (jsonObject == null || jsonObject.isEmpty()) {
            return false;
        } else {
            return JSONUtils.getBoolean(jsonObject, "enable", false);
        }
    }

    private Oauth2AuthCodeFacade getOauth2AuthCodeFacade(RVRpcConfig rpcConfig){
        // The proxy is created from the rpcConfig of each call, so its appId and headers are applied.
        Oauth2AuthCodeFacade proxy = RVProxy.get(RVRpcProxy.class).getPBRpcProxy(Oauth2AuthCodeFacade.class, rpcConfig);
        facade = proxy;
        return proxy;
    }
}
