package com.midanor.zjzwfw.legalcertlib;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.base.BaseApplication;
import com.midanor.dtbase.utils.GotoUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import server.PortalServer;

/**
 * The older home pages' certificate tile (zwfw://userCertificate) for a signed-in organisation:
 * LegalCertHelper runs the certificate SDK with the agent's details the sign-in left it; the SDK's
 * init is refused by its authorisation service, so no page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalCertPageTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.sContext = app;
        AccountHelper.accountType = AccountHelper.TYPE_LEGAL;
        home = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        LegalCertHelper.setInfo(null);
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
    }

    private static LegalCertHelper.LegalAgentInfo agent(String name) {
        return new LegalCertHelper.LegalAgentInfo("u1001", "13900000000", "330106199001011234", name);
    }

    @Test
    public void withoutAgentOrAuthorisationNothingOpens() throws Exception {
        // No agent details yet (signed out): the page's data call answers null at once.
        LegalCertHelper.setInfo(null);
        List<Object> answers = new ArrayList<>();
        LegalCertHelper.processData(home, "getCertList", "{}", result -> {
            answers.add(String.valueOf(result));
            return Unit.INSTANCE;
        });
        assertEquals("null", answers.get(0));

        // With an agent, the SDK's init is refused by its authorisation service.
        LegalCertHelper.setInfo(agent("张三"));
        GotoUtil.applicationTurnTo(home, "zwfw://userCertificate", "法人证书");
        waitFor(() -> "系统错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
