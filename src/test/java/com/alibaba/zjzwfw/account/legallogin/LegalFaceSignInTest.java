package com.alibaba.zjzwfw.account.legallogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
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
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * Legal-person sign-in by the agent's face, as the login screen runs it when the portal's config
 * turns face recognition on: on the legal tab the typed credit code is looked up (loginPrepare),
 * its one organisation opens the face sign-in screen, and its face button starts a face check of
 * the agent (faceInit) in the face SDK, which this build's stand-in ends as left by the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalFaceSignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<ZWLoginActivityV3> loginScreen;
    private ActivityController<LegalLoginAuthActivity> authScreen;

    @After
    public void tearDown() {
        // its controllers leave the event bus when it goes
        if (authScreen != null) {
            loginScreen.pause().stop().destroy();
            authScreen.pause().stop().destroy();
        }
        ConfigUtil.saveConfig("{}");
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void creditCodeLeadsToTheAgentsFaceCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FaceRecognitionConfig.startWithFaceRecognition(app);
        loginScreen = Robolectric.buildActivity(ZWLoginActivityV3.class,
                new Intent(app, ZWLoginActivityV3.class).putExtra("instantlyLogout", false)).setup();
        ZWLoginActivityV3 login = loginScreen.get();
        // the screen asks for its permissions first
        shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.tv_user_right).performClick();
        // its clicks are debounced until the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.findViewById(R.id.ll_user_password).getVisibility());
        ((EditText) login.findViewById(R.id.et_user_account)).setText("91330100MA2B000001");
        login.findViewById(R.id.tv_login).performClick();
        Intent auth = OpenedPages.nextStarted(login);
        assertEquals(LegalLoginAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("1002", auth.getStringExtra("userId"));

        authScreen = Robolectric.buildActivity(LegalLoginAuthActivity.class, auth).setup();
        LegalLoginAuthActivity screen = authScreen.get();
        assertEquals("杭州示例科技有限公司", ((TextView) screen.findViewById(R.id.tv_company_name)).getText().toString());
        screen.findViewById(R.id.btn_face_login).performClick();
        Await.waitFor(() -> "您取消了人脸识别~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
