package com.midanor.zjzwfw.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.account.legal.agent.LegalPersonBindAgentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ClickDebounce;
import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * An organisation whose account names no agent, on the login screen's legal tab: the password
 * login is answered "missing agent" (resultCode 21), the screen offers the agent binding
 * (LegalPersonBindAgentActivity with the account), whose button waits for both fields; an agent
 * the server refuses keeps the page, an accepted one is bound, and the login then signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalAgentBindTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void missingAgentIsBoundThenTheOrganisationSignsIn() throws Exception {
        LoginActivity login = SignedIn.legalLoginScreen();
        SignedIn.tapLogin(login, "91330100MA2B000002", "Legal@2026");
        Dialog[] offer = new Dialog[1];
        Await.waitFor(() -> (offer[0] = ShadowDialog.getLatestDialog()) != null && offer[0].isShowing()
                && offer[0].findViewById(R.id.tv_dialog_content) != null);
        assertEquals("请先绑定经办人信息才可登录", ((TextView) offer[0].findViewById(R.id.tv_dialog_content)).getText().toString());
        offer[0].findViewById(R.id.tv_dialog_ok).performClick();

        Intent bind = OpenedPages.nextStarted(login, LegalPersonBindAgentActivity.class);
        LegalPersonBindAgentActivity page = Robolectric.buildActivity(LegalPersonBindAgentActivity.class, bind).setup().get();
        assertEquals("经办人信息绑定", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        EditText name = page.findViewById(R.id.et_input_manager_name);
        EditText number = page.findViewById(R.id.et_input_manager_id);
        name.setText("李四");
        assertFalse(page.findViewById(R.id.tv_next).isClickable());
        number.setText("33010619900101");
        assertTrue(page.findViewById(R.id.tv_next).isClickable());
        page.findViewById(R.id.tv_next).performClick();
        Await.waitFor(() -> "经办人信息校验未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        number.setText("330106199001015678");
        ClickDebounce.reset();
        page.findViewById(R.id.tv_next).performClick();
        Await.waitFor(page::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        SignedIn.legalSignsIn(login, "91330100MA2B000002", "Legal@2026");
    }
}
