/*
 * Verifies a user for login either by a face verification business number or by account and
 * password, posting the matching login request through the HTTP service and reporting to an
 * IVerifyAPICallback. The id card given at construction serves as the account identifier for face
 * login. Both methods run the request on the IO scheduler and deliver results on the Android main
 * thread. There the response text is parsed into a JSON object and passed to onSuccess, while any
 * error is passed to onFail with its message.
 */
package com.alibaba.jupiter.extension.provider;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MultiportVerifyAPI implements IVerifyAPI {

    private static final String TAG = "MultiportVerifyAPI";
    private String name;
    private String idCard;

    public MultiportVerifyAPI(String name,String idCard){
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    public void verifyByFace(final String bizNo, final IVerifyAPICallback callback) {

        IZWHttpService zwHttpService = (IZWHttpService)ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // The body carries bizNo in its credential and idCard as the identifier of the account.
        zwHttpService.execute(new ZWLoginByFaceApi(bizNo,idCard))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> result) throws Exception {
                        // If the parse or the cast throws inside this consumer, RxJava routes the
                        // exception to the error consumer below, so the callback then receives
                        // onFail.
                        JSONObject resultObj = (JSONObject) JSONObject.parse(result.getResult());
                        callback.onSuccess(resultObj);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        GLog.e(TAG, Log.getStackTraceString(throwable));
                        // The localized message fills both the code and the message arguments, and
                        // the third argument is always null; for an exception without a message,
                        // both strings are null.
                        callback.onFail(throwable.getLocalizedMessage(),throwable.getLocalizedMessage(), null);
                    }
                });
    }

    @Override
    public void verifyByAccount(final String account, final String password, final IVerifyAPICallback callback) {
        IZWHttpService zwHttpService = (IZWHttpService)ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        zwHttpService.execute(new ZWLoginByAccountApi(account,password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> result) throws Exception {
                        JSONObject resultObj = (JSONObject) JSONObject.parse(String.valueOf(result.getResult()));
                        callback.onSuccess(resultObj);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike face login, this path does not log the error and uses getMessage
                        // rather than the localized message for both string arguments.
                        callback.onFail(throwable.getMessage(),throwable.getMessage(), null);
                    }
                });
    }
}
