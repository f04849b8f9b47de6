package com.midanor.zjzwfw.feature.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.framework.router.RouteActivity;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.bean.OfficeInfo;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PortalServer;
import cn.com.norronix.SignedIn;

/**
 * "我的办事" as the router opens it (zwfw://user/workguide through RouteActivity): the signed-in
 * person's cases come from the server stand-in's apasList, newest first, with their progress.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordOfficeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As PersonalProfileTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void routerOpensTheSignedInPersonsCases() throws Exception {
        SignedIn.person();

        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://user/workguide"))).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(RecordOfficeActivity.class.getName(), started.getComponent().getClassName());

        RecordOfficeActivity page = Robolectric.buildActivity(RecordOfficeActivity.class, started).setup().get();
        ListView list = page.findViewById(R.id.lv_office);
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        OfficeInfo.DataBean first = (OfficeInfo.DataBean) list.getAdapter().getItem(0);
        assertEquals("个体工商户设立登记", first.getContent().getTitle());
        assertEquals(View.GONE, page.findViewById(R.id.ll_net_error).getVisibility());
        TextView right = page.findViewById(com.ali.zw.jupiter.R.id.tv_right);
        assertEquals("办事指南", right.getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
