package com.alibaba.zjzwfw.account.legallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.account.legallogin.view.RegisterInputView;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * Legal-person registration as the login screen opens it for a credit code the portal does not
 * know (face recognition on): the form is filled row by row, the code goes to the agent's phone,
 * a wrong code is refused, and the right one registers the organisation and moves on to its
 * agent's face sign-in with the new organisation's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalRegisterTest {

    private static final String PHONE = "13700000007";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<ZWLoginActivityV3> loginScreen;
    private ActivityController<LegalRegisterActivity> formScreen;

    @After
    public void tearDown() {
        // its controllers leave the event bus when it goes
        if (formScreen != null) {
            loginScreen.pause().stop().destroy();
            formScreen.pause().stop().destroy();
        }
        ConfigUtil.saveConfig("{}");
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void unknownCreditCodeRegistersTheOrganisation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FaceRecognitionConfig.startWithFaceRecognition(app);
        String creditCode = "91330100MA2B" + (System.nanoTime() % 900000 + 100000);
        loginScreen = Robolectric.buildActivity(ZWLoginActivityV3.class,
                new Intent(app, ZWLoginActivityV3.class).putExtra("instantlyLogout", false)).setup();
        ZWLoginActivityV3 login = loginScreen.get();
        // the screen asks for its permissions first
        shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.tv_user_right).performClick();
        // its clicks are debounced until the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(creditCode);
        login.findViewById(R.id.tv_login).performClick();
        Intent form = OpenedPages.nextStarted(login);
        assertEquals(LegalRegisterActivity.class.getName(), form.getComponent().getClassName());

        formScreen = Robolectric.buildActivity(LegalRegisterActivity.class, form).setup();
        LegalRegisterActivity screen = formScreen.get();
        ViewGroup company = screen.findViewById(R.id.lly_company_info_container);
        ViewGroup apply = screen.findViewById(R.id.lly_apply_info_container);
        // rows: type, name, credit code, representative, gender, nation, representative's ID number
        String[] companyValues = {null, "杭州登记测试有限公司", creditCode, "李四", null, null, "330106198001011111"};
        for (int i = 0; i < companyValues.length; i++) {
            if (companyValues[i] == null) {
                company.getChildAt(i).performClick();
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else {
                type(company.getChildAt(i), companyValues[i]);
            }
        }
        type(apply.getChildAt(0), "王五");
        type(apply.getChildAt(1), "330106199202022222");
        type(apply.getChildAt(2), PHONE);
        ((RegisterInputView) apply.getChildAt(2)).getCaptchaButton().performClick();
        Await.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = PortalServer.smsOutbox(PHONE);
        assertNotNull(code);

        type(apply.getChildAt(3), "x" + code);
        screen.findViewById(R.id.tv_next).performClick();
        Await.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        type(apply.getChildAt(3), code);
        screen.findViewById(R.id.tv_next).performClick();
        Intent signIn = OpenedPages.nextStarted(screen);
        assertEquals(LegalLoginAuthActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(PHONE, signIn.getStringExtra("number"));
        assertEquals("杭州登记测试有限公司", signIn.getStringExtra("companyName"));
        assertNotNull(signIn.getStringExtra("userId"));
    }

    private static void type(android.view.View row, String text) {
        ((EditText) row.findViewById(R.id.edit_text)).setText(text);
    }
}
