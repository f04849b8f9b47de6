package com.midanor.zhengwuwang.activity;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.igexin.sdk.GTIntentService;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.service.GTReceiverService;
import com.midanor.zhengwuwang.fragment.MainWebViewFragment;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.ali.zw.biz.search.activity.SpecialFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The older home (zhengwuwang MainActivity), where the older sign-in screen (router://LoginActivity)
 * goes back to under the default city template: its pager holds the app page and the H5 page;
 * its "服务超市" opens the service market (the older service list, and the topics tab with the
 * region's first hot word).
 * A signed-in user's head picture opens the personal centre, the bell the system messages, and
 * the today-concern strip the news list, whose rows show in its refresh layout. The home registers
 * its Getui intent service, which turns a pushed message into a notification that opens the
 * message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    private final Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void leave() {
        screens.close();
        SharedPreferencesUtil.getSharedPreferences().edit().remove("CityTemplate").remove("city_location")
                .remove("city_location_name").commit();
        SignedIn.out();
    }

    @Test
    public void theOlderHomeOpensTheMarketAndItsTopics() throws Exception {
        SharedPreferencesUtil.putInt("CityTemplate", 0);
        LoginActivity login = screens.olderLogin(app);
        login.onBackPressed();
        MainActivity home = screens.next(login, MainActivity.class);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof MainAppFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MainWebViewFragment);
        assertEquals("浙江省", ((TextView) home.findViewById(R.id.tv_position)).getText().toString());

        Taps.allowNext();
        home.findViewById(R.id.tv_applications_market).performClick();
        ServiceMarketActivity market = screens.next(home, ServiceMarketActivity.class);
        market.findViewById(R.id.tv_special).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the topics tab is the live copy of the topic list (com.ali.zw.biz.search)
        SpecialFragment topics = (SpecialFragment) market.getSupportFragmentManager().getFragments().get(1);
        assertTrue(topics.isVisible() && market.getSupportFragmentManager().getFragments().get(0) instanceof ServiceFragment);
        TextView search = topics.getView().findViewById(R.id.tv_search);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return search.getText().length() > 0;
        });
    }

    @Test
    public void aSignedInUsersHeadBellAndNewsStripOpenTheirScreens() throws Exception {
        SignedIn.account(app, "13900000002");
        MainActivity home = screens.open(MainActivity.class, new Intent());
        MainAppFragment page = (MainAppFragment) home.getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(R.id.iv_user_head).performClick();
        screens.next(home, com.midanor.zhengwuwang.activityuser.UserPersonalActivity.class);
        page.getView().findViewById(R.id.iv_message_head).performClick();
        SystemMessageActivity messages = screens.next(home, SystemMessageActivity.class);
        page.getView().findViewById(R.id.auto_scroll_today_concern).performClick();
        TodayConcernActivity news = screens.next(home, TodayConcernActivity.class);
        ListView rows = news.findViewById(R.id.lv_today_concern);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).isShown() && rows.getChildAt(0).getHeight() > 0);
        messages.finish();
        news.finish();
    }

    @Test
    public void aDownloadNoAppOpensLeavesTheH5PageOpen() throws Exception {
        MainActivity home = screens.open(MainActivity.class, new Intent());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MainWebViewFragment h5 = (MainWebViewFragment) home.getSupportFragmentManager().getFragments().get(1);
        shadowOf(app).checkActivities(true);
        shadowOf((WebView) h5.getView().findViewById(R.id.wb_fragment)).getDownloadListener()
                .onDownloadStart("http://127.0.0.1/files/form.xyz", "", "", "application/octet-stream", 10);
        assertTrue(!home.isFinishing() && h5.isAdded());
    }

    @Test
    public void thePushServiceTheHomeRegistersNotifiesAPushedMessage() throws Exception {
        screens.open(MainActivity.class, new Intent());
        screens.open(MainActivity.class, new Intent()); // the push SDK reports the client id to the service registered
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !GTReceiverService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(started != null && started.hasExtra(GTIntentService.EXTRA_CLIENT_ID));

        Robolectric.buildService(GTReceiverService.class, new Intent(app, GTReceiverService.class).putExtra(
                GTIntentService.EXTRA_PAYLOAD, "{\"url\":\"zwfw://messageList\",\"title\":\"办件提醒\",\"body\":\"已受理\"}"
                        .getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("办件提醒", shadowOf(notice).getContentTitle().toString());
        assertEquals("zwfw://messageList", shadowOf(notice.contentIntent).getSavedIntent().getDataString());
    }
}
