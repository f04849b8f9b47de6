/*
 * Builds the POST request for the multi-category search. request() assembles a fastjson body from
 * the page number, keyword, business code, optional type filters, a region block with optional GPS
 * and fixed extension flags, then attaches a token header taken from the login and user services.
 * All inputs are public mutable fields, so values changed after construction are picked up by the
 * next request() call. If an exception occurs during assembly, it is only logged, and the request
 * is still built from whatever had been filled in before the failure.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SearchMultiSearchAPI extends ZWBaseApi {

    public static final String API = AppConfig.getString("baseHost") + "/portal/search/multiSearch/appSearch";
    private static final String TAG = "zwfw.SearchMultiSearchAPI";
    /**
     * An instance field, not static; every request asks for 10 results per page, and current
     * selects the page.
     */
    public final int PAGE_SIZE = 10;
    public String bizCode;
    public String word;
    public String regionCode;
    public int current;
    public String[] typeCodeList;
    /**
     * The coordinates go into the body only when at least one of them is positive; passing 0 for
     * both leaves gps out.
     */
    public double latitude;
    public double longitude;

    public SearchMultiSearchAPI(String bizCode, String word, String regionCode, int current, String[] typeCodeList, double latitude, double longitude) {
        this.bizCode = bizCode;
        this.regionCode = regionCode;
        this.word = word;
        this.current = current;
        this.typeCodeList = typeCodeList;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public ZWRequest request() {
        JSONObject param = new JSONObject();
        HashMap<String, String> headerParam = new HashMap<>();
        try {

            JSONObject regionInfo = new JSONObject();
            regionInfo.put("regionCode", regionCode);
            // Longitude comes first, and each double is formatted through its string form;
            // longitude 120.5 and latitude 30.25 give "120.5:30.25". If both values are zero or
            // negative, no gps key is written.
            if (longitude > 0 || latitude > 0) {
                regionInfo.put("gps", String.format("%s:%s", longitude, latitude));
            }

            // These three values are the same on every call and cannot be set through the
            // constructor.
            JSONObject ext = new JSONObject();
            ext.put("channel", 1);
            ext.put("serviceType", 0);
            ext.put("isWebApply", 0);

            param.put("pageSize", PAGE_SIZE);
            param.put("current", current);
            param.put("bizCode", bizCode);
            param.put("word", word);
            // A null or empty array omits the typeCodeList key entirely. Otherwise the codes are
            // copied in array order, with duplicates kept.
            if (typeCodeList != null && typeCodeList.length > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String typeCode : typeCodeList) {
                    jsonArray.add(typeCode);
                }
                param.put("typeCodeList", jsonArray);
            }
            param.put("regionInfo", regionInfo);
            param.put("extInfo", ext);
            // The token lookup sits inside the try block, so a failure here still leaves the body
            // fields already put into param.
            IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            String token = "";
            if (loginService.isLogin() && userManagerService.getUserInfo() != null) {
                token = userManagerService.getUserInfo().getToken();
            }
            headerParam.put("token", token);
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

        // Built outside the try block, so a request is returned even after a caught exception.
        ZWRequest zwRequest = new ZWRequest.Builder(API).post().header(headerParam).requestBody(new ZWJSONObjectRequestBody(param.toJSONString())).build();
        return zwRequest;
    }
}
