package com.ali.zw.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.page.OpenedPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import cn.com.norronix.SignedIn;

/**
 * The profile link (zwfw://user/info): the app's profile is a web page, so
 * UserPersonalSettingActivity hands the portal's user page, with the session's token, to the
 * router and closes; no native profile screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void theProfileLinkOpensTheWebProfilePage() throws Exception {
        AccountHelper.accessToken = "t-profile";
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://user/info"))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserPersonalSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UserPersonalSettingActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        String url = OpenedPages.nextUrl(app);
        assertTrue(url, url.endsWith("/h5/portal/user?token=t-profile#/userInfo"));
    }
}
