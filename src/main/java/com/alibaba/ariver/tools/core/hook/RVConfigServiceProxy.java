/*
 * Wraps the RVConfigService registered in RVProxy so that config lookups can return mocked values
 * from SwitchMockManager. It also reports each typed lookup to RVToolsManager as a SWITCH
 * operation message holding the key and the resolved value, plus the default for string and
 * boolean lookups. replaceRVConfigService installs the wrapper and resetRVConfigService restores
 * the real service. In OFFLINE start mode the typed getters pass straight through to the real
 * service with no mocking or reporting. The cache methods forward unchanged, and
 * getConfigWithProcessCache applies mocks in every mode but sends no report.
 */
package com.alibaba.ariver.tools.core.hook;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.switchmock.SwitchMockManager;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RVConfigServiceProxy implements RVConfigService {
    private static final String TAG = "RVTools_ConfigProxy";
    /**
     * The real config service; every lookup that is not mocked, and every cache call, goes to it.
     */
    private RVConfigService mRealRVConfigService;

    private RVConfigServiceProxy(RVConfigService configService) {
        mRealRVConfigService = configService;
    }

    /**
     * Wraps only a registered service that is not already a proxy, so repeated calls do not stack
     * proxies.
     */
    public static void replaceRVConfigService() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);

        boolean needReplace = (!(configService instanceof RVConfigServiceProxy)) && (configService != null);
        if (needReplace) {
            RVProxy.set(RVConfigService.class, new RVConfigServiceProxy(configService));
        }
    }

    /**
     * Restores the real service only while this proxy is the registered one.
     */
    public static void resetRVConfigService() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        boolean needUnProxy = configService instanceof RVConfigServiceProxy;
        if (needUnProxy) {
            RVProxy.set(RVConfigService.class, ((RVConfigServiceProxy)configService).getRealRVConfigService());
        }
    }

    RVConfigService getRealRVConfigService() {
        return mRealRVConfigService;
    }

    @Override
    public void clearProcessCache() {
        mRealRVConfigService.clearProcessCache();
    }

    @Override
    public void putConfigCache(String key, String value) {
        mRealRVConfigService.putConfigCache(key, value);
    }

    /**
     * Mocking here does not depend on start mode; when the key is intercepted, defaultValue is
     * ignored.
     */
    @Override
    public String getConfigWithProcessCache(String key, String defaultValue) {
        return SwitchMockManager.getInstance().needInterceptConfig(key)
                ? SwitchMockManager.getInstance().getMockedString(key)
                : mRealRVConfigService.getConfigWithProcessCache(key, defaultValue);
    }

    @Nullable
    @Override
    public String getConfig(String key, @Nullable String defaultValue) {
        // Placeholder only; both branches below overwrite it.
        String value = "";
        RVToolsStartMode startMode = RVProxy.get(RVToolsManager.class).getStartMode();
        // In OFFLINE mode the lookup is a plain pass-through with no mock check and no SWITCH
        // report.
        if (startMode == RVToolsStartMode.OFFLINE) {
            value = mRealRVConfigService.getConfig(key, defaultValue);
        } else {
            // For an intercepted key the mocked string wins and defaultValue is unused; for
            // example, a mock of "1" is returned even if the real config holds "0".
            value = SwitchMockManager.getInstance().needInterceptConfig(key)
                    ? SwitchMockManager.getInstance().getMockedString(key)
                    : mRealRVConfigService.getConfig(key, defaultValue);

            // The report carries the value actually returned to the caller, so the tools side sees
            // mocked values as they were used.
            if (RVProxy.get(RVToolsManager.class) != null) {
                JSONObject pairs = new JSONObject();
                pairs.put("key", key);
                pairs.put("value", value);
                pairs.put("defaultValue", defaultValue);

                RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.SWITCH, pairs));
            }
        }

        return value;
    }

    @Nullable
    @Override
    public String getConfig(String key, @Nullable String defaultValue, RVConfigService.OnConfigChangeListener listener) {
        // Unlike the other getters, the real service is called first in every mode, so the
        // listener is registered even when the result is later replaced by a mock.
        String value = mRealRVConfigService.getConfig(key, defaultValue, listener);

        RVToolsStartMode startMode = RVProxy.get(RVToolsManager.class).getStartMode();
        if (startMode != RVToolsStartMode.OFFLINE) {
            value = SwitchMockManager.getInstance().needInterceptConfig(key)
                    ? SwitchMockManager.getInstance().getMockedString(key)
                    : value;

            if (RVProxy.get(RVToolsManager.class) != null) {
                JSONObject pairs = new JSONObject();
                pairs.put("key", key);
                // A null or empty value is reported as an empty string, while the caller still
                // gets the original value.
                pairs.put("value", TextUtils.isEmpty(value) ? "" : value);
                pairs.put("defaultValue", defaultValue);

                RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.SWITCH, pairs));
            }
        }

        return value;
    }

    @Override
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        // Placeholder only; both branches below assign the real or mocked boolean.
        boolean value = false;
        RVToolsStartMode startMode = RVProxy.get(RVToolsManager.class).getStartMode();
        if (startMode == RVToolsStartMode.OFFLINE) {
            value = mRealRVConfigService.getConfigBoolean(key, defaultValue);
        } else {
            value = SwitchMockManager.getInstance().needInterceptConfig(key)
                    ? SwitchMockManager.getInstance().getMockedBoolean(key)
                    : mRealRVConfigService.getConfigBoolean(key, defaultValue);

            if (RVProxy.get(RVToolsManager.class) != null) {
                JSONObject pairs = new JSONObject();
                pairs.put("key", key);
                pairs.put("value", value);
                pairs.put("defaultValue", defaultValue);

                RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.SWITCH, pairs));
            }
        }

        return value;
    }

    @Nullable
    @Override
    public JSONObject getConfigJSONObject(String key) {
        JSONObject value = null;
        RVToolsStartMode startMode = RVProxy.get(RVToolsManager.class).getStartMode();
        if (startMode == RVToolsStartMode.OFFLINE) {
            value = mRealRVConfigService.getConfigJSONObject(key);
        } else {
            value = SwitchMockManager.getInstance().needInterceptConfig(key)
                    ? SwitchMockManager.getInstance().getMockedJSONObject(key)
                    : mRealRVConfigService.getConfigJSONObject(key);

            if (RVProxy.get(RVToolsManager.class) != null) {
                JSONObject pairs = new JSONObject();
                pairs.put("key", key);
                // A null value is reported as the string "{}" so the message always carries a
                // value; the caller still receives null.
                pairs.put("value", value == null ? "{}" : value);

                RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.SWITCH, pairs));
            }

            // The log shows only whether the value was null, not its contents.
            RVLogger.d(TAG, String.format("getConfigJSONObject, with key {%s}, with value{%s}", key, value == null ? "null" : ""));
        }

        return value;
    }

    @Nullable
    @Override
    public JSONArray getConfigJSONArray(String key) {
        JSONArray value = null;
        RVToolsStartMode startMode = RVProxy.get(RVToolsManager.class).getStartMode();
        if (startMode == RVToolsStartMode.OFFLINE) {
            value = mRealRVConfigService.getConfigJSONArray(key);
        } else {
            value = SwitchMockManager.getInstance().needInterceptConfig(key)
                    ? SwitchMockManager.getInstance().getMockedJSONArray(key)
                    : mRealRVConfigService.getConfigJSONArray(key);

            if (RVProxy.get(RVToolsManager.class) != null) {

                JSONObject pairs = new JSONObject();
                pairs.put("key", key);
                // A null array is reported as the string "[]"; the return value stays null.
                pairs.put("value", value == null ? "[]" : value);

                RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.SWITCH, pairs));
            }
        }

        return value;
    }
}
