package com.ali.zw.biz.account.personal.register;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ali.zw.biz.main.MainActivity;
import com.alipay.sdk.app.AuthTask;

import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The registration's real-name page (RegisterSuccessActivity with the level-up ways): an Alipay
 * authorisation that passes (the test's setting on the AuthTask stand-in) raises the level and opens
 * RegisterSuccessFinalActivity, whose "finish" goes to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessFinalTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.PortalServer.ensureStarted();
        butterknife.internal.ClickDebounce.reset(); // the pages' clicks are ButterKnife's
    }

    @After
    public void undo() {
        AuthTask.setAuthCodeForTest(null);
        butterknife.internal.ClickDebounce.reset();
        SignedIn.out();
    }

    @Test
    public void raisedLevelLeadsToTheFinalPageAndHome() throws Exception {
        SignedIn.account(app, "13900000106");
        RegisterSuccessActivity registered = Robolectric.buildActivity(RegisterSuccessActivity.class,
                RegisterSuccessActivity.intentFor(app, null)).setup().get();
        AuthTask.setAuthCodeForTest("ALIPAY-AUTH-0106");
        registered.findViewById(id("cl_alipay")).performClick();
        waitFor(() -> shadowOf(registered).peekNextStartedActivity() != null);
        Intent last = shadowOf(registered).getNextStartedActivity();
        assertEquals(RegisterSuccessFinalActivity.class.getName(), last.getComponent().getClassName());

        RegisterSuccessFinalActivity done = Robolectric.buildActivity(RegisterSuccessFinalActivity.class, last).setup().get();
        done.findViewById(id("tv_finish")).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
