package com.alibaba.gov.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.user.UserInfoManager;
import com.alibaba.tesseract.page.events.DXZWInputOnChangeEventHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.List;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The login entry page draws its cards: its template (templateUrl of the EPLoginCenter config, from
 * the server stand-in) is filled with the page's state by the asset page ep_pbk_common_js_entry.html
 * in EPPBKitParser's web view, rendered by the Tesseract page, and its button's tap reaches the
 * page's "accountCheck" event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ScriptWebViewShadow.class)
public class LoginTemplateTest {

    private static final String PHONE = "13900000000";

    @After
    public void signOut() {
        UserInfoManager.getInstance().clearUserInfo();
        GlobalHolder.sLoginCallback = null;
    }

    @Test
    public void theEntryPageDrawsItsTemplateAndItsButtonChecksTheAccount() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).login(host, null);
        Intent open = shadowOf(host).getNextStartedActivity();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, open).setup().get();

        List<DXRootView> cards = cards(page, 4);
        assertEquals("[您好~, 欢迎登录警察叔叔]", texts(cards.get(0)).toString());
        assertEquals("[请输入手机号或身份证号]", texts(cards.get(1)).toString());
        assertEquals("[《隐私政策》, 登录即表明同意]", texts(cards.get(2)).toString());
        assertEquals("[登录]", texts(cards.get(3)).toString());

        cards.get(3).performClick();
        assertEquals("身份证或手机号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmsPageSendsTheCodeAndItsNextButtonSignsIn() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        List<String> signedIn = new ArrayList<>();
        login.login(host, new ILoginCallback() {
            @Override
            public void onSuccess(UserInfo user) {
                signedIn.add(user.getAuthLevel());
            }

            @Override
            public void onError(String code, String message) {
                signedIn.add(code);
            }
        });
        shadowOf(host).getNextStartedActivity(); // the entry page; a phone number leads it here:
        String earlier = PortalServer.smsOutbox(PHONE);
        login.start(SMSLoginActivity.getSMSLoginUrl(PHONE));
        SMSLoginActivity page = Robolectric.buildActivity(SMSLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        List<DXRootView> cards = cards(page, 5);
        assertEquals("[13900000000, 我们已向手机号为 ]", texts(cards.get(0)).toString());
        Await.waitFor(() -> !earlier.equals(outbox())); // sent as the page shows
        String code = outbox();
        new DXZWInputOnChangeEventHandler().handleEvent(new DXTextInputEvent(1, code.substring(0, 3)), new Object[]{"smsInputArea"}, null);
        cards.get(4).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        new DXZWInputOnChangeEventHandler().handleEvent(new DXTextInputEvent(1, code), new Object[]{"smsInputArea"}, null);
        cards.get(4).performClick();
        Await.waitFor(page::isFinishing);
        assertTrue(login.isLogin());
        assertEquals("[2]", signedIn.toString());
        // the session's psid arrives after (auth code, then its exchange)
        Await.waitFor(() -> UserInfoManager.getInstance().getUserInfo().getPsid() != null);
    }

    private static String outbox() {
        try {
            return PortalServer.smsOutbox(PHONE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page's cards once its template is drawn (the kit's render waits on delayed posts). */
    private static List<DXRootView> cards(Activity page, int count) throws InterruptedException {
        List<DXRootView> cards = new ArrayList<>();
        for (int i = 0; i < 200 && cards.size() != count; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            cards.clear();
            collect(page.getWindow().getDecorView(), cards);
        }
        assertEquals(count, cards.size());
        return cards;
    }

    private static void collect(View view, List<DXRootView> found) {
        if (view instanceof DXRootView) {
            found.add((DXRootView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static List<String> texts(DXRootView card) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            texts.add(((TextView) card.getChildAt(i)).getText().toString());
        }
        Collections.sort(texts); // a card lists its fields' texts in no set order
        return texts;
    }
}
