package com.midanor.zhengwuwang.activityuser;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.dialog.CommonAlertDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ClickDebounce;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import com.ali.zw.jupiter.page.OpenedPages;
import server.PortalServer;

/**
 * An organisation whose account names no agent, on the older sign-in screen's legal tab
 * (router://LoginActivity): its password login is answered "missing agent" (loginFr's resultCode
 * 21), the screen offers the older agent binding (LegalPersonBindAgentActivity, frAgentBind), an
 * agent the server refuses keeps the page, an accepted one is bound, and the login then signs the
 * organisation in to the older home.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderLegalAgentTest {

    private static final String ORG = "91330100MA2B009322"; // seeded without an agent

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        screens.close();
        SharedPreferencesUtil.getSharedPreferences().edit().remove("CityTemplate").remove("account_level").commit();
        SignedIn.out();
    }

    @Test
    public void aMissingAgentIsBoundThenTheOrganisationSignsIn() throws Exception {
        SharedPreferencesUtil.putInt("CityTemplate", 0);
        LoginActivity login = screens.olderLogin(app);
        tap(login, R.id.tv_user_right);
        ((EditText) login.findViewById(R.id.et_user_account)).setText(ORG);
        ((EditText) login.findViewById(R.id.et_user_password)).setText("Legal@2026");
        tap(login, R.id.tv_login);
        Dialog[] offer = new Dialog[1];
        waitFor(() -> (offer[0] = ShadowDialog.getLatestDialog()) instanceof CommonAlertDialog && offer[0].isShowing());
        assertEquals("请先绑定经办人信息才可登录", ((TextView) offer[0].findViewById(R.id.tv_tip)).getText().toString());
        offer[0].findViewById(R.id.tv_confirm).performClick();

        LegalPersonBindAgentActivity bind = screens.next(login, LegalPersonBindAgentActivity.class);
        ((EditText) bind.findViewById(R.id.et_input_manager_name)).setText("何二二");
        EditText number = bind.findViewById(R.id.et_input_manager_id);
        number.setText("33010619900101");
        tap(bind, R.id.tv_next);
        waitFor(() -> "经办人信息校验未通过".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("330106199002029322");
        tap(bind, R.id.tv_next);
        waitFor(bind::isFinishing);

        tap(login, R.id.tv_login);
        OpenedPages.nextStarted(login, MainActivity.class);
        assertEquals("4", SharedPreferencesUtil.getString("account_level", ""));
    }

    private static void tap(android.app.Activity screen, int id) throws Exception {
        Taps.allowNext();
        ClickDebounce.reset();
        screen.findViewById(id).performClick();
    }
}
