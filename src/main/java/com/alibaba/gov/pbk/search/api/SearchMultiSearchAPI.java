/*
 * Builds the main multi-type search request: a POST to the app search endpoint with a JSON body
 * and a token header. The body carries keyword, page number, biz code, optional type filters,
 * region and fixed extension flags, and the token comes from the login and user-manager services.
 * The public fields are mutable and read on each request() call, so a caller can, for example,
 * raise current for the next page and build again. Body and header assembly share one try block,
 * and a failure there is only logged.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SearchMultiSearchAPI extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/portal/search/multiSearch/appSearch";
    private static final String TAG = "zwfw.SearchMultiSearchAPI";
    /**
     * An instance constant sent with every request, so each page asks for 10 results.
     */
    public final int PAGE_SIZE = 10;
    public String bizCode = "search_main_app_v2";
    public String regionCode;
    public String word;
    /**
     * Passed through unchanged as the current field, with no range check.
     */
    public int current;
    /**
     * Optional type filters; a null or empty array leaves the typeCodeList key out of the body.
     */
    public String[] typeCodeList;

    public SearchMultiSearchAPI(String word, String regionCode, int current,
                                String[] typeCodeList) {
        this.regionCode = regionCode;
        this.word = word;
        this.current = current;
        this.typeCodeList = typeCodeList;
    }

    @Override
    public ZWRequest request() {
        JSONObject requestBody = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        try {
            JSONObject regionInfo = new JSONObject();
            regionInfo.put("regionCode", regionCode);

            JSONObject extInfoJSON = new JSONObject();
            extInfoJSON.put("channel", 1);
            extInfoJSON.put("serviceType", 0);
            extInfoJSON.put("isWebApply", 0);

            requestBody.put("pageSize", PAGE_SIZE);
            requestBody.put("current", current);
            requestBody.put("bizCode", bizCode);
            requestBody.put("word", word);
            // Copies the array into a JSONArray only when it has elements, so {"a","b"} becomes
            // "typeCodeList":["a","b"] and an empty array adds nothing.
            if (typeCodeList != null && typeCodeList.length > 0) {
                JSONArray typeCodes = new JSONArray();
                for (String typeCode : typeCodeList) {
                    typeCodes.add(typeCode);
                }
                requestBody.put("typeCodeList", typeCodes);
            }
            requestBody.put("regionInfo", regionInfo);
            requestBody.put("extInfo", extInfoJSON);

            ILoginService loginService = ((ILoginService) ServiceManager.getInstance().
                    getService(ILoginService.class.getName()));
            IUserManagerService userManagerService = ((IUserManagerService) ServiceManager.getInstance().
                    getService(IUserManagerService.class.getName()));
            // Stays empty unless a login is active and user info exists, so anonymous searches
            // still send the token key.
            String token = "";
            if (loginService.isLogin() && userManagerService.getUserInfo() != null) {
                token = userManagerService.getUserInfo().getToken();
            }
            header.put("token", token);
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

        // Built after the try block, so a request is returned even when body assembly failed.
        ZWRequest zwRequest = new ZWRequest.Builder(API).post().header(header)
                .requestBody(new ZWJSONObjectRequestBody(requestBody.toJSONString()))
                .build();
        return zwRequest;
    }
}
