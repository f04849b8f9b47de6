package com.midanor.zhengwuwang.ddhybridengine.device;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * device.launcher as a page in the DD container calls it: checkInstalledApps answers which of the
 * page's apps are on the device (none: a failure), and launchApp starts an installed app's launcher
 * screen, or answers a failure for an app that is not there.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void installedAppsAreFoundAndLaunched() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager pm = card.getPackageManager();
        PackageInfo pay = new PackageInfo();
        pay.packageName = "com.example.pay";
        pay.applicationInfo = new ApplicationInfo();
        pay.applicationInfo.packageName = pay.packageName;
        shadowOf(pm).installPackage(pay);
        ComponentName main = new ComponentName(pay.packageName, "com.example.pay.Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);

        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());

        String answer = call(web, "device.launcher.checkInstalledApps", "{\"apps\":[\"com.example.pay\",\"com.example.none\"]}");
        assertTrue(answer, answer.contains("com.example.pay") && !answer.contains("com.example.none"));
        answer = call(web, "device.launcher.checkInstalledApps", "{\"apps\":[\"com.example.none\"]}");
        assertTrue(answer, answer.matches("(?s).*errorCode\\W+1\\W.*"));

        answer = call(web, "device.launcher.launchApp", "{\"app\":\"com.example.none\",\"activity\":\"\"}");
        assertTrue(answer, answer.matches("(?s).*errorCode\\W+1\\W.*"));
        assertNull(shadowOf(page).peekNextStartedActivity());

        call(web, "device.launcher.launchApp", "{\"app\":\"com.example.pay\",\"activity\":\"\"}");
        assertEquals(main, shadowOf(page).getNextStartedActivity().getComponent());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
