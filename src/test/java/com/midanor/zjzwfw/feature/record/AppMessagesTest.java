package com.midanor.zjzwfw.feature.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.ClickDebounce;
import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The message centre's message tab for a signed-in person (NotificationCenterActivity.intentFor
 * with TAB_MESSAGE): the inbox of app_api/home/message, newest first; a message that an app sent
 * names the app, and its detail arrow opens SystemExpressScheduleActivity with all of that app's
 * messages (app_api/home/messageList), titled with the app's name, its rows shown in its refresh
 * layout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<NotificationCenterActivity> centre;
    private ActivityController<SystemExpressScheduleActivity> schedule;

    /** The pages go (their controllers leave the event bus), the person signs out. */
    @After
    public void endApp() {
        if (schedule != null) {
            schedule.pause().stop().destroy();
        }
        if (centre != null) {
            centre.pause().stop().destroy();
        }
        SignedIn.out();
        ClickDebounce.reset();
    }

    @Test
    public void anAppsMessageOpensAllMessagesOfThatApp() throws Exception {
        SignedIn.person();
        ClickDebounce.reset();
        centre = Robolectric.buildActivity(NotificationCenterActivity.class, NotificationCenterActivity.intentFor(
                RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_MESSAGE)).setup();
        NotificationCenterActivity page = centre.get();
        ListView[] inbox = new ListView[1];
        Await.waitFor(() -> (inbox[0] = page.findViewById(R.id.lv_no_classification_message)) != null
                && inbox[0].getAdapter() != null && inbox[0].getAdapter().getCount() == 3);

        View row = inbox[0].getAdapter().getView(1, null, inbox[0]);
        assertEquals("快递", ((TextView) row.findViewById(R.id.tv_message_type)).getText().toString());
        assertEquals("社保卡换发进度提醒", ((TextView) row.findViewById(com.midanor.dtnews.R.id.tv_message_title)).getText().toString());
        row.findViewById(R.id.iv_message_detail).performClick();

        Intent opened = OpenedPages.nextStarted(page, SystemExpressScheduleActivity.class);
        assertEquals("9999delivery", opened.getStringExtra("appid"));
        schedule = Robolectric.buildActivity(SystemExpressScheduleActivity.class, opened).setup();
        SystemExpressScheduleActivity list = schedule.get();
        assertEquals("快递", ((TextView) list.findViewById(com.midanor.dtbase.R.id.tv_title)).getText().toString());
        ListView messages = list.findViewById(R.id.lv_office);
        Await.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        Await.waitFor(() -> messages.getChildCount() > 0 && messages.getChildAt(0).isShown() && messages.getChildAt(0).getHeight() > 0);
        View first = messages.getAdapter().getView(0, null, messages);
        assertEquals("您的证照快递已发出", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.ll_net_error).getVisibility());

        list.findViewById(com.midanor.dtbase.R.id.rl_back).performClick();
        assertEquals(true, list.isFinishing());
    }
}
