/*
 * Obtains a psid in two network steps and caches it in memory and in SharedPreferences.
 * requestAuthCode posts the shared AccountHelper.accessToken for an auth code. The EventBus
 * handler receives that reply under status 319, posts the code to get the psid, and on status 320
 * stores the psid. Negative codes are reported as network errors. Each refresh may leave one
 * PsidCallback, which is answered once with a result or an error and then cleared.
 */
package com.ali.zw.biz.account;

import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.login.ILoginResultHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPsidHelper {
    private static final String TAG = "AccountPsidHelper";
    private static final String SP_KEY = "AccountPsidHelper";
    /**
     * Holds at most one pending callback; a new refresh that passes a callback replaces it.
     */
    private PsidCallback mCallback;
    private String psid;
    private static AccountPsidHelper INSTANCE;

    /**
     * Lazily created singleton, synchronised: it is reached from more than one thread, and two first
     * callers at once would each build and register one, so every reply would be answered twice.
     * After destroy() the same instance is still returned, but it no longer receives responses.
     */
    public static synchronized AccountPsidHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountPsidHelper();
        }
        return INSTANCE;
    }
    public interface PsidCallback {
        void result(String result);

        void error(String errorInfo);
    }

    public String getPsid() {
        // An empty in-memory value falls back to the stored one, so clearing only memory does not
        // force a refresh.
        if(TextUtils.isEmpty(psid)){
            psid = SharedPreferencesUtil.getString(SP_KEY, "");
        }
        return psid;
    }

    public void clear() {
        // Both copies are emptied, so needRefreshPsid returns true afterwards.
        psid = null;
        SharedPreferencesUtil.getSharedPreferences().edit().putString(SP_KEY, "").apply();
    }

    private AccountPsidHelper() {
        // Guarded so the handler is registered only once; the constructor is private, so this runs
        // only through getInstance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean needRefreshPsid() {
        return TextUtils.isEmpty(getInstance().getPsid());
    }

    public void refreshPsid() {
        // Only the in-memory psid is blanked; the stored one stays until a new psid is saved.
        psid = "";
        requestAuthCode(null);
    }
    public void refreshPsid(PsidCallback callback) {
        psid = "";
        requestAuthCode(callback);
    }
    public void refreshPsidSync(PsidCallback callback) {
        // Unlike the other overloads it leaves psid unchanged; it too only sends the request, and
        // the callback runs later on the main thread.
        requestAuthCode(callback);
    }

    private void requestAuthCode(PsidCallback callback) {
        // Without an access token nothing is sent, and the callback is neither stored nor called.
        if(TextUtils.isEmpty(AccountHelper.accessToken)) return;
        // A null callback keeps the previously set one, so an earlier caller whose result is
        // still pending may still be notified.
        if(callback != null) mCallback = callback;
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        Map<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.accessToken);
        params.put("appId", "YOUR_APP_ID");
        // The reply comes back to callback() carrying 319, or -319 on network failure.
        VolleyRequestUtil.RequestPostWithHeader(AppConfig.getString("baseHost")+"/zwfw/app_api/user/getAuthCode", TAG,headers,params, 319, -319);
    }
    private void requestPsid(JSONObject jsonObject) {
        if(jsonObject == null) return;
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        Map<String, String> params = new HashMap<>();
        // The auth code is the data field of the 319 reply.
        params.put("authCode", jsonObject.getString("data"));
        params.put("appId", "YOUR_APP_ID");
        VolleyRequestUtil.RequestPostWithHeader(AppConfig.getString("baseHost")+"/portal/person/authCodeLogin", TAG,headers,params, 320, -320);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Looked up on every event; it may be absent, hence the null checks.
        ILoginResultHandler handler = (ILoginResultHandler) ServiceManager.getInstance().getService(ILoginResultHandler.class.getName());
        // Every CallbackMessage on the bus arrives here; only these four codes are handled and all
        // others are ignored.
        switch (message.getmStatusCode()) {
            case 319:
                JSONObject jsonObject1 = JSONObject.parseObject(message.getmMessage());
                // A false success flag sends errorDetail to the pending callback as an error and
                // stops the chain.
                if (jsonObject1.getBooleanValue("success")) {
                    requestPsid(jsonObject1);
                } else {
                    callbackResult(jsonObject1.getString("errorDetail"),"fail");
                }
                break;
            case 320:
                JSONObject jsonObject2 = JSONObject.parseObject(message.getmMessage());
                if (jsonObject2.getBooleanValue("success")) {
                    psid = jsonObject2.getString("data");
                    SharedPreferencesUtil.getSharedPreferences().edit().putString(SP_KEY, psid).apply();
                    callbackResult(psid, "success");
                } else {
                    callbackResult(jsonObject2.getString("errorDetail"),"fail");
                }
                // Login is reported as done after any 320 reply, whether or not a psid came back.
                if(handler!=null){
                    handler.loginSuccess();
                }
                break;
            case -320:
                // login still counts as done even if the psid request failed; then report the network error
                if(handler!=null){
                    handler.loginSuccess();
                }
            case -319:
                callbackResult("网络错误","fail");
                break;
            default:
                break;
        }
    }
    private void callbackResult(String msg, String type){
        if(mCallback == null) return;
        // Cleared before invoking, so each callback fires once, and a callback that starts a new
        // refresh keeps its new callback.
        PsidCallback cb = mCallback;
        mCallback = null;
        switch (type) {
            case "success":
                cb.result(msg);
                break;
            case "fail":
                cb.error(msg);
                break;
        }
    }

    public void destroy() {
        // The check lets this be called more than once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
