package com.midanor.hzzwfw.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.midanor.dtweex.activity.WXMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Leaving the app from the Weex main screen: the first back press only warns, the second
 * broadcasts the app's exit action, which ExitReceiver (registered in the manifest) receives and
 * the app's screens are finished.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitReceiverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void secondBackPressFinishesTheAppsScreens() {
        WXMainActivity home = Robolectric.buildActivity(WXMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXMainActivity.class)).setup().get();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        // the screen's "pressed once" flag (static) falls back after its two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
