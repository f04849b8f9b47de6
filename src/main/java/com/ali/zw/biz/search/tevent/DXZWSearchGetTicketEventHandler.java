/*
 * Gets a queue ticket for a matter through three chained network calls, started by a Tesseract
 * event once the user is logged in. handleEvent reads categoryId, matterId and matterName from the
 * event fields. requestHall posts the site id to look up the hall's outHallCode,
 * getParentCategoryByMatterId fetches the category name and queue id, and apply posts everything
 * to the ticket endpoint. Each step stores its results in fields that the next step reads, so
 * setSiteId must have been called before an event arrives. A step ends by starting the next one or
 * by calling mCallback, either with the parsed apply response or with no arguments.
 */
package com.ali.zw.biz.search.tevent;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.search.api.GetHallByHallIdAPI;
import com.ali.zw.biz.search.api.model.GetHallByIdEntity;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DXZWSearchGetTicketEventHandler implements ISubscriber {

    public static final String TAG = "getTicket";
    ISubscriberCallback mCallback;
    /**
     * Hall code set through setSiteId. It is sent as hallCode in both posts and as siteId in step
     * 2.
     */
    String mSiteId;
    String mMatterId;
    String mCategoryId;
    private String mMatterName;
    private String mCategoryName;
    /**
     * Taken from the value of the first featureList entry in step 2.
     */
    private String mQueueId;
    /**
     * Returned by the hall lookup in step 1 and sent as outerHallCode by apply.
     */
    private String mOutHallCode;
    private IZWHttpService zwHttpService;
    /**
     * JSON body type shared by the two OkHttp posts, the hall lookup and apply.
     */
    final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client per handler. Its enqueue callbacks run on OkHttp background threads, so the steps
     * that use it call mCallback off the main thread.
     */
    OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public void handleEvent(TesseractEvent event) {
        // When logged out, isLogin opens the login screen and the event is dropped without any
        // call to mCallback.
        if (!isLogin(event.getContext())) {
            return;
        }

        // Later steps call mCallback without a null check and are reached only through this check.
        if (mCallback != null) {
            // The HTTP service is looked up for each event; only step 2 uses it.
            zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
            // The event params must be a DMEvent; any other type throws ClassCastException here.
            DMEvent dmEvent = (DMEvent) event.getEventParams();
            JSONObject json = dmEvent.getFields();
            mCategoryId = json.getString("categoryId");
            mMatterId = json.getString("matterId");
            mMatterName = json.getString("matterName");
            requestHall();
        }

    }

    /**
     * Returns whether the user is logged in. When not, it also sets Hybrid.isNeedLogin and starts
     * LoginActivity from the given context.
     */
    private boolean isLogin(Context context) {
        if (!AccountHelper.isLoggedIn()) {
            Hybrid.isNeedLogin = true;
            context.startActivity(LoginActivity.intentFor(context));
            return false;
        }
        return true;
    }

    public void setSubscriberCallback(ISubscriberCallback subscriberCallback) {
        this.mCallback = subscriberCallback;
    }

    public void setSiteId(String siteId) {
        mSiteId = siteId;
    }


    /**
     * Step 1 posts a body whose only key is hallCode, set to mSiteId, and keeps the returned
     * outHallCode for apply.
     */
    void requestHall() {
        JSONObject json = new JSONObject();
        json.put("hallCode", mSiteId);
        RequestBody body = RequestBody.create(MEDIA_TYPE, json.toJSONString());
        Request request = new Request.Builder().
                post(body).
                url(GetHallByHallIdAPI.API).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallback.callback();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status, a missing body or a response without hall data ends the chain
                // with an empty callback; otherwise it moves on to step 2.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // string() consumes the body, so it is read once here and parsed from resp.
                    String resp = response.body().string();
                    GetHallByIdEntity.HallEntity hall = null;
                    try {
                        GetHallByIdEntity hallEntity = JSON.parseObject(resp, GetHallByIdEntity.class);
                        hall = hallEntity == null ? null : hallEntity.data;
                    } catch (Exception e) {
                        LogUtils.e("Request", e.getMessage());
                    }
                    if (hall == null) {
                        mCallback.callback();
                        return;
                    }
                    mOutHallCode = hall.outHallCode;
                    getParentCategoryByMatterId(); // 第2步
                } else {
                    mCallback.callback();
                }
            }
        });
    }

    /**
     * Failures in this step are logged and reported through mCallback with no argument.
     */
    @SuppressLint("CheckResult")
    void getParentCategoryByMatterId() {    //     调用 portal/ticket/getParentCategoryByMatterId
        String urlFormat = BuildConfig.PORTAL_HOST + "/portal/ticket/getParentCategoryByMatterId?siteId=%s&categoryId=%s";
        // String.format writes a null id into the query as the text null.
        String url = String.format(urlFormat, mSiteId, mCategoryId);
        zwHttpService.execute(new RequestBuilder(url)).subscribe(response -> {
            if (response != null && null != response.getResult()) {
                try {
                    JSONObject obj = JSONObject.parseObject(response.getResult());
                    JSONObject data = obj.getJSONObject("data");

                    mCategoryName = data.getString("name");
                    // Only the first featureList entry is used. A missing data object, a missing
                    // array or an empty list throws, and the catch below reports it as a failure.
                    mQueueId = ((JSONObject) data.getJSONArray("featureList").get(0)).getString("value");
                    // apply runs inside the try, so an exception thrown while its request is built
                    // is also reported here as a failure.
                    apply();
                } catch (Exception e) {
                    LogUtils.e("Request", e.getMessage());
                    mCallback.callback();
                }
            } else {
                LogUtils.e("Request", "result null");
                mCallback.callback();
            }
        }, throwable -> {
            LogUtils.e("Request", throwable.getMessage());
            mCallback.callback();
        });

    }

    /**
     * Step 3 posts all collected fields, with the session psid header, to the ticket apply
     * endpoint.
     */
    void apply() {
        String url = BuildConfig.PORTAL_HOST + "/form/ticket/apply";

        JSONObject json = new JSONObject();
        json.put("categoryId", mCategoryId);
        json.put("categoryName", mCategoryName);
        json.put("endpoint", "app");
        json.put("hallCode", mSiteId);
        json.put("matterId", mMatterId);
        json.put("matterName", mMatterName);
        json.put("outerHallCode", mOutHallCode);
        json.put("queueId", mQueueId);
        RequestBody body = RequestBody.create(MEDIA_TYPE, json.toJSONString());
        Request request = new Request.Builder().
                post(body)
                .addHeader("psid", AccountPsidHelper.getInstance().getPsid())
                .url(url)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DXZWSearchGetTicketEventHandler.this.mCallback.callback();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response with a body is parsed and passed to mCallback whatever its HTTP
                // status. Only a missing body gives the empty callback.
                if (response != null && response.body() != null) {
                    String resp = response.body().string();
                    JSONObject result = JSON.parseObject(resp);
                    DXZWSearchGetTicketEventHandler.this.mCallback.callback(result);
                } else {
                    DXZWSearchGetTicketEventHandler.this.mCallback.callback();
                }
            }
        });
    }
}
