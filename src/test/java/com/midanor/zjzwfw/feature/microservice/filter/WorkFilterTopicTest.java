package com.midanor.zjzwfw.feature.microservice.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.framework.tools.RegionUtil;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The middle generation's topic filter, as its work-guide tab opens it (WorkIndexFragment.openTopics:
 * WorkFilterActivity.intentFor with FILTER_BY_TOPIC): the region's topics, a topic opens the filter
 * again in its select mode, which lists the topic's works of the region; a work opens its guide
 * page (its link looked up first) in the older H5 bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFilterTopicTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void topicListsItsWorksAndAWorkItsGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegionUtil.setAppRegionCode("330100");
        WorkFilterActivity filter = Robolectric.buildActivity(WorkFilterActivity.class,
                WorkFilterActivity.intentFor(app, true, WorkFilterActivity.FILTER_BY_TOPIC)).setup().get();
        RecyclerView topics = filter.findViewById(R.id.rv_content);
        Await.waitFor(() -> topics.getAdapter().getItemCount() > 4);
        // its rows read their position when tapped: the list's own laid-out row
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 1920);
        View housing = topics.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("住房公积金", ((TextView) housing.findViewById(R.id.tv_topic)).getText().toString());
        housing.findViewById(R.id.cl_root).performClick();
        Intent select = shadowOf(filter).getNextStartedActivity();
        assertEquals("ZF", select.getStringExtra("topicId"));

        WorkFilterActivity result = Robolectric.buildActivity(WorkFilterActivity.class, select).setup().get();
        RecyclerView works = result.findViewById(R.id.rv_content);
        Await.waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0);
        assertEquals(1, works.getAdapter().getItemCount());
        View work = row(works, 0);
        assertEquals("住房公积金提取", ((TextView) work.findViewById(R.id.tv_title)).getText().toString());
        work.findViewById(R.id.cl_root).performClick();
        Await.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent guide = shadowOf(result).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("url").contains("qlInnerCode=S009"));
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
