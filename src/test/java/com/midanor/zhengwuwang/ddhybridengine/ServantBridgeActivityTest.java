package com.midanor.zhengwuwang.ddhybridengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The civil-servant page as a zwfw://servant link opens it for the signed-in user (a card's tap
 * hands the link to the app's router, RouteActivity to OpenH5Util.openServantH5): the container
 * shows the civil-servant address with the session token, and its message dot follows the unread
 * count the server keeps for that user (shown when there are unread messages, hidden when none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServantBridgeActivityTest {

    @Test
    public void servantPageCarriesTheTokenAndShowsTheUnreadDot() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
        IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        JSONObject login = JSONObject.parseObject(http.executeSync(new ZWLoginApi("13900000000", "Portal@2026")).getResult());
        String token = login.getJSONObject("data").getString("gsid");
        HttpURLConnection count = (HttpURLConnection) new URL(PortalServer.baseUrl() + "/message/personal/unreadNum").openConnection();
        count.setRequestProperty("guc-gsid", token);
        try (InputStream in = count.getInputStream()) {
            int unread = JSONObject.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getIntValue("data");
            AccountHelper.accessToken = token;
            Application app = RuntimeEnvironment.getApplication();
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            ((IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName())).goToUri(home, "zwfw://servant");
            Intent link = shadowOf(app).getNextStartedActivity();
            assertEquals(RouteActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            Robolectric.buildActivity(RouteActivity.class, link).setup();
            Intent started = shadowOf(app).getNextStartedActivity();

            ActivityController<ServantBridgeActivity> page = Robolectric.buildActivity(ServantBridgeActivity.class, started).setup();
            assertEquals(BuildConfig.CIVIL_SERVANT_URL + "?token=" + token,
                    shadowOf(DdPage.web(page.get())).getLastLoadedUrl());
            View dot = page.get().findViewById(R.id.new_message_icon);
            int expected = unread > 0 ? View.VISIBLE : View.GONE;
            // back on the page (onRestart asks for the count again), the dot follows the server's count
            dot.setVisibility(expected == View.VISIBLE ? View.GONE : View.VISIBLE);
            page.pause().stop().restart().resume();
            Await.waitFor(() -> dot.getVisibility() == expected);
        } finally {
            AccountHelper.accessToken = "";
        }
    }
}
