package com.alibaba.zjzwfw.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.zjzwfw.me.complaint.ComplaintRecordActivity;
import com.alibaba.zjzwfw.me.consult.ConsultRecordActivity;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.bean.ComplainInfo;
import com.midanor.zhengwuwang.bean.ConsultInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The user centre's consultation and complaint records as the router opens them
 * (zwfw://user/consult, zwfw://user/complaint through RouteActivity): each lists the signed-in
 * person's own records from the server stand-in with the department's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRecordsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void consultationsOfTheSignedInPerson() throws Exception {
        ListView list = open("zwfw://user/consult", ConsultRecordActivity.class);
        ConsultInfo.DataBean first = (ConsultInfo.DataBean) list.getAdapter().getItem(0);
        assertEquals("公积金异地贷款需要哪些材料？", first.getContent().getTitle());
        assertEquals("杭州住房公积金管理中心", first.getSource());
    }

    @Test
    public void complaintsOfTheSignedInPerson() throws Exception {
        ListView list = open("zwfw://user/complaint", ComplaintRecordActivity.class);
        ComplainInfo.DataBean first = (ComplainInfo.DataBean) list.getAdapter().getItem(0);
        assertEquals("办事大厅排队时间过长", first.getContent().getTitle());
    }

    private static ListView open(String route, Class<? extends Activity> screen) throws Exception {
        SignedIn.person();

        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, started).setup().get();
        ListView list = page.findViewById(R.id.lv_complaint_record);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the row has room on the list", list.getChildCount() == 1 && list.getChildAt(0).isShown()
                && list.getChildAt(0).getHeight() > 0);
        return list;
    }
}
