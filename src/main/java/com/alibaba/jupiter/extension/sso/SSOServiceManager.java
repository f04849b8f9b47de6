/*
 * Acts as the single SSO service: it loads URL-prefix rules, decides which URLs need SSO handling
 * and starts identity authentication. init must run first, because it sets the context that
 * accountAuth uses and fills the rule list. The list comes from a remote fetch by default,
 * otherwise from app config, and then from a bundled asset file. shouldIntercept and ssoLogin
 * match a URL against the first rule whose prefix it starts with, and they skip that URL if it
 * already carries the rule's check parameter. accountAuth stores the caller's callback so the
 * launched AuthConfirmActivity can fetch it through getAuthCallback.
 */
package com.alibaba.jupiter.extension.sso;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.jupiter.extension.sso.auth.AuthConfirmActivity;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;
import com.alibaba.jupiter.extension.tool.FileUtil;
import com.alibaba.jupiter.extension.tool.UserTools;

import java.util.ArrayList;
import java.util.List;

public class SSOServiceManager implements ISSOService {

    private static final String TAG = SSOServiceManager.class.getSimpleName();

    private SSOServiceManager() {

    }

    /**
     * The instance is created when the holder class is first loaded, and the JVM makes that
     * thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        public static final SSOServiceManager INSTANCE = new SSOServiceManager();
    }

    public static final SSOServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    SSOController mSsoController = new SSOController();
    Context mContext;
    /**
     * Only one pending auth callback is kept, and each accountAuth call replaces the previous one.
     */
    IAuthCallback mIAuthCallback;


    /**
     * Rule order follows the source JSON array and matters, because matching stops at the first
     * prefix hit; access goes through synchronized methods because the remote load completes
     * asynchronously.
     */
    List<ConfigItem> mConfigList = new ArrayList<>();

    @Override
    public void registerAccountProvider(ISSOAccountProvider ssoAccountProvider) {
        this.ssoAccountProvider = ssoAccountProvider;
    }

