package com.ali.zw.biz.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.framework.utils.GotoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/**
 * A topic service (type 3) opened through the app's service links (GotoUtil.applicationTurnTo):
 * SpecialDetailsActivity opens with the topic's page id and name as its title.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void topicServiceOpensItsPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(home, 1, 1, "P001", "住房公积金专题", 3, 301, "", 1, "");
        Intent topic = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("P001", topic.getStringExtra("pageId"));

        SpecialDetailsActivity page = Robolectric.buildActivity(SpecialDetailsActivity.class, topic).setup().get();
        assertEquals("住房公积金专题", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
    }
}
