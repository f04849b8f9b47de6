package com.ali.zw.biz.account.personal.information;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.account.FaceLoginTmpActivity;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import com.ali.zw.biz.account.model.LoginBody;
import com.ali.zw.biz.account.PersonalAccountRepo;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.PortalServer;

/**
 * Face login of an account opened by a face check, without a phone yet, as the login screen that the
 * signed-out 我的 tab opens runs it (the portal's config turns face recognition on, so the screen
 * asks for no password): the typed ID number opens the face sign-in
 * screen, whose check passes (the test's setting on the Alipay verification stand-in); the server
 * signs the account in and says it lacks a phone, so InitInfoActivity completes it with a phone
 * (its SMS code) and a password before the main screen, and the account then signs in with them.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLoginInitInfoTest {

    private static final String ID_NUMBER = "330108198506066787"; // seeded without a phone

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted(); // before the application, whose start loads the portal's config
    }

    @Before
    public void setUp() throws Exception {
        butterknife.internal.ClickDebounce.reset(); // the login screens' clicks are ButterKnife's
    }

    @After
    public void undo() {
        ServiceImpl.setPassedForTest(false);
        butterknife.internal.ClickDebounce.reset();
        if (main != null) {
            main.pause().stop().destroy();
        }
        SignedIn.out();
    }

    @Test
    public void faceLoginOfAnAccountWithoutPhoneCompletesIt() throws Exception {
        Await.configLoaded();
        // signed out, the main screen's 我的 tab opens the login screen, which offers the face way
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Thread.sleep(1000); // the tab drops a tap within a second of the last accepted one (maybe an earlier test's)
        main.get().findViewById(id("rb_b_4")).performClick();
        Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivityForResult().intent).setup();
        ZWLoginActivityV3 login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                OpenedPages.nextStarted(app, ZWLoginActivityV3.class)).setup().get();
        assertEquals(View.GONE, login.findViewById(id("ll_user_password")).getVisibility());
        ((EditText) login.findViewById(id("et_user_account"))).setText(ID_NUMBER);
        login.findViewById(id("tv_login")).performClick();
        Intent faceWay = OpenedPages.nextStarted(login, FaceLoginTmpActivity.class); // passes over the permission request

        ServiceImpl.setPassedForTest(true);
        FaceLoginTmpActivity face = Robolectric.buildActivity(FaceLoginTmpActivity.class, faceWay).setup().get();
        face.findViewById(id("btn_face_login")).performClick();
        waitFor(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        Intent complete = shadowOf(face).getNextStartedActivity();
        assertEquals(InitInfoActivity.class.getName(), complete.getComponent().getClassName());

        InitInfoActivity info = Robolectric.buildActivity(InitInfoActivity.class, complete).setup().get();
        assertEquals(ID_NUMBER, ((TextView) info.findViewById(id("tv_card_number"))).getText().toString());
        String phone = "137" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        ((EditText) info.findViewById(id("et_phone"))).setText(phone);
        info.findViewById(id("btn_captcha")).performClick();
        String[] code = new String[1];
        waitFor(() -> {
            try {
                return (code[0] = PortalServer.smsOutbox(phone)) != null && !code[0].isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        ((EditText) info.findViewById(id("et_captcha"))).setText(code[0]);
        ((EditText) info.findViewById(id("et_user_password"))).setText("Face@2026");
        ((EditText) info.findViewById(id("et_password_confirm"))).setText("Face@2026");
        info.findViewById(id("btn_next")).performClick();
        waitFor(info::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        assertEquals("褚六", Await.result(PersonalAccountRepo.getInstance().personLogin(new LoginBody(phone, "Face@2026", "", "device-1", "", "330106", "1", null, "")).test()).getUsername());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
