package com.ali.zw.biz.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.activity.CardDetailActivity;
import com.ali.zw.biz.certificate.activity.SocialCardBridgeActivity;
import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.SignedIn;

/**
 * The social-security card entry as the router opens it (zwfw://card/socialCard): signed out it asks
 * for the login; signed in, CardRepo asks the server stand-in whether the user holds the card, and
 * one who holds none is shown the card's page to get it; a session that ran out ends with the
 * server's message, and an account below the needed level is refused before any lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialCardBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void holderOfNoCardIsShownTheCardPage() throws Exception {
        Robolectric.buildActivity(SocialCardBridgeActivity.class, route()).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SignedIn.account(app, "13900000000");
        Robolectric.buildActivity(SocialCardBridgeActivity.class, route()).setup();
        Intent card = null;
        for (int i = 0; i < 250 && card == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            card = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("proSocialCard", card.getStringExtra("cardType"));
        assertEquals("#E53935", card.getStringExtra("cardColor"));

        server.PortalServer.expireSession(AccountHelper.accessToken);
        Activity bridge = Robolectric.buildActivity(SocialCardBridgeActivity.class, route()).setup().get();
        for (int i = 0; i < 250 && !bridge.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(bridge.isFinishing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowAuthLevelIsRefusedAndTheEntryCloses() {
        SignedIn.account(app, "13900000000");
        AccountManager.getInstance(app).updateAuthLevel("1");
        Activity bridge = Robolectric.buildActivity(SocialCardBridgeActivity.class, route()).setup().get();
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("您的用户认证等级较低，暂无法使用该服务",
                ((TextView) refusal.findViewById(id("tv_dialog_title"))).getText().toString());
        refusal.findViewById(id("tv_dialog_cancel")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity()); // no card lookup, no card page
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Routes the card link; returns the bridge's intent. */
    private Intent route() {
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://card/socialCard?bgColor=%23E53935"))).setup();
        Intent bridge = shadowOf(app).getNextStartedActivity();
        assertEquals(SocialCardBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        return bridge;
    }
}
