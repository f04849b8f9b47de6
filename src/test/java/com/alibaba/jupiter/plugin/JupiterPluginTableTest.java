package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.bean.JSAPIConfig;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.IdCardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The JS-API table that the manifest names ("zw_jsapi_config") is loaded by JupiterPluginModule
 * to its end, so every API of it, and getNetworkType, can be called through the plugin service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JupiterPluginTableTest {

    @Test
    public void everyApiOfTheTableIsRegisteredAndNetworkTypeAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        IJupiterPluginService service = (IJupiterPluginService) ServiceManager.getInstance()
                .getService(IJupiterPluginService.class.getName());
        assertNotNull(service);

        for (JSAPIConfig config : new JSAPIjupiter_pluginService().getJSAPIConfig()) {
            assertNotNull(config.getApiName(), service.getOrCreatePlugin(config.getApiName()));
        }

        EGApiPlugin plugin = service.getOrCreatePlugin("getNetworkType");
        plugin.updateContext(app, null);
        final JSONObject[] answer = new JSONObject[1];
        plugin.execute(new JSONObject(), new IJSCallback() {
            @Override public void onSuccess() { }
            @Override public void onSuccess(JSONObject result) { answer[0] = result; }
            @Override public void onFailure(String errorMsg) { }
            @Override public void onFailure(int errorCode, String errorMsg) { }
            @Override public void onFailure(int errorCode, String errorMsg, JSONObject result) { }
        });
        assertNotNull(answer[0]);
        assertTrue(answer[0].getString("result").length() > 0);
    }

    @Test
    public void idCardCheckDigitAndBirthDate() {
        assertTrue(IdCardUtil.isValidatedAllIdCard("11010519491231002X"));
        assertTrue(IdCardUtil.isValidatedAllIdCard("11010519491231002x"));
        assertEquals(false, IdCardUtil.isValidatedAllIdCard("110105194912310021")); // wrong check digit
        assertEquals(false, IdCardUtil.isValidatedAllIdCard("110105194902300027")); // no 30 February
        assertTrue(IdCardUtil.isValidatedAllIdCard("110105491231002"));
        assertEquals(false, IdCardUtil.isValidatedAllIdCard(null));
    }
}
