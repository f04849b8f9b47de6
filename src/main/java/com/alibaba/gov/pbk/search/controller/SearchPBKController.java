/*
 * Gives a search screen two services: HTTP queries and template-driven result building. Each query
 * method wraps its arguments in an API object and hands it to request, which unwraps the data
 * field of a successful response and emits it on the main thread. The build methods first create a
 * JS engine, then find a template by id in the asset search_config.json, push global parameters
 * into that engine and run its parser, reporting through IParseCallback. The engine must exist
 * before the parameter and parse steps, because they read the jsEngine field. Search history lives
 * in the User DAO under prefixed keys.
 */
package com.alibaba.gov.pbk.search.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.pbk.search.api.SearchGetCategoryUrlInfo;
import com.alibaba.gov.pbk.search.api.SearchGetNotTBUrlInfo;
import com.alibaba.gov.pbk.search.api.SearchGetStandardCategoryDistrictListAPI;
import com.alibaba.gov.pbk.search.api.SearchGetStandardCategoryMatterListAPI;
import com.alibaba.gov.pbk.search.api.SearchHotwordsAtgAPI;
import com.alibaba.gov.pbk.search.api.SearchMultiSearchAPI;
import com.alibaba.gov.pbk.search.api.SearchQueryDistrictPathByIdAPI;
import com.alibaba.gov.pbk.search.api.SearchSuggestAtgAPI;
import com.alibaba.gov.pbk.search.api.SiteMidQueryAllChildSiteOnlineTransactAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政务服务搜索(PBK)控制器
 */

public class SearchPBKController {

    private static final String TAG = "SearchPBKController";
    /**
     * Prefix for history row ids. Prefix plus keyword is the key, so adding a keyword twice leaves
     * one row, and the LIKE prefix% query keeps history rows apart from any other rows in the User
     * table.
     */
    private final String SEARCH_PBK_HISTORY_KEY = "search_pbk_history_key_";

    private final IZWHttpService zwHttpService;
    /**
     * Set by initJsEngine on each build call and read by setParserGlobalParams and parse; it stays
     * null until the first build call.
     */
    private UltronWebViewJsEngine jsEngine;

    private final Activity mContext;

