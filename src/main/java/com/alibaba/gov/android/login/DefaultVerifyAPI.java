/*
 * Checks a user's identity a second time, either by face with a business number or by account and
 * password, through the shared HTTP service. Both methods build a request object, run it on the
 * RxJava io scheduler and deliver the outcome to the caller's callback on the Android main thread.
 * They return at once, before any result arrives.
 */
package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.login.api.ZWThirdVerifyByAccountPWApi;
import com.alibaba.gov.android.login.api.ZWThirdVerifyByFaceApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultVerifyAPI implements IVerifyAPI {

    @Override
    public void verifyByFace(String bizNo, IVerifyAPICallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        Observable<ZWResponse<?>> observable = httpService.execute(new ZWThirdVerifyByFaceApi(bizNo));
        // On failure, which includes an exception thrown inside the success handler, onFail gets
        // the throwable's localized message as both of its first two arguments and null as the
        // third.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    // The result string is parsed with fastjson and cast to JSONObject, so the
                    // response body has to be a JSON object.
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(response.getResult());
                    callback.onSuccess(jsonObject);
                },
                throwable -> callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null));

    }

    @Override
    public void verifyByAccount(String userName, String password, IVerifyAPICallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        Observable<ZWResponse<?>> observable = httpService.execute(new ZWThirdVerifyByAccountPWApi(userName, password));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    // Same parsing and callback path as verifyByFace; only the request object
                    // differs.
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(response.getResult());
                    callback.onSuccess(jsonObject);
                },
                throwable -> callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null));
    }
}
