package com.lanvirel.datastatistic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The statistics the app records through DataStatisticAgent, read back from its database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataStatisticAgentTest {

    @Before
    public void freshDatabase() {
        // The store is a process-wide singleton that keeps the database of the Application it
        // first saw: an earlier test's screens (the older sign-in screen's clicks) may have filled
        // it. Open and drop it, so this test's Application gets its own, empty one.
        DSSqliteUtils old = DSSqliteUtils.getInstance();
        old.selectOnEvent(RuntimeEnvironment.getApplication());
        old.destroy();
    }

    @Test
    public void pagesClicksAndSubscriptionsAreRecordedWithTheSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        DSSqliteUtils db = DSSqliteUtils.getInstance();
        DataStatisticAgent.pageStart("登录");
        DataStatisticAgent.pageEnd("登录");
        assertEquals(0, db.selectPageTime(app).size());

        DataStatisticAgent.startConfigure(app, "official");
        DataStatisticAgent.onSignIn("zhangsan");
        DataStatisticAgent.pageStart("首页");
        DataStatisticAgent.pageEnd("服务分类");
        DataStatisticAgent.pageEnd("首页");
        DataStatisticAgent.pageEnd("首页");
        List<DSPageTimeBean> pages = db.selectPageTime(app);
        assertEquals(1, pages.size());
        assertEquals("首页", pages.get(0).getPageName());
        assertEquals("zhangsan", pages.get(0).getLoginName());
        assertEquals(1, db.selectPagePath(app).size());

        DataStatisticAgent.event(app, "首页", "banner", "click");
        List<DSOnEventBean> events = db.selectOnEvent(app);
        assertEquals(1, events.size());
        assertEquals("banner", events.get(0).getEventId());
        assertEquals("首页", events.get(0).getEventCategory());

        DataStatisticAgent.subscribe(app, "社保查询", "服务分类-首页", "订阅");
        DataStatisticAgent.onArticle(app, "通知", "收藏");
        List<DSOnEventSpecialBean> special = db.selectOnEventSpecial(app);
        assertEquals(2, special.size());
        assertEquals("社保查询", special.get(0).getEventId());
        assertEquals("订阅", special.get(0).getClickType());
        assertEquals("zhangsan", special.get(1).getLoginName());
        db.destroy();
    }

    @Test
    public void pageTimesKeptAsideJoinThoseAlreadyStored() {
        Application app = RuntimeEnvironment.getApplication();
        DSSqliteUtils db = DSSqliteUtils.getInstance();
        db.insertPageTime(app, "首页", "10:00:00", "10:00:05", "5", "zhangsan", "", "", "", "");
        db.insertPageTimeCopy(app, "服务分类", "10:00:05", "10:00:09", "4", "zhangsan", "", "", "", "");
        db.addPageTimeCopyAllToPageTime(app);
        assertEquals(2, db.selectPageTime(app).size());
        db.destroy();
    }
}
