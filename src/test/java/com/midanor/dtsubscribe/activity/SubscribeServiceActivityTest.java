package com.midanor.dtsubscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.gen.DaoMaster;
import com.ali.zw.framework.tools.db.UpdateOpenHelper;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dtsubscribe.R;
import com.midanor.dtsubscribe.adapter.SubscribeAdapter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The older "my services" editor (reached by nothing live; opened directly):
 * the user's subscriptions and the region's services by category from the server stand-in; in
 * edit mode a tapped service joins the subscriptions, and confirming sends the new list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeServiceActivityTest {

    private static String http(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The preferences outlive the test's Application: this user signs out, the city goes. */
    @After
    public void signOut() {
        SharedPreferencesUtil.getSharedPreferences().edit().remove("access_token").remove("city_location").commit();
    }

    private static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            Thread.sleep(20);
        }
        assertTrue("the screen never got there", done.getAsBoolean());
    }

    private static List<TextView> shown(View v, String text, List<TextView> out) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
        return out;
    }

    private static int count(View root, String text) {
        return shown(root, text, new ArrayList<>()).size();
    }

    /** The app's start as ZhengwuwangApplication.preInit runs it, then the user signs in; the session token. */
    private static String startSignedIn() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        // ZhengwuwangApplication.preInit: the context, the business server, the DAO session, the data layer.
        BaseApplication.sContext = app;
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setBaseUrl(BuildConfig.BASE_URL.toString());
        BaseApplication.sDaoSession = new DaoMaster(new UpdateOpenHelper(app, "zhengwuwang.db", null)
                .getWritableDatabase()).newSession();
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        String token = JSON.parseObject(http(BuildConfig.BASE_USER_URL + "app_api/user/login",
                "{\"loginname\":\"13900000000\",\"password\":\"Portal@2026\"}")).getJSONObject("data").getString("token");
        SharedPreferencesUtil.putString("access_token", token);
        SharedPreferencesUtil.putString("city_location", "330100");
        return token;
    }

    private static SubscribeServiceActivity open() {
        return Robolectric.buildActivity(SubscribeServiceActivity.class).setup().get();
    }

    private static String firstInGrid(SubscribeServiceActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.rv_subscribe);
        return grid.getChildCount() == 0 ? null
                : ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * A new order the server refuses (the session has run out) is not kept: the grid goes back to
     * the order the server last gave, and the server's order stands.
     */
    @Test
    public void aRefusedReorderFallsBackToTheServersOrder() throws Exception {
        String token = startSignedIn();
        http(BuildConfig.BASE_URL + "app_api/addHotExhibitionService?serviceId=9&token=" + token, null);
        http(BuildConfig.BASE_URL + "app_api/addHotExhibitionService?serviceId=1&token=" + token, null);
        SubscribeServiceActivity screen = open();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> screen.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_edit).performClick();
        waitFor(root, () -> "住房公积金提取".equals(firstInGrid(screen)));
        // the drag's move, as the grid's touch helper hands it to the adapter
        ((SubscribeAdapter) ((RecyclerView) screen.findViewById(R.id.rv_subscribe)).getAdapter()).itemMoved(0, 1);
        waitFor(root, () -> "居民身份证换领".equals(firstInGrid(screen)));

        PortalServer.expireSession(token);
        screen.findViewById(R.id.tv_right).performClick();
        screen.findViewById(R.id.tv_edit).performClick();
        waitFor(root, () -> "住房公积金提取".equals(firstInGrid(screen)));
        String login = JSON.parseObject(http(BuildConfig.BASE_USER_URL + "app_api/user/login",
                "{\"loginname\":\"13900000000\",\"password\":\"Portal@2026\"}")).getJSONObject("data").getString("token");
        JSONArray mine = JSON.parseObject(http(BuildConfig.BASE_URL
                + "app_api/selectExhibitionServiceByUserId?cityCode=330100&token=" + login, null)).getJSONArray("data");
        assertEquals("住房公积金提取", mine.getJSONObject(0).getString("serviceName"));
        http(BuildConfig.BASE_URL + "app_api/deleteHotExhibitionService?serviceId=9,1&token=" + login, null);
    }

    @Test
    public void subscriptionsAndCatalogueShowAndAnAddedServiceIsSentInOrder() throws Exception {
        String token = startSignedIn();
        http(BuildConfig.BASE_URL + "app_api/addHotExhibitionService?serviceId=9&token=" + token, null);

        SubscribeServiceActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // The one subscription in the header, the region's services under their categories.
        waitFor(root, () -> count(root, "居民身份证换领") == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_0).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_1).getVisibility());

        // Edit: tapping a service adds it to the grid of subscriptions; confirming sends the list.
        screen.findViewById(R.id.tv_edit).performClick();
        waitFor(root, () -> count(root, "住房公积金提取") == 2);
        ((View) shown(root, "居民身份证换领", new ArrayList<>()).get(0).getParent().getParent()).performClick();
        waitFor(root, () -> count(root, "居民身份证换领") == 2);
        screen.findViewById(R.id.tv_right).performClick();
        waitFor(root, () -> screen.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE);
        JSONArray mine = JSON.parseObject(http(BuildConfig.BASE_URL
                + "app_api/selectExhibitionServiceByUserId?cityCode=330100&token=" + token, null)).getJSONArray("data");
        assertEquals(2, mine.size());
        assertEquals("住房公积金提取", mine.getJSONObject(0).getString("serviceName"));
        assertEquals("居民身份证换领", mine.getJSONObject(1).getString("serviceName"));
        http(BuildConfig.BASE_URL + "app_api/deleteHotExhibitionService?serviceId=9,1&token=" + token, null);
    }
}
