/*
 * Backs the search-guide screen with locally stored history, a portal template for the history
 * panel, and portal search and hall-lookup calls. getHistoryTemplate fetches the template, then
 * splices up to ten local history entries, each with a keyword-search event, plus a clear event
 * into one component before handing the same JSON object to the caller. search passes the portal
 * reply straight through, and getHallByHallId posts the hall code as JSON over OkHttp.
 */
package com.ali.zw.biz.search.controller;

import android.net.Uri;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.search.api.GetHallByHallIdAPI;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBootServiceController extends BaseController {

    /**
     * Each history row's id is this prefix plus the text, so the same text maps to one row and a
     * LIKE on prefix% selects them.
     */
    private static final String SEARCH_BOOT_SERVICE_HISTORY_KEY = "search_boot_service_history_key_";

    public SearchBootServiceController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {

    }

    /**
     * Repeating a search replaces its row rather than adding one; e.g. "passport" twice leaves a
     * single row with id search_boot_service_history_key_passport.
     */
    public void addLocalHistory(String history) {
        ZhengwuwangApplication
                .getDaoSession()
                .getUserDao()
                .insertOrReplace(new User(SEARCH_BOOT_SERVICE_HISTORY_KEY + history, history));
    }

    /**
     * Returns the data of each row whose id starts with the prefix, in query order; with no rows
     * the result is an empty list, not null.
     */
    public List<String> getLocalHistories() {
        List<User> users = ZhengwuwangApplication
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Id.like(SEARCH_BOOT_SERVICE_HISTORY_KEY + "%"))
                .list();
        List<String> histories = new ArrayList<>();
        for (User user : users) {
            histories.add(user.getData());
        }
        return histories;

    }

    /**
     * The key is rebuilt as prefix + text, so the exact text that was added must be passed.
     */
    public void deleteLocalHistory(String data) {
        ZhengwuwangApplication
                .getDaoSession()
                .getUserDao()
                .deleteByKey(SEARCH_BOOT_SERVICE_HISTORY_KEY + data);
    }

    /**
     * On success the template is edited in place and the same object and map are passed to
     * callback.onSuccess.
     */
    public void getHistoryTemplate(String siteId,IRequestCallback callback) {
        String requestUrl = BuildConfig.PORTAL_HOST+"/portal/ticket/searchHistory?siteId=" + siteId;

        new Request().execute(requestUrl, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Map<String, ?> map) {
                // A null body ends here without calling either callback method.
                if(jsonObject != null ) {
                    List<String> localHistories = getLocalHistories();
                    JSONArray list = new JSONArray();
                    // The template must contain data.data.zw_function_search_history_438 with
                    // events and fields.list objects, which the steps below write into.
                    JSONObject zw_function_search_history =
                            jsonObject.getJSONObject("data")
                                    .getJSONObject("data")
                                    .getJSONObject("zw_function_search_history_438");
                    //注入历史记录
                    Collections.reverse(localHistories);

                    // Query order is reversed before the first ten are taken: with rows A, B, C
                    // the panel gets C, B, A as itemArea_0 to itemArea_2; with fifteen rows only
                    // ten appear.
                    for( int i= 0,length= Math.min(localHistories.size(),10);i<length;i++) {
                        String history = localHistories.get(i);
                        JSONObject fields = new JSONObject();
                        fields.put("text",history);
                        list.add(fields);

                        JSONArray events = new JSONArray();
                        JSONObject event = new JSONObject();
                        event.put("type","searchWithKeyword");
                        event.put("fields",fields);
                        events.add(event);
                        // Item i's searchWithKeyword event reuses the same fields object added to
                        // the list, and replaces any template event stored under itemArea_i.
                        zw_function_search_history.getJSONObject("events").put("itemArea_"+i,events);
                    }

                    // The clearArea event is added even when there is no history.
                    JSONArray events = new JSONArray();
                    JSONObject event = new JSONObject();
                    event.put("type","clearGuideCache");
                    event.put("fields",new JSONObject());
                    events.add(event);
                    zw_function_search_history.getJSONObject("events").put("clearArea",events);

                    // Appended after the template's own list entries.
                    zw_function_search_history.getJSONObject("fields").getJSONArray("list").addAll(list);
                    callback.onSuccess(jsonObject,map);
                }

            }

            @Override
            public void onError(String errorMsg, Map<String, ?> map) {
                LogUtils.e("TesseractInstance", errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg != null ? errorMsg : "", map);
                }
            }
        });
    }

    /**
     * endPoint is fixed to App; e.g. keyword "a b" is sent as keyword=a%20b. A non-null success
     * body is forwarded unchanged.
     */
    public void search(String siteId,String keyword, IRequestCallback callback) {
        // siteId is formatted in as given; keyword is URL-encoded.
        String requestUrl = String.format(
                BuildConfig.PORTAL_HOST+"/portal/ticket/search?siteId=%s&keyword=%s&endPoint=%s",
                siteId, Uri.encode(keyword), "App");

        new Request().execute(requestUrl, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Map<String, ?> map) {
                if(jsonObject != null ) {
                    callback.onSuccess(jsonObject,map);
                }
            }

            @Override
            public void onError(String errorMsg, Map<String, ?> map) {
                LogUtils.e("TesseractInstance", errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg != null ? errorMsg : "", map);
                }
            }
        });
    }



    final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final IZWHttpService zwHttpService;
    {
        // Looked up from ServiceManager by interface name once per controller, during
        // construction.
        zwHttpService = ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()));
    }

    private String mKeyword = "";
    /**
     * Posts {"hallCode": hallCode} asynchronously; both callback paths run on OkHttp's background
     * thread, not the main thread.
     */
    public void getHallByHallId(String hallCode,IRequestCallback callback) {
        OkHttpClient client = new OkHttpClient();


        JSONObject params = new JSONObject();
        params.put("hallCode",hallCode);
        RequestBody body = RequestBody.create(MEDIA_TYPE, params.toJSONString());

        okhttp3.Request request = new okhttp3.Request.Builder()
                .post(body)
                .url(GetHallByHallIdAPI.API)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures report null for both message and map, so callers must accept nulls.
                callback.onError(null,null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any body is parsed with fastjson and passed on whatever the HTTP status code.
                if(response != null && response.body() != null ) {
                    callback.onSuccess(JSON.parseObject(response.body().string()),null);
                } else {
                    callback.onError(null,null);
                }
            }
        });
    }




}