    @Override
    public void init(final Context context) {
        mContext = context;
        Object object = AppConfig.getConfig("Jupiter");
        // A missing Jupiter config or an absent flag both give false, so the remote fetch is the
        // default.
        boolean useLocalSSOConfig = object != null && ((JSONObject)object).getBooleanValue("useLocalSSOConfig");
        GLog.i(TAG, "useLocalSSOConfig = " + useLocalSSOConfig);
        if (useLocalSSOConfig) {//本地配置
            initConfigFromLocal();
        } else {
            // The fetch is asynchronous; until it or a fallback fills the list, shouldIntercept
            // returns false for every URL.
            mSsoController.fetchSsoConfig(new ISSOConfigCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        // If data is absent the array is null and the current list stays unchanged
                        // with no local fallback; only exceptions lead to the fallback.
                        JSONArray array = jsonObject.getJSONArray("data");
                        initConfigWithJSONArray(array);
                    } catch (Exception e) {
                        GLog.e(TAG, e.getMessage());
                        initConfigFromLocal();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    GLog.e(TAG, "fetchSsoConfig onFailure: " + e.getMessage());
                    initConfigFromLocal();
                }
            });
        }
    }

    /**
     * 判断URL是否需要拦截
     *
     * @param url url
     * @return true需要拦截，false不需要拦截
     */
    @Override
    public boolean shouldIntercept(String url) {
        // Empty or null URLs are never intercepted, which also keeps the later startsWith and
        // contains calls away from null.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ConfigItem configItem = findMatchedConfig(url);
        return shouldIntercept(configItem, url);
    }


    /**
     * 调用SSO登录
     *
     * @param url      url
     * @param token    token 可传空
     * @param callBack 回调
     */
    @Override
    public void ssoLogin(final String url, final String token, final ISSOCallback callBack) {
        // A non-empty token lets the request proceed even when the app user is not logged in.
        if (TextUtils.isEmpty(token) && !UserTools.isLogin()) {
            callBack.onFail(ISSOCallback.ERROR_CODE_NOT_LOGIN, "请登陆后再尝试！");
            return;
        }
        ConfigItem matchedConfig = findMatchedConfig(url);
        if (shouldIntercept(matchedConfig, url)) {
            mSsoController.ssoLogin(url, token, matchedConfig, callBack);
        } else {
            // With no matching rule, or when the URL already has the check parameter, the URL
            // comes back unchanged and no request is made.
            callBack.onSuccess(url);
        }

    }

    /**
     * 获取auth callback
     *
     * @return IAuthCallback
     */
    public IAuthCallback getAuthCallback() {
        return mIAuthCallback;
    }

    //接入方运行时注册账号提供者
    ISSOAccountProvider ssoAccountProvider;

    public ISSOAccountProvider getSsoAccountProvider() {
        return ssoAccountProvider;
    }

    /**
     * 取实体验证
     *
     * @param idCard   idCard 可传空，传空情况下走页面输入身份证的逻辑
     * @param name     name 可传空
     * @param callback 回调
     */
    @Override
    public void accountAuth(final String idCard, final String name, IAuthCallback callback) {
        mIAuthCallback = callback;
        Intent intent = new Intent(mContext, AuthConfirmActivity.class);
        // Mode 1 is used when either value is missing, so a name given without an ID card is
        // dropped; mode 2 attaches both values.
        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
            intent.putExtra("auth_mode", "1");
        } else {
            intent.putExtra("auth_mode", "2");
            intent.putExtra("auth_idcard", idCard);
            intent.putExtra("auth_name", name);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    private boolean shouldIntercept(ConfigItem configItem, String url) {
        return configItem != null && !url.contains(configItem.checkParamKey + "=");
    }

    /**
     * 查找url前缀匹配的第一个配置，没有则返回null
     */
    private synchronized ConfigItem findMatchedConfig(String url) {
        ConfigItem matchedConfig = null;
        for (ConfigItem configItem : mConfigList) {
            if (url.startsWith(configItem.urlPrefix)) {
                matchedConfig = configItem;
                break;
            }
        }
        return matchedConfig;
    }


    /**
     * Falls back to the asset file when the Jupiter config or its ssoConfig array is missing.
     */
    private void initConfigFromLocal() {
        Object object = AppConfig.getConfig("Jupiter");
        if (object == null) {
            initConfigFromBackupFile();
        } else {
            JSONArray ssoConfigs = ((JSONObject)object).getJSONArray("ssoConfig");
            if (ssoConfigs != null) {
                initConfigWithJSONArray(ssoConfigs);
            } else {
                initConfigFromBackupFile();
            }
        }
    }

    private void initConfigFromBackupFile() {
        GLog.i(TAG, "initConfigFromBackupFile");
        //fallback兜底本地配置文件
        JSONObject obj = FileUtil.loadAssertJsonFile(mContext, "sso_config.json");
        // If nothing is loaded or the object has no data key, the list stays as it was.
        if (obj != null && obj.containsKey("data")) {
            JSONArray array = obj.getJSONArray("data");
            initConfigWithJSONArray(array);
        }
    }


    /**
     * Replaces the whole list under the lock, and a null array keeps the old list. An item without
     * params throws midway and leaves the list partly filled; on init's remote path the local
     * fallback then rebuilds it.
     */
    private synchronized void initConfigWithJSONArray(JSONArray array) {
        if (array != null) {
            if (mConfigList.size() != 0) {
                mConfigList.clear();
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ConfigItem item = new ConfigItem();
                item.urlPrefix = obj.getString("urlPrefix");
                item.params = obj.getJSONObject("params").clone();
                item.checkParamKey = obj.getString("checkParamKey");
                mConfigList.add(item);
            }
            GLog.i(TAG, "mConfigList = " + mConfigList);
        }
    }

    //注册auth授权广播接收者
    public void registerAuthReceiver(BroadcastReceiver receiver) {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("ACTION_AUTH_SUCCESS");
        mFilter.addAction("ACTION_AUTH_FAILURE");
        //注册广播，仅接收本应用发出的广播
        if (Build.VERSION.SDK_INT >= 33) {
            ApplicationAgent.getApplication().registerReceiver(receiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ApplicationAgent.getApplication().registerReceiver(receiver, mFilter,
                    ApplicationAgent.getApplication().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    //注销auth授权广播接收者
    public void unregisterAuthReceiver(BroadcastReceiver receiver) {
        // A null receiver is ignored; Android throws IllegalArgumentException for one that was
        // never registered.
        if (receiver != null) {
            ApplicationAgent.getApplication().unregisterReceiver(receiver);
        }
    }
}
