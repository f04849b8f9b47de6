package com.alibaba.gov.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.eppbkit.EPPBKitEventManager;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXCheckBoxEvent;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The login entry page as ILoginService.login opens it (epgov://login/main -> LoginActivity): the
 * page's input and check-box events fill its state, and its login button's "accountCheck" event
 * refuses an empty account, a missing consent and a malformed account, then asks the server how
 * the account signs in and opens the SMS page for a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static void input(String area, Object dxEvent) {
        EventBus.getDefault().post(new TransformEvent(dxEvent, new Object[]{area}));
    }

    @Test
    public void accountCheckRefusesBadInputAndSendsAPhoneToTheSmsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        login.login(host, null);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ISubscriber accountCheck = EPPBKitEventManager.INSTANCE().getAllEvents().get("accountCheck");

        accountCheck.handleEvent(null);
        assertEquals("身份证或手机号不能为空", ShadowToast.getTextOfLatestToast());
        input("inputArea", new DXTextInputEvent(1, "13900000000"));
        accountCheck.handleEvent(null);
        assertEquals("请接受隐私协议政策", ShadowToast.getTextOfLatestToast());
        input("privateCheckArea", new DXCheckBoxEvent(2, true));
        input("inputArea", new DXTextInputEvent(1, "1390000"));
        accountCheck.handleEvent(null);
        assertEquals("请输入正确的手机号或身份证号", ShadowToast.getTextOfLatestToast());

        input("inputArea", new DXTextInputEvent(1, "13900000000"));
        accountCheck.handleEvent(null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(SMSLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", next.getStringExtra("phone"));
    }
}
