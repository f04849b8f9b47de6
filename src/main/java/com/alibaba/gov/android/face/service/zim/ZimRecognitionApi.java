/*
 * Builds the face-verification init request, switching on whether the init param carries a token.
 * With a token, the whole param is sent to the with-token URL, tagged with a channel. Without one,
 * a smaller map goes to the without-token URL; it holds identity fields, device meta info from the
 * verify SDK and any extra parameters. apiUrl and requestJson test the same condition, so the URL
 * and the body shape always agree.
 */
package com.alibaba.gov.android.face.service.zim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.face.service.common.ApiUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {

    private FaceRecognitionInitParam mInitParam;

    public ZimRecognitionApi(FaceRecognitionInitParam initParam) {
        this.mInitParam = initParam;
    }

    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(apiUrl());
        builder.requestBody(new ZWJSONObjectRequestBody(requestJson()));
        return builder.build();
    }

    private String requestJson() {
        String jsonString = "";
        if (!TextUtils.isEmpty(mInitParam.getToken())) {
            JSONObject paramObj = JSONObject.parseObject(JSON.toJSONString(mInitParam));
            paramObj.put("authenticationChannel", "zhimaAlipayFaceSdk");
            jsonString = paramObj.toJSONString();
        } else {
            // Without a token the fields go under renamed keys: getIdCard() is sent as "idnum" and
            // getName() as "username".
            Map<String, Object> param = new HashMap<>();
            //进行第三方实人认证接口的调用方法
            param.put("idnum", mInitParam.getIdCard());
            param.put("username", mInitParam.getName());
            param.put("idtype", mInitParam.getIdType());
            IService service = ServiceFactory.build();
            // metaInfo comes from a freshly built SDK service that is given the application
            // context, not an activity.
            param.put("metaInfo", service.getMetaInfo(ApplicationAgent.getApplication()));
            Map<String, Object> extraParam = mInitParam.getExtraParam();
            // initType defaults to "faceFetch" whether extraParam is null or merely lacks that
            // key; a caller-supplied initType is kept.
            if (extraParam == null) {
                param.put("initType", "faceFetch");
            }else {
                if (extraParam.get("initType") == null) {
                    extraParam.put("initType", "faceFetch");
                }
                // Extra entries are merged last, so a key such as "idnum" in extraParam overrides
                // the value set above.
                param.putAll(extraParam);
            }
            jsonString = JSONObject.toJSONString(param);
        }

        return jsonString;
    }

    private String apiUrl() {
        return TextUtils.isEmpty(mInitParam.getToken()) ? ApiUtil.getZimRecognitionApiWithoutTokenUrl() : ApiUtil.getZimRecognitionApiWithTokenUrl();
    }
}
