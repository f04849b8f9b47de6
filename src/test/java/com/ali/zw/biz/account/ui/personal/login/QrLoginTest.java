package com.ali.zw.biz.account.ui.personal.login;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * A PC login confirmed by scanning its code (zwfw://scanCode): the code the portal's login page
 * shows opens QrLoginActivity, and "login" confirms it for the signed-in person, which the page
 * then reads; the same code scanned again is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void scannedPcCodeIsConfirmedForTheSignedInPerson() throws Exception {
        SignedIn.person();
        JSONObject pc = page("");
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://scanCode"))).setup().get();
        shadowOf(router).getNextStartedActivity(); // the capture screen
        ZWScanCodeHelper.notifyScanCodeResult(pc.getString("qrcode"));
        Intent confirm = shadowOf(router).getNextStartedActivity();
        assertEquals(QrLoginActivity.class.getName(), confirm.getComponent().getClassName());

        QrLoginActivity screen = Robolectric.buildActivity(QrLoginActivity.class, confirm).setup().get();
        assertEquals("waiting", page("&qrid=" + pc.getString("qrid")).getString("status"));
        screen.findViewById(id("btn_login")).performClick();
        waitFor(screen::isFinishing);
        JSONObject state = page("&qrid=" + pc.getString("qrid"));
        assertEquals("confirmed", state.getString("status"));
        assertEquals(SignedIn.PHONE, state.getString("loginname"));

        ShadowToast.reset();
        QrLoginActivity again = Robolectric.buildActivity(QrLoginActivity.class, confirm).setup().get();
        again.findViewById(id("btn_login")).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("二维码已失效，请刷新后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The portal's PC login page: a new code, or (with its qrid) the code's state. */
    private static JSONObject page(String query) throws Exception {
        try (InputStream in = new URL(PortalServer.baseUrl() + "/sso/usp.do?action=qrlogin" + query).openStream()) {
            return JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
