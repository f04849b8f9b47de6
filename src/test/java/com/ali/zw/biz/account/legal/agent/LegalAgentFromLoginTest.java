package com.ali.zw.biz.account.legal.agent;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.ali.zw.jupiter.page.OpenedPages;

import butterknife.internal.ClickDebounce;
import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * An organisation without an agent signs in on the live login screen (LoginActivity forwards to
 * ZWLoginActivityV3): the server's "no agent" answer offers the binding, LegalPersonBindAgentActivity
 * takes the agent's name and ID number (an invalid number refused at the server), and the
 * organisation then signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalAgentFromLoginTest {

    private static final String CREDIT_CODE = "91330100MA2B000110"; // seeded without an agent

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted(); // before the application, whose start loads the portal's config
    }

    @Before
    public void setUp() throws Exception {
        ClickDebounce.reset(); // the screens' clicks are ButterKnife's
    }

    @After
    public void undo() {
        ClickDebounce.reset();
        SignedIn.out();
    }

    @Test
    public void organisationWithoutAgentBindsOneThenSignsIn() throws Exception {
        Await.configLoaded(); // the login screen reads the face switch of the portal's config as it opens
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        ZWLoginActivityV3 login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                OpenedPages.nextStarted(app, ZWLoginActivityV3.class)).setup().get();
        login.findViewById(id("tv_user_right")).performClick();
        ClickDebounce.reset();
        ((EditText) login.findViewById(id("et_user_account"))).setText(CREDIT_CODE);
        login.findViewById(id("tv_login")).performClick(); // face first: an organisation with no agent on record asks for the password
        waitFor(() -> login.findViewById(id("ll_user_password")).isShown());
        ((EditText) login.findViewById(id("et_user_password"))).setText("Legal@2026");
        ClickDebounce.reset();
        login.findViewById(id("tv_login")).performClick();
        Dialog[] offer = new Dialog[1];
        waitFor(() -> (offer[0] = ShadowDialog.getLatestDialog()) != null && offer[0].isShowing()
                && offer[0].findViewById(id("tv_dialog_content")) != null);
        assertEquals("请先绑定经办人信息才可登录", ((TextView) offer[0].findViewById(id("tv_dialog_content"))).getText().toString());
        offer[0].findViewById(id("tv_dialog_ok")).performClick();

        LegalPersonBindAgentActivity page = Robolectric.buildActivity(LegalPersonBindAgentActivity.class,
                OpenedPages.nextStarted(login, LegalPersonBindAgentActivity.class)).setup().get();
        ((EditText) page.findViewById(id("et_input_manager_name"))).setText("孙七");
        ((EditText) page.findViewById(id("et_input_manager_id"))).setText("33010619900101");
        page.findViewById(id("tv_next")).performClick();
        waitFor(() -> "经办人信息校验未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(id("et_input_manager_id"))).setText("330106198812124561");
        ClickDebounce.reset();
        page.findViewById(id("tv_next")).performClick();
        waitFor(page::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        ClickDebounce.reset();
        AccountPsidHelper.getInstance().clear();
        login.findViewById(id("tv_login")).performClick();
        waitFor(AccountHelper::isLegal); // the account's type is stored after its token
        assertTrue(AccountHelper.isLoggedIn());
        waitFor(() -> !AccountPsidHelper.getInstance().needRefreshPsid()); // the sign-in's psid exchange ends within the test
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
