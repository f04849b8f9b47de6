package com.alibaba.zjzwfw.account.legallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.base.BaseApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.PortalServer;

/**
 * Legal-person sign-in by SMS code, as the legal sign-in screen opens it for an organisation's agent
 * (its "phone" and "userId" extras): the code goes to the agent's phone on opening, a wrong code is
 * refused with the server's message, the right one signs the organisation in and opens the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalSmsSignInTest {

    private static final String AGENT_PHONE = "13900000000";
    /** The seeded organisation of portal-data.json (the second seeded account). */
    private static final String ORG_USER_ID = "1002";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void endLeftovers() {
        cn.com.norronix.Await.volleyEndLeftovers(); // the sign-in's psid exchange is not held behind an earlier test's
    }

    @After
    public void tearDown() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        AccountPsidHelper.getInstance().clear();
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void agentSignsTheOrganisationInWithTheTextedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Intent intent = new Intent(app, LegalLoginSendCodeActivity.class)
                .putExtra("phone", AGENT_PHONE).putExtra("userId", ORG_USER_ID).putExtra("fromRegister", false);
        LegalLoginSendCodeActivity screen = Robolectric.buildActivity(LegalLoginSendCodeActivity.class, intent).setup().get();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = PortalServer.smsOutbox(AGENT_PHONE);
        assertNotNull(code);

        EditText input = screen.findViewById(R.id.et_input_verification);
        input.setText("x" + code);
        screen.findViewById(R.id.btn_next).performClick();
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AccountHelper.accessToken);

        input.setText(code);
        screen.findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountHelper.accessToken.length() > 0);
        assertTrue(AccountHelper.isLegal());
        // the screen refreshes the session's psid on its way out; let that finish
        await(() -> !AccountPsidHelper.getInstance().needRefreshPsid());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
