package com.midanor.dtsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtsearch.R;
import com.ali.zw.framework.base.BaseApplication;
import com.midanor.dtbase.dialog.LoadingDialog;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dtsearch.adapter.ContentAdapter;
import com.midanor.dtview.bean.SubscribeInfo;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The older search screen (reached by nothing live; opened directly): the region's hot words, a search grouped by category, and
 * subscribing to a found service through the subscribe server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        // ZhengwuwangApplication.preInit: the context Tools works in, the servers, the data layer.
        BaseApplication.sContext = app;
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setSearchUrl(BuildConfig.BASE_SEARCH_URL.toString());
        RetrofitUtil.setBaseUrl(BuildConfig.BASE_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        SharedPreferencesUtil.putString("city_id", "330100");
        for (String region : new String[] {"330106", "330100", "330000"}) {
            PortalServer.forgetSearches(region); // the hot words as seeded, no word searched before ranked first
        }
    }

    /** The preferences outlive the test's Application: this user signs out, the city goes. */
    @After
    public void signOut() {
        SharedPreferencesUtil.getSharedPreferences().edit().remove("access_token").remove("city_id")
                .remove("county_id").commit();
        DataRepository.sDaoSession.getCacheDataDao().deleteByKey("subscribe_service_data");
    }

    private static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            Thread.sleep(20);
        }
        assertTrue("the screen never got there", done.getAsBoolean());
    }

    private static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView shown(View root, String text) {
        for (TextView t : texts(root, new ArrayList<>())) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    private static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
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

    private static String signIn() throws Exception {
        String token = JSON.parseObject(http(BuildConfig.BASE_USER_URL + "app_api/user/login",
                "{\"loginname\":\"13900000000\",\"password\":\"Portal@2026\"}")).getJSONObject("data").getString("token");
        SharedPreferencesUtil.putString("access_token", token);
        return token;
    }

    /** The hint the screen ends on: the first hot word of the region the server is asked for. */
    private static String hintFor(String searchCode) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        String first = JSON.parseObject(http(BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/hotwords?regionCode="
                + searchCode, null)).getJSONObject("data").getString("hotWordFirst");
        waitFor(search.getWindow().getDecorView(), () -> first.contentEquals(String.valueOf(box.getHint())));
        return first;
    }

    /**
     * The region searched is the chosen county (its code and "999"), else the city (its first four
     * digits and "99"), else the province's search code.
     */
    @Test
    public void theSearchedRegionIsTheCountyElseTheCityElseTheProvince() throws Exception {
        SharedPreferencesUtil.putString("county_id", "330106");
        String county = hintFor("330106999");
        SharedPreferencesUtil.getSharedPreferences().edit().remove("county_id").commit();
        String city = hintFor("330199");
        SharedPreferencesUtil.getSharedPreferences().edit().remove("city_id").commit();
        String province = hintFor("339900");
        assertEquals(3, new HashSet<>(Arrays.asList(county, city, province)).size());
    }

    /** Seven services subscribed on this device are the most: an eighth is refused before the server is asked. */
    @Test
    public void anEighthSubscriptionIsRefused() throws Exception {
        String token = signIn();
        List<SubscribeInfo> seven = new ArrayList<>();
        for (int id = 101; id <= 107; id++) {
            SubscribeInfo s = new SubscribeInfo();
            s.setServiceId(id);
            s.setName("服务" + id);
            seven.add(s);
        }
        DataRepository.sDaoSession.getCacheDataDao().insertOrReplace(
                new CacheData("subscribe_service_data", new Gson().toJson(seven)));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("公积金");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(root, () -> shown(root, "住房公积金提取") != null);
        TextView subscribe = ((ViewGroup) shown(root, "住房公积金提取").getParent()).findViewById(R.id.tv_subscribe);
        subscribe.performClick();
        assertEquals("最多支持订阅7个应用", ShadowToast.getTextOfLatestToast());
        assertEquals("订阅", subscribe.getText().toString());
        assertTrue(!http(BuildConfig.BASE_URL + "app_api/selectExhibitionServiceByUserId?cityCode=330100&token=" + token, null)
                .contains("住房公积金提取"));
    }

    @Test
    public void hotWordsSearchByCategoryAndSubscribeFromTheResults() throws Exception {
        String token = signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search);
        // The region's first hot word (the search server's code of the city) is the box's hint.
        String first = JSON.parseObject(http(BuildConfig.BASE_SEARCH_URL
                + "api/v1/appSearch/hotwords?regionCode=330199", null)).getJSONObject("data").getString("hotWordFirst");
        waitFor(root, () -> first.contentEquals(String.valueOf(box.getHint())));

        box.setText("公积金");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The controller's loading dialog (dtbase BaseController, LoadingDialog) stays until the answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        waitFor(root, () -> shown(root, "住房公积金提取") != null);
        assertFalse(loading.isShowing());
        assertTrue(shown(root, "相关应用") != null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_searchResult).getVisibility());

        // Subscribing to the found service: the server keeps it for the user, the row says so.
        ViewGroup row = (ViewGroup) shown(root, "住房公积金提取").getParent();
        TextView subscribe = row.findViewById(R.id.tv_subscribe);
        assertEquals("订阅", subscribe.getText().toString());
        subscribe.performClick();
        waitFor(root, () -> "已订阅".contentEquals(((TextView) ((ViewGroup) shown(root, "住房公积金提取").getParent())
                .findViewById(R.id.tv_subscribe)).getText()));
        assertTrue(http(BuildConfig.BASE_URL + "app_api/selectExhibitionServiceByUserId?cityCode=330100&token=" + token, null)
                .contains("住房公积金提取"));
        http(BuildConfig.BASE_URL + "app_api/deleteHotExhibitionService?serviceId=9&token=" + token, null);
    }

    /** A signed-in user's news result: the portal's news page gets the user's token, a news link on another host none. */
    @Test
    @SuppressWarnings("unchecked")
    public void theTokenGoesOnlyToNewsOnThePortalsHost() throws Exception {
        String token = signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("公积金");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(root, () -> shown(root, "掌上办事新增公积金提取服务") != null);
        ((View) shown(root, "掌上办事新增公积金提取服务").getParent()).performClick();
        assertEquals(token, Uri.parse(shadowOf(search).getNextStartedActivity().getStringExtra("url")).getQueryParameter("token"));

        SearchInfo.DataBean.ResultsBean.HitsBean outside = new SearchInfo.DataBean.ResultsBean.HitsBean();
        outside.setUrl("https://news.example.org/a/1");
        RecyclerView.Adapter<RecyclerView.ViewHolder> news = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>)
                new ContentAdapter("03", "公积金", "330100", search, Collections.singletonList(outside));
        RecyclerView.ViewHolder row = news.createViewHolder(search.findViewById(R.id.rv_searchResult), 0);
        news.bindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals("https://news.example.org/a/1", shadowOf(search).getNextStartedActivity().getStringExtra("url"));
    }
}
