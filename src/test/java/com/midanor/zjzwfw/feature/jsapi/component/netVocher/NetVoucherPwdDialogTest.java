package com.midanor.zjzwfw.feature.jsapi.component.netVocher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.ali.zw.foundation.jupiter.hybrid.jsapi.ZlbJSApi;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.ali.zw.mvp.jupiter.service.ZWJupiterService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;
import com.sensetime.liveness.auth.PoliceAuthManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page asks for the network-ID voucher password (biz.user getNetVoucherPwd): the dialog takes
 * exactly eight characters and hands the page the encrypted password, or "已取消" when closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetVoucherPwdDialogTest {

    private final JSONObject[] answer = new JSONObject[1];
    private final String[] failure = new String[1];

    @Test
    public void pageGetsTheEncryptedEightCharacterPassword() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        Activity page = controller.setup().get();
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), ZWJupiterService.getInstance());
        ZlbJSApi.setup();
        ApiPlugin plugin = PluginManager.getInstance().getOrCreatePlugin(ZlbJSApi.ApiName.USER, page, null);

        call(plugin);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText pwd = dialog.findViewById(R.id.pwd);
        pwd.setText("1234567");
        assertFalse(dialog.findViewById(cn.fenvilin.kx.R.id.confirm).isEnabled());
        pwd.setText("12345678");
        assertTrue(dialog.findViewById(cn.fenvilin.kx.R.id.confirm).isEnabled());
        dialog.findViewById(cn.fenvilin.kx.R.id.confirm).performClick();
        assertEquals(PoliceAuthManager.encrypt(page, "12345678"), answer[0].getString("password"));
        assertFalse(dialog.isShowing());

        answer[0] = null;
        call(plugin);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals("已取消", failure[0]);
        assertNull(answer[0]);
    }

    private void call(ApiPlugin plugin) {
        PluginManager.getInstance().execute(plugin, "getNetVoucherPwd", new JSONObject(), new IJSCallback() {
            @Override
            public void onSuccess() {
                answer[0] = new JSONObject();
            }

            @Override
            public void onSuccess(JSONObject result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String errorMsg) {
                failure[0] = errorMsg;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                failure[0] = errorMsg;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JSONObject result) {
                failure[0] = errorMsg;
            }
        });
    }

    /** The Jupiter service this test put on the bus goes again. */
    @After
    public void jupiterServiceOff() {
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }
}
