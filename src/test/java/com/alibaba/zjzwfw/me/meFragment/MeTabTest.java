package com.alibaba.zjzwfw.me.meFragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.hzzwfw.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The "我的" tab of the main screen that the city template opens, signed in: the header offers
 * today's sign-in (checkIfSign), and a tap signs in for the daily points (addPointSign), shows
 * them, and the header turns to the user's points; the tab names the user (by the nickname) and the real-name level,
 * lists the user's subscribed services (with the link to all of them) and the region's booth of
 * services.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private String token;
    private String subscribed;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (subscribed != null) {
            AtomicBoolean dropped = new AtomicBoolean();
            DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(AccountHelper.accessToken, subscribed, done(dropped));
            Await.waitFor(dropped::get);
        }
        if (token != null) {
            PortalServer.undoSignIn(token);
        }
        SignedIn.out();
    }

    @Test
    public void signedInTabSignsInForTheDailyPoints() throws Exception {
        SignedIn.person();
        token = AccountHelper.accessToken;

        main = OpenedPages.meTabScreen(RuntimeEnvironment.getApplication(), "330300");
        NoScrollViewPager pager = main.get().findViewById(com.midanor.dtbase.R.id.viewPager);
        assertEquals(4, pager.getCurrentItem());
        MeFragment me = OpenedPages.me(main.get());

        TextView point = me.getView().findViewById(R.id.tv_point);
        Await.waitFor(() -> "签到".equals(point.getText().toString()));
        point.performClick();
        Await.waitFor(() -> "积分： 5".equals(point.getText().toString()));
        TextView gained = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast);
        assertEquals("积分+5", gained.getText().toString());
    }

    @Test
    public void signedInTabNamesTheUserAndListsTheSubscriptionsAndTheBooth() throws Exception {
        SignedIn.person();
        AtomicBoolean added = new AtomicBoolean();
        DataRepository.sRemoteSubscribeDataRepository.addSubscribeService(AccountHelper.accessToken, "1", "", done(added));
        Await.waitFor(added::get);
        subscribed = "1";

        main = OpenedPages.meTabScreen(RuntimeEnvironment.getApplication(), "330300");
        View me = OpenedPages.me(main.get()).getView();
        RecyclerView subscriptions = me.findViewById(R.id.rv_subscribe);
        RecyclerView booth = me.findViewById(R.id.rv_booth);
        Await.waitFor(() -> subscriptions.getAdapter().getItemCount() == 1 && booth.getAdapter().getItemCount() > 0);
        assertEquals("用户0000", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("初级实名认证", ((TextView) me.findViewById(R.id.tv_auth)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_empty).getVisibility());
    }

    private static <T> IRequestCallback<T> done(AtomicBoolean flag) {
        return new IRequestCallback<T>() {
            @Override
            public void onFetchSuccess(T info) {
                flag.set(true);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                throw new AssertionError(errorMessage.getErrorDetail());
            }
        };
    }
}
