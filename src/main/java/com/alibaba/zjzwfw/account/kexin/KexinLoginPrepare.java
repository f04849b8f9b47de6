package com.alibaba.zjzwfw.account.kexin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.login.api.ZWLoginTypeApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the account centre how an account signs in (uc/login/type) before a trusted face login.
 * The callback gets the bizKey of the "faceLogin" way (empty when the account has no face login)
 * and whether the account is known at all (any way offered); it runs on the main thread.
 */
public class KexinLoginPrepare {

    public interface ILoginPrepareCallback {
        void onSuccess(String bizKey, boolean isRegistered);

        void onFail(String message);
    }

    public static void loginPrepare(String identifier, final ILoginPrepareCallback callback) {
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        zwHttpService.execute(new ZWLoginTypeApi(identifier))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zwResponse -> {
                    JSONObject result = JSONObject.parseObject(zwResponse.getResult());
                    if (result == null || !result.getBooleanValue("success")) {
                        callback.onFail(result == null ? "登录准备失败" : result.getString("errorMsg"));
                        return;
                    }
                    JSONArray ways = result.getJSONArray("data");
                    String bizKey = "";
                    if (ways != null) {
                        for (int i = 0; i < ways.size(); i++) {
                            JSONObject way = ways.getJSONObject(i);
                            if ("faceLogin".equals(way.getString("loginType")) && way.getString("bizKey") != null) {
                                bizKey = way.getString("bizKey");
                            }
                        }
                    }
                    callback.onSuccess(bizKey, ways != null && !ways.isEmpty());
                }, throwable -> callback.onFail(throwable.getLocalizedMessage()));
    }
}
