package com.ali.zw.biz.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.fastjson.JSON;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.Screens;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * A topic service (type 3) opened through the app's service links (GotoUtil.applicationTurnTo):
 * SpecialDetailsActivity opens with the topic's page id and name as its title; its share sheet's
 * items answer (no share client is installed here) and 取消 closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final Screens screens = new Screens();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void close() {
        screens.close();
    }

    private SpecialDetailsActivity openTopic() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(home, 1, 1, "P001", "住房公积金专题", 3, 301, "", 1, "");
        Intent topic = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("P001", topic.getStringExtra("pageId"));
        return screens.open(SpecialDetailsActivity.class, topic);
    }

    @Test
    public void topicServiceOpensItsPage() {
        SpecialDetailsActivity page = openTopic();
        assertEquals("住房公积金专题", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
    }

    @Test
    public void shareSheetItemsAnswer() throws Exception {
        SpecialDetailsActivity page = openTopic();
        String[][] answers = {{"rl_share_wechat", "您还未安装微信客户端"}, {"rl_share_wechat_friend", "您还未安装微信客户端"},
                {"rl_share_weibo", "您还未安装新浪微博客户端"}, {"rl_share_dingtalk", "您还未安装钉钉客户端"},
                {"rl_share_lianjie", "复制链接成功"}};
        for (String[] answer : answers) {
            Taps.allowNext();
            ShadowToast.reset();
            Dialog sheet = sheet(page);
            Taps.onScreen(sheet.findViewById(page.getResources().getIdentifier(answer[0], "id", page.getPackageName())));
            assertEquals(answer[0], answer[1], ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.isShowing());
        }
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(true, clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("P001"));

        ShadowToast.reset();
        Dialog sheet = sheet(page);
        Taps.onScreen(sheet.findViewById(R.id.tv_cancel));
        assertFalse(sheet.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aNewsItemWithoutPicturesIsListed() throws Exception {
        Await.volleyEndLeftovers();
        SpecialDetailsActivity page = openTopic();
        Await.volleyIdle(); // the server's answer for the page has landed
        // a news booth whose three-picture item (modality 4) lists no pictures
        page.initPageExhibition(JSON.parseObject("{\"data\":[{\"type\":2,\"data\":"
                + "[{\"type\":5,\"modality\":4,\"title\":\"公积金提取\"}]}]}", SelectPageExInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView news = page.findViewById(R.id.lv_news);
        assertEquals("公积金提取", ((TextView) news.getChildAt(0).findViewById(R.id.tv_title_right_pic)).getText().toString());
    }

    @Test
    public void aBoothOfAnotherTypeLeavesTheNewsListed() throws Exception {
        Await.volleyEndLeftovers();
        SpecialDetailsActivity page = openTopic();
        Await.volleyIdle();
        // a booth of a type the page has no row for (3), then a news booth
        page.initPageExhibition(JSON.parseObject("{\"data\":[{\"type\":3,\"data\":[]},{\"type\":2,\"data\":"
                + "[{\"type\":5,\"modality\":4,\"title\":\"公积金提取\"}]}]}", SelectPageExInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView news = page.findViewById(R.id.lv_news);
        assertEquals("公积金提取", ((TextView) news.getChildAt(0).findViewById(R.id.tv_title_right_pic)).getText().toString());
    }

    /** The share sheet that the page's share icon opens. */
    private static Dialog sheet(SpecialDetailsActivity page) {
        Taps.onScreen(page.findViewById(com.alibaba.gov.android.search.R.id.iv_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(true, sheet.isShowing());
        return sheet;
    }
}