    public SearchPBKController(Activity context) {
        mContext = context;
        // The HTTP service is looked up once here and shared by every request call of this
        // controller.
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    /**
     * 热词查询
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> getSearchHotwordsAtgAPI(String searchRegion) {
        SearchHotwordsAtgAPI params = new SearchHotwordsAtgAPI(searchRegion);
        // Like each query method below, this only wraps the arguments and delegates to request, so
        // all of them share its success check and empty-object fallback.
        return request(params);
    }

    /**
     * 搜索查询，暂仅返回搜索结果数据
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> multiSearch(String text, String searchRegion, int page, String[] nodeId) {
        SearchMultiSearchAPI params = new SearchMultiSearchAPI(text, searchRegion, page, nodeId);
        return request(params);
    }

    /**
     * 联想词查询，暂仅返回联想词数据
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> recommend(String text, String searchRegion) {
        // The API constructor takes the region first and the text second, the reverse of this
        // method's parameter order.
        SearchSuggestAtgAPI params = new SearchSuggestAtgAPI(searchRegion, text);
        return request(params);
    }

    /**
     * 事项URL，暂仅返回数据
     */
    public Observable<JSON> getNotTBUrlInfo(String searchRegion, String nodeGuid, String code) {
        SearchGetNotTBUrlInfo params = new SearchGetNotTBUrlInfo(searchRegion, nodeGuid, code);
        return request(params);
    }

    /**
     * 栏目URL、咨询URL，暂仅返回数据
     */
    public Observable<JSON> getCategoryUrlInfo(String nodeGuid, String searchRegion) {
        SearchGetCategoryUrlInfo params = new SearchGetCategoryUrlInfo(nodeGuid, searchRegion);
        return request(params);
    }

    /**
     * 查询事项的所有站点，返回数据JSON数组
     */
    public Observable<JSON> queryAllSiteByMatterId(String searchRegion, String code) {
        SiteMidQueryAllChildSiteOnlineTransactAPI params = new SiteMidQueryAllChildSiteOnlineTransactAPI(searchRegion, code);
        return request(params);
    }

    /**
     * 获取区域列表，返回数据JSON数组
     */
    public Observable<JSON> getStandardCategoryDistrictList(String nodeGuid, String code) {
        SearchGetStandardCategoryDistrictListAPI params = new SearchGetStandardCategoryDistrictListAPI(nodeGuid, code);
        return request(params);
    }

    /**
     * 获取事项列表，返回数据JSON数组
     */
    public Observable<JSON> getStandardCategoryMatterListAPI(String nodeGuid, String code) {
        SearchGetStandardCategoryMatterListAPI params = new SearchGetStandardCategoryMatterListAPI(nodeGuid, code);
        return request(params);
    }

    /**
     * 获取区域路径，返回数据JSON
     */
    public Observable<JSON> queryDistrictPathById(String code) {
        SearchQueryDistrictPathByIdAPI params = new SearchQueryDistrictPathByIdAPI(code);
        return request(params);
    }

    /**
     * 构建历史记录数据
     *
     * @param jsEngineConfig 解析引擎配置
     * @param templateConfig 待解析的数据
     * @param callback       结果回调
     */
    public void buildHistory(String jsEngineConfig, JSONObject templateConfig, IParseCallback callback) {
        // Replaces the jsEngine field so the parameter and parse steps that follow talk to this
        // new engine.
        initJsEngine(jsEngineConfig);
        // 获取配置模版
        JSONObject template = getTemplateById("template.zwfw.search.history"/*历史搜索*/);
        // A missing template ends the call silently: neither callback method runs.
        if (null == template) return;
        // 设置引擎参数
        setParserGlobalParams("histories", getLocalHistories());
        parse(template, templateConfig, callback);
    }

    /**
     * 构建搜索数据
     *
     * @param jsEngineConfig 解析引擎配置
     * @param templateConfig 待解析的数据
     * @param keyword        搜索关键词
     * @param regionCode     区域编码
     * @param callback       结果回调
     */
    public void buildResult(String jsEngineConfig, JSONObject templateConfig, String keyword, String regionCode, IParseCallback callback) {
        initJsEngine(jsEngineConfig);
        // 获取配置模版
        JSONObject template = getTemplateById("template.zwfw.search.result"/*搜索结果*/);
        if (null == template) return;
        // 设置引擎参数
        Map<String, String> global = new HashMap<>();
        global.put("keyword", keyword); //$.global.keyword
        global.put("regionCode", regionCode); //$.global.regionCode
        // Both keys go to the engine in one setGlobalParams call as a single JSON object, e.g.
        // {"keyword":"tax","regionCode":...}.
        setParserGlobalParams(global);
        parse(template, templateConfig, callback);
    }

    /**
     * 构建联想数据
     *
     * @param jsEngineConfig 解析引擎配置
     * @param templateConfig 待解析的数据
     * @param keyword        搜索关键词（未使用）
     * @param callback       结果回调
     */
    public void buildRecommend(String jsEngineConfig, JSONObject templateConfig, String keyword, IParseCallback callback) {
        initJsEngine(jsEngineConfig);
        // 获取配置模版
        JSONObject template = getTemplateById("template.zwfw.search.recommend"/*联想词*/);
        if (null == template) return;
        // No globals are pushed before parsing here, unlike the history and result builds.
        parse(template, templateConfig, callback);
    }

    /**
     * 新增搜索历史记录
     */
    public void addLocalHistory(String keyword) {
        // insertOrReplace on the prefixed id means re-adding the same keyword overwrites its row
        // instead of duplicating it.
        ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User(SEARCH_PBK_HISTORY_KEY + keyword, keyword));
    }

    /**
     * 获取搜索历史记录（最新的最多10条）
     */
    public JSONArray getLocalHistories() {
        List<String> results = new ArrayList<>();
        // No ordering is requested, so which entries count as newest depends on the row order the
        // query returns; the list is reversed to put the last row first.
        List<User> list = ZhengwuwangApplication.getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.like(SEARCH_PBK_HISTORY_KEY + "%")).list();
        for (User module : list)
            results.add(module.getData());

