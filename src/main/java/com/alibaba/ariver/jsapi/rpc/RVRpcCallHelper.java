/*
 * Sends RPC calls through the RVRpcProxy service. It turns the caller's loose parameters into an
 * RVRpcConfig, uses the page as the call context when one is given, and can report whether a call
 * is protobuf. getAppKey resolves the app key for a gateway URL from a configurable map of URL
 * regex to key, with built-in defaults.
 */
package com.alibaba.ariver.jsapi.rpc;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcResponse;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.PatternUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class RVRpcCallHelper {

  public static final String TAG = "RVRpcCallHelper";

  /**
   * The doubled backslashes survive both Java and JSON unescaping, so the regex that reaches the
   * matcher still has escaped slashes and dots.
   */
  private static final String DEFAULT_RPC_APPKEYCONFIG =
          "{\"http(s?):\\\\/\\\\/bkmobilegw(.*)\\\\/mgw\\\\.htm\":\"APP_KEY_PLACEHOLDER\"}";

  public static Object rpcCall(boolean isOpenRpc, String operationType, String requestData, String gateway,
                               boolean useCompress, JSONObject requestHeader, String appkey, boolean retryAble, App app,
                               Page page, int timeOut, String region)
          throws ExecutionException, InterruptedException, RuntimeException {
    // Convenience overload: it uses a JSON body, POST (useGet false) and signType -1, and returns
    // only the response body, not the RVRpcResponse wrapper.
    return rpcCall(isOpenRpc, operationType, requestData, gateway, useCompress, requestHeader, appkey, retryAble, app,
        page, timeOut, "json", false, -1, region).getResponse();
  }

  public static RVRpcResponse rpcCall(boolean isOpenRpc, String operationType, Object requestData, String gateway,
      boolean useCompress, JSONObject requestHeader, String appkey, boolean retryAble, App app,
      Page page, int timeOut,
      String requestType, boolean useGet, int signType, String region) throws ExecutionException, InterruptedException, RuntimeException {
    RVLogger.d(TAG, "rpcCall, type " + requestType);
    // Only the exact string "pb" counts as protobuf; null or any other value is sent as a
    // non-protobuf request.
    boolean isPbRequest = isPbFormat(requestType);
    if (TextUtils.isEmpty(gateway)) {
      gateway = "https://mobilegw.alipay.com/mgw.htm";
    }
    RVLogger.debug(TAG, "set rpc url " + gateway);
    // Open RPC calls get the page URI written into the caller's own header object, so the caller
    // sees this key afterwards. Nothing is added when the header or page is null.
    if (isOpenRpc && null != requestHeader) {
      if (null != page) {
        requestHeader.put("OPEN_RPC_REQUEST_URL", page.getPageURI());
      }
    }
    // timeOut is taken in seconds and converted to milliseconds as a long, so 30 becomes 30000 and
    // large values cannot overflow int arithmetic.
    RVRpcConfig config = new RVRpcConfig.Builder().gwUrl(gateway).compress(useCompress).getMethod(
        useGet).allowRetry(retryAble).timeout(timeOut * 1000L).appKey(appkey).region(region).requestHeader(
        getHeaders(requestHeader)).build();

    RVRpcResponse rvRpcResponse = RVProxy.get(RVRpcProxy.class).sendSimpleRpc(
        page != null ? page : app, isPbRequest, operationType, config, requestData, null);
    return rvRpcResponse;
  }

  /**
   * Always returns a new, mutable map, empty when the header is null or empty. Every header value
   * must be a String, or the cast below throws ClassCastException.
   */
  private static Map<String, String> getHeaders(JSONObject requestHeader) {
    Map<String, String> ret;
    if (requestHeader != null && !requestHeader.isEmpty()) {
      ret = new HashMap<>();
      for (Map.Entry<String, Object> requestHeaderItem : requestHeader.entrySet()) {
        String key = requestHeaderItem.getKey();
        String value = (String)requestHeaderItem.getValue();
        ret.put(key, value);
      }
    } else {
      ret = new HashMap<>();
    }
    return ret;
  }

  public static boolean isPbFormat(String requestType) {
    return "pb".equals(requestType);
  }

  public static String getAppKey(String gateway) {
    if (!TextUtils.isEmpty(gateway)) {
      // Built-in default passed to the config service; if the service returns an empty value, the
      // smaller DEFAULT_RPC_APPKEYCONFIG is used instead.
      String originalRpcAppKeyConfig =
              "{\"http(s?):\\\\/\\\\/mobilegw\\\\.shulidata\\\\.com\\\\/mgw\\\\.htm\": \"rpc-sdk-online\","
                      + "\"http(s?):\\\\/\\\\/bkmobilegw(.*)\\\\/mgw\\\\.htm\": \"APP_KEY_PLACEHOLDER\"}";
      RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
      String config = rvConfigService.getConfig("h5_rpcAppKeyConfig_android", originalRpcAppKeyConfig);
      if (TextUtils.isEmpty(config)) {
        config = DEFAULT_RPC_APPKEYCONFIG;
      }
      JSONObject rpcAppKeyJson = JSONUtils.parseObject(config);
      if (rpcAppKeyJson != null) {
        Set<String> keySet = rpcAppKeyJson.keySet();
        // Returns the value of the first regex key that matches the gateway, in the parsed
        // object's key-set order. It returns "" when the gateway is empty, the config fails to
        // parse or no key matches.
        for (String key : keySet) {
          if (PatternUtils.matchRegex(key, gateway)) {
            RVLogger.d(TAG, "getAppKey match key " + key);
            return rpcAppKeyJson.getString(key);
          }
        }
      }
    }
    return "";
  }

}
