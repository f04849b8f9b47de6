package com.ali.zw.biz.user.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The me tab's real-name entry (ZWPersonAuthSwitch) for a level-2 person: the upgrade page shows
 * the verified name and ID number above the ways to a higher level.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthLevelUpgradeFromMeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void aLevelTwoPersonSeesTheVerifiedNameAndNumber() throws Exception {
        SignedIn.person();
        android.app.Activity me = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ZWPersonAuthSwitch.showPersonVerify(me);
        Intent page = shadowOf(me).getNextStartedActivity();
        assertEquals(ZWAuthLevelUpgradeActivity.class.getName(), page.getComponent().getClassName());

        ZWAuthLevelUpgradeActivity screen = Robolectric.buildActivity(ZWAuthLevelUpgradeActivity.class, page).setup().get();
        assertEquals("张三", ((TextView) screen.findViewById(id("tv_name"))).getText().toString());
        assertEquals("330106199001011234", ((TextView) screen.findViewById(id("tv_id"))).getText().toString());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
