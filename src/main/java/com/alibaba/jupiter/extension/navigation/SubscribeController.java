/*
 * Wraps three portal calls, unsubscribe, subscribe and status query, in one pattern. Each fetches
 * the HTTP service from the registry, runs the API with subscription on the IO scheduler, and
 * reports through a SubscribeCallback. A reply counts as success only when its JSON has success
 * set to true; its data object, possibly null, then goes to onSuccess. Other outcomes call
 * onFailure with a fixed message: no HTTP service, success not true, a parse error, or a stream
 * error. The class keeps no state between calls.
 */
package com.alibaba.jupiter.extension.navigation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.navigation.api.ServiceStatusApi;
import com.alibaba.jupiter.extension.navigation.api.SubscribeAppApi;
import com.alibaba.jupiter.extension.navigation.api.UnsubscribeAppApi;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SubscribeController {

    public void unsubscribeApplication(final int serviceId, final SubscribeCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // Without an HTTP service, the failure is reported synchronously on the caller's thread
        // and no request is made.
        if (httpService == null) {
            callback.onFailure(new RuntimeException("网络服务获取失败！"));
            return;
        }
        // subscribeOn moves the request onto the IO scheduler. No observeOn is added here, so the
        // callbacks run on whatever thread the returned stream emits on.
        httpService.execute(new UnsubscribeAppApi(serviceId)).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.getResult());
                    // getBoolean returns a Boolean, so a missing success key unboxes null and
                    // throws. The catch then reports it as a parse error, not a network error.
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        // data is null when the reply has no data object, and the callback
                        // receives it as is.
                        JSONObject data = jsonObject.getJSONObject("data");
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(new RuntimeException("网络错误！"));
                    }
                } catch (Exception e) {
                    callback.onFailure(new RuntimeException("数据解析错误！"));
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            // Stream errors such as transport failures land here. The caller sees a generic
            // network message, and the original throwable is only logged.
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFailure(new RuntimeException("网络错误！"));
                GLog.e("Subscribe", throwable.getMessage(), throwable);
            }
        });
    }

    /**
     * Same flow as unsubscribeApplication, except that the request also carries the service image.
     */
    public void subscribeApplication(final int serviceId, final String image, final SubscribeCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            callback.onFailure(new RuntimeException("网络服务获取失败！"));
            return;
        }
        httpService.execute(new SubscribeAppApi(serviceId, image)).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.getResult());
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(new RuntimeException("网络错误！"));
                    }
                } catch (Exception e) {
                    callback.onFailure(new RuntimeException("数据解析错误！"));
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFailure(new RuntimeException("网络错误！"));
                GLog.e("Subscribe", throwable.getMessage(), throwable);
            }
        });
    }

    /**
     * Same flow, querying status by page URL and service id. NavigationProvider parses the
     * returned data as a ServiceStatusBean.
     */
    public void queryServiceStatus(String url, int serviceId, final SubscribeCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            callback.onFailure(new RuntimeException("网络服务获取失败！"));
            return;
        }
        httpService.execute(new ServiceStatusApi(url, serviceId)).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.getResult());
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(new RuntimeException("网络错误！"));
                    }
                } catch (Exception e) {
                    callback.onFailure(new RuntimeException("数据解析错误！"));
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFailure(new RuntimeException("网络错误！"));
                GLog.e("Subscribe", throwable.getMessage(), throwable);
            }
        });
    }

    /**
     * Shared by all three requests; onSuccess receives the reply's data object.
     */
    public interface SubscribeCallback {
        void onSuccess(JSONObject data);

        void onFailure(Throwable e);
    }
}
