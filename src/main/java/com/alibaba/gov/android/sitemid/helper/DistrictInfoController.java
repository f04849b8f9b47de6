/*
 * Wraps two district queries: each builds its request object and hands it to request, which runs
 * it through the HTTP service obtained from the service manager. request parses the response
 * result as JSON and emits the data field only when success is true and data is itself a JSON
 * value. Failures inside that parsing emit an empty JSONObject instead of an error. Subscription
 * happens on a new thread and results are observed on the Android main thread.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.api.EPSiteMidQueryChildDistrictByidAPI;
import com.alibaba.gov.android.sitemid.api.EPSiteMidQueryDistrictPathByIdAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DistrictInfoController {

    /**
     * Looked up once per controller instance; request uses it without checking that the lookup
     * found a service.
     */
    private final IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

    /**
     * 根据区域的行政码，获取区域的路径信息
     * @param code 行政码
     * @return 结果
     */
    public Observable<JSON> queryDistrictPathById(String code) {
        ZWBaseApi zwBaseApi = new EPSiteMidQueryDistrictPathByIdAPI(code);
        return request(zwBaseApi);
    }

    /**
     * 根据行政码获取区域的下一级列表
     * @param parentCode 行政码
     * @return 结果
     */
    public Observable<JSON> queryChildDistrictById(String parentCode) {
        ZWBaseApi zwBaseApi = new EPSiteMidQueryChildDistrictByidAPI(parentCode);
        return request(zwBaseApi);
    }

    @SuppressLint("CheckResult")
    public Observable<JSON> request(ZWBaseApi zwBaseApi) {
        return zwHttpService.execute(zwBaseApi)
            .flatMap(response -> {
                JSON content = null;
                try {
                    if (response != null && response.getResult() != null) {
                        JSONObject responseJO = JSONObject.parseObject(response.getResult());
                        // getBoolean yields a Boolean, so a missing success field fails on
                        // unboxing, lands in the catch below and yields an empty object.
                        if (responseJO != null && responseJO.getBoolean("success")) {
                            Object data = responseJO.get("data");
                            if (data == null) {
                                // Thrown only to reach the catch below, which logs it; the
                                // subscriber still receives an empty object.
                                throw new Exception("获取数据失败！");
                            }
                            // Data that is not JSON, such as a plain string, leaves content null
                            // and so also yields an empty object.
                            if (data instanceof JSON) {
                                content = (JSON) data;
                            }
                        } else {
                            // The server's errorMsg is toasted and content stays null.
                            ToastUtil.showToast(responseJO.getString("errorMsg"));
                        }
                    }
                } catch (Exception e) {
                    GLog.e(e.getMessage());
                    e.printStackTrace();
                }
                // Callers must check for expected keys, since failures in this step arrive as an
                // empty object rather than through onError.
                return Observable.just(content == null ? new JSONObject() : content);
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
