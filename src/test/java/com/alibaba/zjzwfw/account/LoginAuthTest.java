package com.alibaba.zjzwfw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A site's login authorisation as the router opens it (zwfw://login/legal_auth?authCode=): signed
 * out, the screen sends the user to sign in first; signed in, it shows what the site asks, grants
 * nothing until the agreement is ticked, and then grants the request and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAuthTest {

    private static final String ROUTE = "zwfw://login/legal_auth?authCode=AUTH-DEMO-0001";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void signedInUserGrantsTheRequestAfterAgreeing() throws Exception {
        ZWLoginAuthActivity signedOut = open();
        OpenedPages.nextStarted(signedOut, com.ali.zw.biz.account.LoginActivity.class);

        SignedIn.person();
        ZWLoginAuthActivity screen = open();
        TextView site = screen.findViewById(com.mpaas.R.id.title);
        Await.waitFor(() -> "杭州示例科技有限公司".equals(site.getText().toString()));
        assertEquals("浙企通申请使用你的账号登录", ((TextView) screen.findViewById(R.id.tip)).getText().toString());

        screen.findViewById(R.id.btn_auth).performClick();
        assertEquals("请认真阅读并同意《用户服务协议》及《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) screen.findViewById(R.id.checkbox_agree)).setChecked(true);
        screen.findViewById(R.id.btn_auth).performClick();
        Await.waitFor(screen::isFinishing);
    }

    private static ZWLoginAuthActivity open() {
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE))).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(ZWLoginAuthActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AUTH-DEMO-0001", started.getStringExtra("authCode"));
        return Robolectric.buildActivity(ZWLoginAuthActivity.class, started).setup().get();
    }
}
