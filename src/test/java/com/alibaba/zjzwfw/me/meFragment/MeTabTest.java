package com.alibaba.zjzwfw.me.meFragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.hzzwfw.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The "我的" tab of the main screen that the city template opens, signed in: the header offers
 * today's sign-in (checkIfSign), and a tap signs in for the daily points (addPointSign), shows
 * them, and the header turns to the user's points.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() throws Exception {
        if (token != null) {
            PortalServer.undoSignIn(token);
        }
        SignedIn.out();
    }

    @Test
    public void signedInTabSignsInForTheDailyPoints() throws Exception {
        SignedIn.person();
        token = AccountHelper.accessToken;

        MainActivity main = OpenedPages.meTab(RuntimeEnvironment.getApplication(), "330300");
        NoScrollViewPager pager = main.findViewById(com.midanor.dtbase.R.id.viewPager);
        assertEquals(4, pager.getCurrentItem());
        MeFragment me = OpenedPages.me(main);

        TextView point = me.getView().findViewById(R.id.tv_point);
        Await.waitFor(() -> "签到".equals(point.getText().toString()));
        point.performClick();
        Await.waitFor(() -> "积分： 5".equals(point.getText().toString()));
        TextView gained = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast);
        assertEquals("积分+5", gained.getText().toString());
    }
}
