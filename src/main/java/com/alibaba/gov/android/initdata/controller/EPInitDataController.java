/*
 * Runs init-data requests through the registered HTTP service and reduces each response to the
 * initData object it carries. getInitData wraps a template name and status in a GetInitDataAPI and
 * hands it to request, which unwraps the result, the success flag and the data in turn. Every
 * failure path ends in an empty JSON object rather than an error, and results are delivered on the
 * Android main thread.
 */
package com.alibaba.gov.android.initdata.controller;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.initdata.api.GetInitDataAPI;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EPInitDataController {
    private final Context mContext;
    private static final String TAG = "EPInitDataController";
    private final IZWHttpService zwHttpService;

    public EPInitDataController(Context context) {
        this.mContext = context;
        // Looked up once at construction; the service must already be registered by then, since
        // request calls it without a null check.
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    // 拿到 initData
    @SuppressLint("CheckResult")
    public Observable<JSON> getInitData(String templateName, Integer status) {
        return request(new GetInitDataAPI(templateName, status));
    }

    @SuppressLint("CheckResult")
    public Observable<JSON> request(ZWBaseApi zwBaseApi) {
        return zwHttpService.execute(zwBaseApi).flatMap(zwResponse -> {
            com.alibaba.fastjson.JSONObject responeData = new com.alibaba.fastjson.JSONObject();
            if (zwResponse != null) {
                try {
                    if (zwResponse.getResult() != null) {
                        String data = zwResponse.getResult();
                        com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSONObject.parseObject(data);
                        if (result == null) {
                            //  数据异常
                        } else if (!result.getBoolean("success")) {
                            // A false success flag shows the server's errorMsg as a toast and
                            // emits the empty object.
                            ToastUtil.showToast(result.getString("errorMsg"));
                        } else {
                            com.alibaba.fastjson.JSONObject jsonObject = result.getJSONObject("data");
                            if (jsonObject == null) {
                                // Thrown only to reach the catch below, which logs it, so a
                                // missing data field also ends with an empty object.
                                throw new Exception("获取数据失败！");
                            }
                            if (jsonObject instanceof com.alibaba.fastjson.JSONObject) {
                                responeData = jsonObject.getJSONObject("initData");
                            }
                        }
                    }
                } catch (Exception e) {
                    GLog.e(e.getMessage());
                    e.printStackTrace();
                }
            }
            // Covers a data object without an initData key, for which getJSONObject returns null.
            if (responeData == null) {
                responeData = new com.alibaba.fastjson.JSONObject();
            }
            return Observable.<JSON>just(responeData);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
