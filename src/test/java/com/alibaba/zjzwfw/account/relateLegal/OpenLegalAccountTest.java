package com.alibaba.zjzwfw.account.relateLegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.framework.base.BaseApplication;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.login.ILoginResultHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.account.relateLegal.dialog.OpenLegalAccountTipDialog;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * With the portal's switch on, a person signing in on the login screen who represents an
 * enterprise without a legal account is offered to open it (RelateLegalHelper after the login
 * broadcast): the dialog lists the enterprise, its confirm waits for the agreement tick, and
 * confirming opens the account at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLegalAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<ZWLoginActivityV3> login;

    @After
    public void tearDown() {
        // its controllers leave the event bus when it goes
        if (login != null) {
            login.pause().stop().destroy();
        }
        SignedIn.out();
        ConfigUtil.saveConfig("{}");
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void representativeIsOfferedTheEnterpriseAccountAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtil.saveConfig("{}");
        ((IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName())).loadConfig();
        Await.configLoaded();
        JSONObject config = ConfigUtil.getConfigs();
        config.put("show_open_enterprise_legal_dialog", "true");
        ConfigUtil.saveConfig(config.toJSONString());

        login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                new Intent(app, ZWLoginActivityV3.class).putExtra("instantlyLogout", false)).setup();
        SignedIn.person();
        ((ILoginResultHandler) ServiceManager.getInstance().getService(ILoginResultHandler.class.getName())).loginSuccess();
        Await.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenLegalAccountTipDialog);

        OpenLegalAccountTipDialog offer = (OpenLegalAccountTipDialog) ShadowDialog.getLatestDialog();
        ViewGroup companies = offer.findViewById(R.id.lly_company_container);
        assertEquals(1, companies.getChildCount());
        assertEquals("杭州示例商贸有限公司", ((TextView) companies.getChildAt(0).findViewById(R.id.tv_company_info)).getText().toString());
        TextView confirm = offer.findViewById(R.id.tv_open_legal_dialog_agree);
        assertFalse(confirm.isEnabled());
        offer.findViewById(R.id.iv_check_box).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Await.waitFor(() -> "正在开通中，开通成功后将通过短信发送给你".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offer.isShowing());
    }
}
