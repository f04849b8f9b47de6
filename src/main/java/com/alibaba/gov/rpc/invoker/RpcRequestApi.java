/*
 * Describes one gateway request. The constructor fixes the URL, and request() builds the
 * ZWRequest, merges the caller's header values and adds app id, ttid, api name, a timestamp and an
 * MD5 signature that the gateway can check.
 */
package com.alibaba.gov.rpc.invoker;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.rpc.util.GatewayUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RpcRequestApi extends ZWBaseApi<String> {
    private String mApi;
    private String mData;
    private boolean isPost;
    private String mUrl;
    private JSONObject mHeader;
    private RpcConfig mRpcConfig;

    public RpcRequestApi(String api, String data, boolean isPost, JSONObject header, RpcConfig rpcConfig) {
        this.mApi = api;
        this.mData = data;
        this.isPost = isPost;
        this.mRpcConfig = rpcConfig;
        this.mHeader = header;
        // For GET the data travels in the query string, for example {"a":1} becomes
        // ?data=%7B%22a%22%3A1%7D. For POST it goes in the body and the URL is the bare gateway
        // address.
        this.mUrl = isPost ? mRpcConfig.getGatewayUrl()
                : mRpcConfig.getGatewayUrl() + "?data=" + URLEncoder.encode(data);
    }

    @Override
    public ZWRequest request() {
        // A single timestamp feeds both the ts header and the signature, so the two always agree.
        String ts = String.valueOf(System.currentTimeMillis());

        ZWRequest.Builder builder = new ZWRequest.Builder(mUrl);
        if (isPost) {
            builder.post().requestBody(new ZWJSONObjectRequestBody(mData));
        } else {
            builder.get();
        }
        ZWRequest request = builder.build();
        Map<String, String> header = request.getHeaders();
        if (header == null) {
            header = new HashMap<>();
        }
        // Caller entries are written first, so the fixed keys put afterwards overwrite any caller
        // entry with the same name.
        if (mHeader != null && !mHeader.isEmpty()) {
            for (String key : mHeader.keySet()) {
                header.put(key, String.valueOf(mHeader.get(key)));
            }
        }
        header.put("appId", mRpcConfig.getAppId());
        header.put("ttid", mRpcConfig.getTtid());

        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("api", mApi);
        header.put("ts", ts);
        // sid comes from the caller's header object and is null when no header was given.
        header.put("sign", getSign(mApi, mHeader!=null ? mHeader.getString("sid"):null, ts, mData, isPost));

        request.setHeaders(header);

        return request;
    }

    /**
     * POST signs the base64 form of the body, while GET signs the raw data string that was placed
     * in the URL.
     */
    private String getSign(String api, String sid, String ts, String data, boolean isPost) {
        return GatewayUtil.md5Sign(api, sid, ts, isPost ? GatewayUtil.base64Encode(data) : data);
    }
}
