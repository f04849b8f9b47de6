package com.alibaba.gov.android.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;
import com.alibaba.gov.android.welcome.activity.DefaultWelcomeActivity;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.PortalServer;

/**
 * The splash page (DefaultWelcomeActivity, named by the manifest; no UITask of the config starts
 * it): the server's splash sets the countdown; skipping ends the page, and tapping the picture
 * opens the splash's link instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeTest {

    private DefaultWelcomeActivity splash;
    private TextView countDown;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        splash = Robolectric.buildActivity(DefaultWelcomeActivity.class, new Intent(app, DefaultWelcomeActivity.class)).setup().get();
        countDown = splash.findViewById(R.id.gov_splash_tv_count_down);
        for (int i = 0; i < 100 && countDown.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serverSplashCountsDownAndSkipEndsThePage() {
        // the server's 5 seconds (3 when a splash gives none), maybe already ticked once
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches("跳过 [45]"));
        countDown.performClick();
        assertTrue(splash.isFinishing());
    }

    /** The server refuses the splash of an app it does not know (success false): the page still ends by itself. */
    @Test
    public void aRefusedSplashStillEndsThePage() throws Exception {
        String global = BuildConfig.onPortalServer(MetaDataInfo.getMetaData().getString("alibaba_gov_global_config"));
        AppConfig.setGlobalConfig(JSONObject.parseObject(global).fluentPut("appId", "another-app").toJSONString());
        try {
            DefaultWelcomeActivity refused = Robolectric.buildActivity(DefaultWelcomeActivity.class).setup().get();
            for (int i = 0; i < 100 && !refused.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(refused.isFinishing());
        } finally {
            AppConfig.setGlobalConfig(global);
        }
    }

    @Test
    public void tappingThePictureOpensTheSplashLink() {
        splash.findViewById(R.id.gov_splash_iv_picture).performClick();
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals("zwfw://mainTab?tabIndex=1", link.getDataString());
        assertTrue(splash.isFinishing());
    }
}
