/*
 * Singleton client that asks the remote agent for service addresses. getUrls first validates the
 * request and then builds the parameters: the TacsHttpClient defaults plus keyType and a fixed vl.
 * It posts them through getDealParam to the agent's getServiceUrl endpoint and wraps the reply in
 * a UrlResult. That result holds either a list of UrlInfo entries or a single address string.
 */
package gov.valbenix.iam.dict.client;

import com.alibaba.fastjson.JSON;

import gov.valbenix.iam.client.TacsHttpClient;
import gov.valbenix.iam.comm.Constants;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.comm.WebUtils;
import gov.valbenix.iam.dict.request.UrlRequest;
import gov.valbenix.iam.dict.response.UrlInfo;
import gov.valbenix.iam.dict.response.UrlResult;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.response.Result;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * tacs字典类
 *
 */
public class TacsDictClient extends TacsHttpClient implements DictClient {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class LazyHolder {
        private final static TacsDictClient INSTANCE = new TacsDictClient();
    }

    public static TacsDictClient getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public UrlResult getUrls(UrlRequest request) throws TacsException {
        UrlResult urlResult = null;
        // When checkUrlParams returns false, no call is made and null is returned.
        if(request.checkUrlParams()) {
            Map<String, String> params = getDefaultParam();
            params.put("keyType", request.getKeyType());
            params.put("vl", "1.0");
            Map<String, String> stringMap = getDealParam(params);
            try {
                String result = WebUtils.doPost(Constants.ReqestUrl.AGENT_URL + "/agent/getServiceUrl", stringMap, Constants.CONNECTTIMEOUT, Constants.READTIMEOUT);
                if(StringUtils.isNotEmpty(result)) {
                    Result resultData = getResult(result);
                    urlResult = new UrlResult(resultData);
                    // The part of keyType after its fourth character picks the reply shape. For
                    // "ABCD00", substring(4) is "00", so the payload is parsed as a JSON array of
                    // UrlInfo; any other suffix stores it as one address. A keyType shorter than
                    // four characters throws StringIndexOutOfBoundsException here.
                    if("00".equals(request.getKeyType().substring(4))){
                        List<UrlInfo> urlInfos = JSON.parseArray(resultData.getResultData(), UrlInfo.class);
                        urlResult.setUrls(urlInfos);
                    } else {
                        urlResult.setUrlAddress(resultData.getResultData());
                    }
                }else{
                    // An empty reply is a failure, not a null result.
                    throw new TacsException("服务返回数据异常");
                }
            } catch (IOException e) {
                // IO errors are rethrown as TacsException, so callers handle one exception type.
                e.printStackTrace();
                throw new TacsException("调用远程服务失败");
            }
        }
        return urlResult;
    }
}
