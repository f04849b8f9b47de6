package com.ali.zw.biz.common.activity;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.framework.router.RouteActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;

/**
 * The system prompts as the router opens them signed in (zwfw://personalMessage): the first page of
 * the user's messages, newest first, from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(app).clearAccountInfo();
    }

    @Test
    public void theSignedInUsersMessagesAreListed() throws Exception {
        SignedIn.account(app, "13900000002");
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://personalMessage"))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), intent.getComponent().getClassName());

        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        ListView list = screen.findViewById(app.getResources().getIdentifier("lv_no_classification_message", "id", app.getPackageName()));
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        SystemMessageInfo.DataBeanX.DataBean newest = (SystemMessageInfo.DataBeanX.DataBean) list.getAdapter().getItem(0);
        assertEquals("您的公积金提取申请已受理", newest.getTitle());
        assertEquals("2026-12-12 10:20:00", newest.getCreateTime());
    }
}
