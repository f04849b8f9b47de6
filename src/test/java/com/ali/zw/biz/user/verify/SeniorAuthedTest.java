package com.ali.zw.biz.user.verify;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The real-name entry (ZWPersonAuthSwitch) for a level-3 person opens ZWSeniorAuthedActivity, which
 * shows the name and the ways the server says the level was reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SeniorAuthedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void levelThreePersonSeesHowTheLevelWasReached() throws Exception {
        SignedIn.account(app, "13900000105");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ZWPersonAuthSwitch.showPersonVerify(me);
        Intent page = shadowOf(me).getNextStartedActivity();
        assertEquals(ZWSeniorAuthedActivity.class.getName(), page.getComponent().getClassName());

        ZWSeniorAuthedActivity screen = Robolectric.buildActivity(ZWSeniorAuthedActivity.class, page).setup().get();
        TextView ways = screen.findViewById(id("tv_verify_type"));
        waitFor(() -> ways.getText().length() > 0);
        assertEquals("人脸识别、支付宝实名", ways.getText().toString());
        assertEquals("陈五", ((TextView) screen.findViewById(id("tv_name"))).getText().toString());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
