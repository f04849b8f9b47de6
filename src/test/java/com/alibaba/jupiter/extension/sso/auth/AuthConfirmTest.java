package com.alibaba.jupiter.extension.sso.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.zjzwfw.account.ZWLoginController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The authorisation a multiport H5 service asks of the signed-in user, as the SSO service opens it
 * (accountAuth): confirming asks the server which ways the account can prove itself
 * (uc/verify/third/check) and hands them to the login centre's verify-type page through the
 * third-party verify service; refusing reports code 1002 to the asker.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthConfirmTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void confirmOpensTheVerifyPageWithTheAccountsWaysAndRefuseReports1002() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] signedIn = new boolean[1];
        new ZWLoginController(app).personLogin("13900000000", "Portal@2026", 1)
                .subscribe(info -> signedIn[0] = true, error -> { throw new AssertionError(error); });
        Await.waitFor(() -> signedIn[0]);

        List<String> outcome = new ArrayList<>();
        ISSOService sso = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        sso.accountAuth(null, null, new IAuthCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                outcome.add("ok");
            }

            @Override
            public void onFail(int code, String message) {
                outcome.add(String.valueOf(code));
            }
        });
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthConfirmActivity.class.getName(), ask.getComponent().getClassName());
        ActivityController<AuthConfirmActivity> screen = Robolectric.buildActivity(AuthConfirmActivity.class, ask).setup();

        screen.get().findViewById(R.id.tv_confirm).performClick();
        Intent verify = OpenedPages.nextStarted(app);
        assertEquals("com.alibaba.gov.android.login.page.selectType.SelectTypeActivity", verify.getComponent().getClassName());
        JSONObject ways = JSONObject.parseObject(verify.getStringExtra("jsonParam"));
        assertEquals("330106199001011234", ways.getString("identityId"));
        assertEquals("faceLogin", ways.getJSONArray("supportTypes").getJSONObject(0).getString("verifyType"));
        assertEquals("accountLogin", ways.getJSONArray("supportTypes").getJSONObject(1).getString("verifyType"));

        screen.get().findViewById(R.id.tv_reject).performClick();
        assertEquals("[1002]", outcome.toString());
        assertTrue(screen.get().isFinishing());
    }
}
