package com.zenretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The hybrid framework's test screen, opened as the older sign-in screen opens it (the eighth tap on
 * its environment row), and the pages it opens in the DD container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZenreTraActivityTest {

    @Before
    public void startModules() throws Exception {
        // The screens report page views to the monitor module that GovLauncher loads.
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
    }

    @Test
    public void theEighthTapOpensTheDemoWhoseButtonsOpenPagesScannerAndSignIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        for (int i = 1; i < 8; i++) {
            login.findViewById(R.id.rl_change_environment).performClick();
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        login.findViewById(R.id.rl_change_environment).performClick();
        Intent demo = shadowOf(login).getNextStartedActivity();
        assertEquals(ZenreTraActivity.class.getName(), demo.getComponent().getClassName());

        ZenreTraActivity screen = Robolectric.buildActivity(ZenreTraActivity.class, demo).setup().get();
        screen.findViewById(R.id.btn_confirm).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/ExampleApp.html", page.getStringExtra("url"));

        ((EditText) screen.findViewById(R.id.et_url)).setText("http://h5.example/demo");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("http://h5.example/demo", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_url)).getText().toString());

        screen.findViewById(R.id.btn_scan).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