        JSONArray histories = new JSONArray();
        Collections.reverse(results);
        // Example: 15 stored rows, once reversed, yield indices 0 to 9, the last ten rows returned
        // with the last one first; 3 rows yield all 3; no rows yield an empty array.
        for (int i = 0, end = Math.min(results.size(), 10); i < end; i++) {
            JSONObject history = new JSONObject();
            history.put("text", results.get(i));
            histories.add(history);
        }
        return histories;
    }

    /**
     * 删除搜索历史
     */
    public void deleteLocalHistory(String keyword) {
        // Uses the same prefixed key as addLocalHistory, so the keyword must match exactly what
        // was added.
        ZhengwuwangApplication.getDaoSession().getUserDao().deleteByKey(SEARCH_PBK_HISTORY_KEY + keyword);
    }

    /**
     * 读取assert下json文件
     *
     * @param fileName 文件名称
     */
    private static JSONObject loadAssertJsonFile(String fileName) {
        JSONObject jsonObj = null;
        // try-with-resources closes the asset stream whether reading succeeds or throws.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                ApplicationAgent.getApplication().getAssets().open(fileName)))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Lines are joined without their line breaks, which JSON allows between tokens.
            while ((line = bf.readLine()) != null)
                stringBuilder.append(line);
            String json = stringBuilder.toString();
            // An empty file, a missing asset or a parse error all leave the result null;
            // exceptions are only logged.
            if (!TextUtils.isEmpty(json)) jsonObj = JSONObject.parseObject(json);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonObj;
    }

    /**
     * Runs the call on a new thread and delivers on the main thread. For each response the flatMap
     * emits exactly one JSON value, so response and parse failures arrive as an empty JSONObject
     * instead of an error signal.
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> request(ZWBaseApi api) {
        return zwHttpService
                .execute(api)
                .flatMap(response -> {
                    JSON data = null;
                    try {
                        if (null != response && null != response.getResult()) {
                            JSONObject result = JSONObject.parseObject(response.getResult());
                            // A missing success field unboxes null and throws; that case and any
                            // unparsable body are caught below, so the fallback object is emitted.
                            if (null != result && result.getBoolean("success")) {
                                Object _data = result.get("data"); // 获取数据
                                // success true but no data counts as a failure: the thrown
                                // exception is logged and the empty object emitted.
                                if (null == _data)
                                    throw new Exception("获取数据失败！");

                                // Data that is not a JSON object or array, such as a bare string,
                                // is dropped and the empty object emitted.
                                if (_data instanceof JSON)
                                    data = (JSON) _data;
                            } else if (!TextUtils.isEmpty(result.getString("errorMsg"))) {
                                // On failure the server message is toasted only when non-empty;
                                // the stream still emits the empty object.
                                ToastUtil.showToast(result.getString("errorMsg"));
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                        e.printStackTrace();
                    }
                    return Observable.just(null == data ? new JSONObject() : data);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private JSONObject getTemplateById(String id) {
        // The asset is read and parsed again on every lookup; it must exist and hold a templates
        // array, or the next line dereferences null.
        JSONObject parserInfo = loadAssertJsonFile("search_config.json");
        JSONArray jsonArray = parserInfo.getJSONArray("templates");
        for (int i = 0, end = jsonArray.size(); i < end; i++) {
            JSONObject tpl = jsonArray.getJSONObject(i);
            // Calling equals on id tolerates entries without a templateId; when ids repeat, the
            // first match wins.
            if (id.equals(tpl.getString("templateId"))) {
                return tpl;
            }
        }
        return null;
    }

    /**
     * Wraps one key and value as {key: value} and passes it as the engine's only argument;
     * failures are logged, not rethrown, so the build continues without that global.
     */
    private void setParserGlobalParams(String key, Object value) {
        try {
            List<String> jsonParams = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            jsonParams.add(jsonObject.toJSONString());
            jsEngine.callJSMethod("setGlobalParams", jsonParams, null);
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as the single-key overload but sends every map entry in one object.
     */
    private void setParserGlobalParams(Map<String, String> data) {
        try {
            List<String> jsonParams = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.putAll(data);
            jsonParams.add(jsonObject.toJSONString());
            jsEngine.callJSMethod("setGlobalParams", jsonParams, null);
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void parse(JSONObject template, JSONObject data, IParseCallback callback) {
        List<String> jsonParams = new ArrayList<>();
        jsonParams.add(template.toJSONString());
        jsonParams.add(data.toJSONString());
        // Template and data are passed as two JSON strings, in that order.
        jsEngine.callJSMethod("parser", jsonParams, result -> {
            // A null parser result shows a toast and returns without calling either callback
            // method.
            if (null == result) {
                ToastUtil.showToast("未搜索到相关结果！");
                return; // 未解析到数据，拦截处理
            }
            try {
                // The result is cast to String; a non-string result or invalid JSON reaches
                // onError with the exception message.
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                callback.onSuccess(jsonObject);
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * Creates a new engine each time and stores it in the field; the build methods ignore the
     * return value.
     */
    private UltronWebViewJsEngine initJsEngine(String jsEngineConfig) {
        jsEngine = new UltronWebViewJsEngine(mContext);
        jsEngine.initJSEngine(jsEngineConfig);
        return jsEngine;
    }

    /**
     * Returns a fixed list of three keywords without reading the DAO.
     */
    private List<String> mockHistories() {
        List<String> histories = new ArrayList<>();
        histories.add("公积金");
        histories.add("社保");
        histories.add("幼儿园报名");
        return histories;
    }

    /**
     * Receives the outcome of parse: onSuccess with the parsed object, onError with an exception
     * message. Neither runs when the template is missing or the parser returns null.
     */
    public interface IParseCallback {

        void onSuccess(JSONObject obj);

        void onError(String message);
    }
}
