package com.midanor.dtnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.base.BaseApplication;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.google.gson.Gson;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dtnews.R;
import com.midanor.dtnews.holder.BaseNewsViewHolder;
import com.midanor.zjzwfw.core.util.ModuleIntent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
 * The older news screen as the home page's news card opens it ("more": ModuleIntent.News): one tab
 * a category from the server stand-in, each page the category's news of the user's city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsActivityTest {

    /** The preferences outlive the test's Application: the city goes. */
    @After
    public void forgetCity() {
        SharedPreferencesUtil.getSharedPreferences().edit().remove("city_location").commit();
        AccountHelper.accessToken = "";
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue("the screen never got there", done.getAsBoolean());
    }

    private static NewsActivity open() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        // ZhengwuwangApplication.preInit: the context, the business server (the router's), the data layer.
        BaseApplication.sContext = app;
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setBusinessUrl(BuildConfig.BASE_SYSTEM_MESSAGE_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        SharedPreferencesUtil.putString("city_location", "330100");

        return Robolectric.buildActivity(NewsActivity.class, ModuleIntent.News.openNews("浙江头条")).setup().get();
    }

    @Test
    public void categoriesAreTabsAndEachPageListsItsNewsOfTheCity() throws Exception {
        NewsActivity news = open();
        View root = news.getWindow().getDecorView();
        TabLayout tabs = news.findViewById(R.id.tab);
        assertEquals("浙江头条", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        waitFor(root, () -> tabs.getTabCount() == 2 && shows(root, "全省社保卡换发进入第二阶段"));
        assertEquals("政务要闻", tabs.getTabAt(0).getText().toString());
        assertEquals("便民提示", tabs.getTabAt(1).getText().toString());
        assertTrue(!shows(root, "掌上办事新增公积金提取服务"));
        RecyclerView rows = news.findViewById(R.id.rv_news); // the first page's
        assertTrue("the rows have room on the list", rows.getChildCount() > 0 && rows.getChildAt(0).getHeight() > 0);

        tabs.getTabAt(1).select();
        waitFor(root, () -> shows(root, "掌上办事新增公积金提取服务"));
        assertTrue(!shows(root, "宁波市婚姻登记可网上预约")); // another city's
    }

    @Test
    public void aRefreshThatFailedEnds() throws Exception {
        NewsActivity news = open();
        View root = news.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "全省社保卡换发进入第二阶段"));
        SmartRefreshLayout refresh = news.findViewById(R.id.srl);
        PortalServer.refuseNext("app_api/home/newsList");
        assertTrue(refresh.autoRefresh());
        waitFor(root, () -> ((View) refresh.getRefreshHeader()).getVisibility() == View.GONE); // its spinner ends
    }

    /** A signed-in user's tap: the portal's news page gets the user's token, a news link on another host none. */
    @Test
    public void theTokenGoesOnlyToNewsOnThePortalsHost() throws Exception {
        NewsActivity news = open();
        View root = news.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "全省社保卡换发进入第二阶段"));
        AccountHelper.accessToken = "token-7";
        RecyclerView rows = news.findViewById(R.id.rv_news);
        BaseNewsViewHolder row = (BaseNewsViewHolder) rows.getChildViewHolder(rows.getChildAt(0));
        row.itemView.findViewById(R.id.rl_news_line).performClick();
        assertEquals("token-7", Uri.parse(shadowOf(news).getNextStartedActivity().getStringExtra("url")).getQueryParameter("token"));

        row.initData(new Gson().fromJson("{\"title\":\"外站新闻\",\"url\":\"https://news.example.org/a/1?from=app\"}",
                NewsListInfo.DataBean.class), news);
        row.itemView.findViewById(R.id.rl_news_line).performClick();
        assertEquals("https://news.example.org/a/1?from=app", shadowOf(news).getNextStartedActivity().getStringExtra("url"));
    }
}
