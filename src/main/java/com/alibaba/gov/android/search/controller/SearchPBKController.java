/*
 * Wraps the search backend for the UI and keeps a per-user search history on the device. Each
 * query method builds one API object from its arguments and hands it to request. request runs that
 * object through the HTTP service looked up once in the constructor, unwraps the response's data
 * field and delivers it on the main thread. The three history methods derive the same preferences
 * key, suffixed with the user id when a user is known. They store the terms as one JSON array
 * string, newest first.
 */
package com.alibaba.gov.android.search.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.search.api.SearchGetCategoryUrlInfo;
import com.alibaba.gov.android.search.api.SearchGetNotTBUrlInfo;
import com.alibaba.gov.android.search.api.SearchGetStandardCategoryDistrictListAPI;
import com.alibaba.gov.android.search.api.SearchGetStandardCategoryMatterListAPI;
import com.alibaba.gov.android.search.api.SearchHotwordsAtgAPI;
import com.alibaba.gov.android.search.api.SearchMultiSearchAPI;
import com.alibaba.gov.android.search.api.SearchQueryDistrictPathByIdAPI;
import com.alibaba.gov.android.search.api.SearchSuggestAtgAPI;
import com.alibaba.gov.android.search.api.SiteMidQueryAllChildSiteOnlineTransactAPI;
import com.alibaba.gov.android.search.api.SiteMidQueryChildDistrictByidtAPI;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SearchPBKController {

    private UltronWebViewJsEngine jsEngine;
    /**
     * Base preferences key for search history; the history methods append the current user id to
     * it when user info is available.
     */
    private final String SEARCH_PBK_HISTORY_KEY = "search_pbk_history_key_history";
    private static final String TAG = "SearchPBKController";
    private final Context mContext;

    /**
     * Fetched from the service registry once; request uses it directly, so the HTTP service must
     * be registered before this controller is constructed.
     */
    private final IZWHttpService zwHttpService;

    public SearchPBKController(Context context) {
        mContext = context;
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    /**
     * 热词查询
     *
     * @param regionCode 行政编码
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> getSearchHotwordsAtgAPI(String regionCode) {
        SearchHotwordsAtgAPI api = new SearchHotwordsAtgAPI(regionCode);
        return request(api);
    }

    /**
     * 多源搜索分页
     *
     * @param bizCode      必选		string
     * @param word         必选		string  搜索词
     * @param regionCode   必选		string  行政区划编码
     * @param current      必选		number  请求的页码
     * @param typeCodeList 必选		array[string]	分类编码列表
     * @param latitude     可选		number 纬度
     * @param longitude    可选		number 经度
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> multiSearch(String bizCode, String word, String regionCode, int current, String[] typeCodeList, double latitude, double longitude) {
        // All seven arguments go straight into the API object; current is the requested page
        // number, so paging means calling again with the next value.
        SearchMultiSearchAPI api = new SearchMultiSearchAPI(bizCode, word, regionCode, current, typeCodeList, latitude, longitude);
        return request(api);
    }


    /**
     * 查询联想词接口
     *
     * @param word       必选		搜索词
     * @param regionCode 必选		行政区划编码
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> recommend(String word, String regionCode) {
        // The API constructor takes regionCode first and word second, the reverse of this method's
        // parameter order.
        SearchSuggestAtgAPI api = new SearchSuggestAtgAPI(regionCode, word);
        return request(api);
    }


    /**
     * 获取渠道+用户类型系统对应的(事项)链接不进入tb
     *
     * @param regionCode   必选		行政区划编码
     * @param categoryCode 必选		事项ID（category_code）
     * @param userType     必选		用户类型
     */
    public Observable<JSON> getNotTBUrlInfo(String regionCode, String categoryCode, String userType) {
        SearchGetNotTBUrlInfo api = new SearchGetNotTBUrlInfo(regionCode, categoryCode, userType);
        return request(api);
    }

    /**
     * 获取该事项可用的系统(事项)链接
     *
     * @param regionCode   必选	regionCode
     * @param categoryCode 必选		事项id
     */
    public Observable<JSON> getCategoryUrlInfo(String regionCode, String categoryCode) {
        SearchGetCategoryUrlInfo api = new SearchGetCategoryUrlInfo(regionCode, categoryCode);
        return request(api);
    }


    /**
     * 通过事项ID及行政区划编码获取办理该事项所有下级有权限的站点
     *
     * @param adCode            必选		行政区划编码
     * @param localCategoryCode 必选		事项ID
     */
    public Observable<JSON> queryAllSiteByMatterId(String adCode, String localCategoryCode) {
        SiteMidQueryAllChildSiteOnlineTransactAPI api = new SiteMidQueryAllChildSiteOnlineTransactAPI(adCode, localCategoryCode);
        return request(api);
    }

    /**
     * 查询下级行政区划列表
     *
     * @param adCode 必选	行政区划编码
     */
    public Observable<JSON> queryChildDistrictByidtAPI(String adCode) {
        SiteMidQueryChildDistrictByidtAPI api = new SiteMidQueryChildDistrictByidtAPI(adCode);
        return request(api);
    }


    /**
     * 查询该子事项关联的本区域内的下级区域列表
     *
     * @param regionCode   必选	行政区划编码
     * @param categoryCode 必选	事项id
     */
    public Observable<JSON> getStandardCategoryDistrictList(String regionCode, String categoryCode) {
        SearchGetStandardCategoryDistrictListAPI api = new SearchGetStandardCategoryDistrictListAPI(regionCode, categoryCode);
        return request(api);
    }

    /**
     * 查询该子事项关联的本区域内的（树形）事项列表
     *
     * @param regionCode   必选		行政编码
     * @param categoryCode 必选		事项code
     */

    public Observable<JSON> getStandardCategoryMatterListAPI(String regionCode, String categoryCode) {
        SearchGetStandardCategoryMatterListAPI api = new SearchGetStandardCategoryMatterListAPI(regionCode, categoryCode);
        return request(api);
    }


    /**
     * 根据区域id获取该区域的路径信息
     *
     * @param district_code 必选		行政编码
     */
    public Observable<JSON> queryDistrictPathById(String district_code) {
        SearchQueryDistrictPathByIdAPI api = new SearchQueryDistrictPathByIdAPI(district_code);
        return request(api);
    }


    /**
     * 添加历史记录
     *
     * @param history_obj 搜索词
     */
    public void addLocalHistory(String history_obj) {
        // Key derivation matches getLocalHistories and deleteLocalHistory, so all three read and
        // write the same list for the same user.
        String history_key = SEARCH_PBK_HISTORY_KEY;
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Without a user service or user info the bare key is used; with user id 42 the key
        // becomes search_pbk_history_key_history42.
        if (userService != null && userService.getUserInfo() != null) {
            // The user id is appended so each user keeps a separate history.
            history_key = SEARCH_PBK_HISTORY_KEY + userService.getUserInfo().getUserId();
        }
        // A missing key returns the empty default, which starts a fresh array instead of parsing.
        String history = SharedPreferencesUtil.getString(history_key, "");
        JSONArray historyList = null;
        if (TextUtils.isEmpty(history)) {
            historyList = new JSONArray();
        } else {
            historyList = JSON.parseArray(history);
        }
        // Removing any equal entry before inserting at index 0 keeps terms unique and moves a
        // repeated search to the front; stored [a, b, c] plus b gives [b, a, c].
        historyList.remove(history_obj);
        historyList.add(0, history_obj);
        // The whole array is re-serialized and overwritten; no trimming happens here, and the
        // limit of ten is applied only when reading.
        SharedPreferencesUtil.putString(history_key, historyList.toJSONString());
    }

    /**
     * 查询历史记录（最多10条）
     */
    public JSONArray getLocalHistories() {
        String history_key = SEARCH_PBK_HISTORY_KEY;
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService != null && userService.getUserInfo() != null) {
            history_key = SEARCH_PBK_HISTORY_KEY + userService.getUserInfo().getUserId();
        }
        String history = SharedPreferencesUtil.getString(history_key, "");
        JSONArray historyList = null;
        if (TextUtils.isEmpty(history)) {
            historyList = new JSONArray();
        } else {
            historyList = JSON.parseArray(history);
        }
        JSONArray historyJSONArray = new JSONArray();
        // Only the first ten entries, which are the newest, are returned; fifteen stored terms
        // give ten objects, three give three, an empty store gives an empty array.
        int count = Math.min(historyList.size(), 10);
        for (int i = 0; i < count; i++) {
            // Each term is wrapped as an object with a single text field, so tax becomes
            // {"text":"tax"}.
            JSONObject textObj = new JSONObject();
            textObj.put("text", historyList.get(i));
            historyJSONArray.add(textObj);
        }
        return historyJSONArray;
    }

    /**
     * 删除全部历史记录
     */
    public void deleteLocalHistory(String history_obj) {
        String history_key = SEARCH_PBK_HISTORY_KEY;
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService != null && userService.getUserInfo() != null) {
            history_key = SEARCH_PBK_HISTORY_KEY + userService.getUserInfo().getUserId();
        }
        // Drops the whole stored array under the current user's key, clearing every term at once.
        SharedPreferencesUtil.remove(history_key);
    }

    private List<String> mockHistories() {
        List<String> list = new ArrayList<>();
        list.add("公积金");
        list.add("社保");
        list.add("幼儿园报名");
        return list;
    }

    /**
     * Callback pair for parse results: onSuccess receives the parsed JSON object, onError a
     * message string.
     */
    public interface IParseCallback {
        void onError(String errMessage);

        void onSuccess(JSONObject result);
    }


    private static JSONObject loadAssertJsonFile(String page) {
        JSONObject jsonObject = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ApplicationAgent.getApplication().getAssets().open(page)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String result = stringBuilder.toString();
            if (!TextUtils.isEmpty(result)) {
                jsonObject = JSONObject.parseObject(result);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonObject;
    }


    /**
     * 执行请求，成功时返回响应中的 data，否则返回空对象
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> request(ZWBaseApi api) {
        // The HTTP call is subscribed on a new thread and results are observed on the Android main
        // thread, so subscribers can update views directly.
        return zwHttpService.execute(api).flatMap(
                stringZWResponse -> {
                    JSON data = null;
                    try {
                        // A null response or null result body skips parsing and falls through to
                        // the empty-object result.
                        if (stringZWResponse != null && stringZWResponse.getResult() != null) {
                            JSONObject responseJO = JSONObject.parseObject(stringZWResponse.getResult());
                            // Only a true success flag leads to reading data; otherwise a
                            // non-empty errorMsg from the body is shown as a toast.
                            if (responseJO != null && responseJO.getBoolean("success")) {
                                Object o = responseJO.get("data");
                                if (o == null) {
                                    // A successful response without data is thrown into the catch
                                    // below, logged, and then treated like any other failure as an
                                    // empty object.
                                    throw new Exception("获取数据失败！");
                                }

                                // A data value that is a JSON object or array passes through; a
                                // scalar data value such as a plain string is dropped and also
                                // yields the empty object.
                                if (o instanceof JSON) {
                                    data = (JSON) o;
                                }
                            } else {
                                if (!TextUtils.isEmpty(responseJO.getString("errorMsg"))) {
                                    ToastUtil.showToast(responseJO.getString("errorMsg"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                        e.printStackTrace();
                    }
                    // Parse and server-side failures are swallowed here and emit one empty
                    // JSONObject, so callers must test for emptiness; only errors raised by the
                    // HTTP service itself reach onError.
                    return Observable.just(data == null ? new JSONObject() : data);
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
