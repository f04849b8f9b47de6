package com.alibaba.zjzwfw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Signing out as the settings screen does (LoginActivity for the index, forwarded to the login
 * screen): the login screen's ZWLogoutController ends the session on the server and clears the
 * account on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutOnLoginScreenTest {

    /** The screens a test opened: closed after it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T keep(ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    @After
    public void signOut() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        SignedIn.out();
    }

    @Test
    public void theLoginScreenEndsTheSessionOnTheServer() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.person();
        String token = AccountHelper.accessToken;
        assertTrue(serverKnows(token));

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        settings.startActivity(LoginActivity.intentForBackIndex(settings));
        keep(Robolectric.buildActivity(LoginActivity.class, shadowOf(settings).getNextStartedActivity()).setup());
        Intent forwarded = shadowOf(app).getNextStartedActivity();
        assertEquals(ZWLoginActivityV3.class.getName(), forwarded.getComponent().getClassName());
        keep(Robolectric.buildActivity(ZWLoginActivityV3.class, forwarded).setup());

        assertFalse(AccountHelper.isLoggedIn());
        Await.waitFor(() -> !serverKnows(token));
    }

    /** Whether the server stand-in still takes this session's token (app_api/user/getUser). */
    private static boolean serverKnows(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(PortalServer.baseUrl() + "/app_api/user/getUser").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new JSONObject().fluentPut("token", token).toJSONString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBooleanValue("success");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
