package com.alibaba.gov.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.DXRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    @Test
    public void theEntryPageDrawsItsTemplateAndItsButtonChecksTheAccount() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).login(host, null);
        Intent open = shadowOf(host).getNextStartedActivity();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, open).setup().get();

        List<DXRootView> cards = new ArrayList<>();
        for (int i = 0; i < 200 && cards.size() < 4; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            cards.clear();
            collect(page.getWindow().getDecorView(), cards);
        }
        assertEquals(4, cards.size());
        assertEquals("[您好~, 欢迎登录警察叔叔]", texts(cards.get(0)).toString());
        assertEquals("[请输入手机号或身份证号]", texts(cards.get(1)).toString());
        assertEquals("[《隐私政策》, 登录即表明同意]", texts(cards.get(2)).toString());
        assertEquals("[登录]", texts(cards.get(3)).toString());

        cards.get(3).performClick();
        assertEquals("身份证或手机号不能为空", ShadowToast.getTextOfLatestToast());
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
