package com.midanor.dtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.zw.common.uikit.banner.view.RightGalleryBanner;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.hzzwfw.home.HomeFragment;
import com.midanor.hzzwfw.home.HomeFragmentC;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;

import java.util.List;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/**
 * The older home page (hzzwfw's template C, which every city template ends on) as it uses dtview's
 * greeting card (HomeMsgViewBinderC with its notice rows) and card-bag banner (CardBannerViewBinder):
 * the region's notices and cards from the server stand-in, and their taps.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeCardsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static RecyclerView.ViewHolder bound(RecyclerView rows, Class<?> item) {
        MultiTypeAdapter a = (MultiTypeAdapter) rows.getAdapter();
        List<?> items = a.getItems();
        int at = items.indexOf(items.stream().filter(item::isInstance).findFirst().get());
        RecyclerView.ViewHolder h = a.createViewHolder(rows, a.getItemViewType(at));
        a.bindViewHolder(h, at);
        return h;
    }

    @Test
    public void greetingCardListsTheRegionsNoticesAndCardBannerItsCards() throws Exception {
        // Hangzhou, signed out, as the city switch and the template request leave them.
        RegionUtil.setAppRegionCode("330100");
        SharedPreferencesUtil.putInt("CityTemplate", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((NoScrollViewPager) main.findViewById(com.midanor.dtbase.R.id.viewPager)).getAdapter();
        HomeFragment home = (HomeFragment) pages.getItem(0);
        Fragment[] c = new Fragment[1];
        Await.waitFor(() -> (c[0] = home.getChildFragmentManager().findFragmentById(R.id.fragment)) instanceof HomeFragmentC
                && c[0].getView() != null);
        RecyclerView rows = c[0].getView().findViewById(R.id.rv_home);
        Await.waitFor(() -> rows.getAdapter() != null
                && ((MultiTypeAdapter) rows.getAdapter()).getItems().stream().anyMatch(i -> i instanceof HomeMsgInfo
                        && ((HomeMsgInfo) i).getNoticeInfoList() != null)
                && ((MultiTypeAdapter) rows.getAdapter()).getItems().stream().anyMatch(i -> i instanceof ZJCardBannerInfo.DataBean));

        // The greeting asks a signed-out user to sign in; the notices are the city's and the province's.
        RecyclerView.ViewHolder greeting = bound(rows, HomeMsgInfo.class);
        assertTrue(((TextView) greeting.itemView.findViewById(R.id.tv_note)).getText().toString().endsWith("，请登录"));
        RecyclerView notices = greeting.itemView.findViewById(R.id.rv_msg);
        RecyclerView.Adapter<RecyclerView.ViewHolder> na = notices.getAdapter();
        assertEquals(2, na.getItemCount());
        RecyclerView.ViewHolder notice = na.createViewHolder(notices, na.getItemViewType(1));
        na.bindViewHolder(notice, 1);
        assertEquals("杭州市户籍窗口周六延时服务", ((TextView) notice.itemView.findViewById(R.id.tv_content)).getText().toString());
        // An announcement opens the notification centre on its announcements tab.
        notice.itemView.performClick();
        Intent centre = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals(2, centre.getIntExtra("position", -1));

        // The card banner: the region's three cards, then the page that opens the card bag.
        RecyclerView.ViewHolder cards = bound(rows, ZJCardBannerInfo.DataBean.class);
        ViewPager banner = ((RightGalleryBanner) cards.itemView.findViewById(R.id.banner)).getViewPager();
        assertEquals(4, banner.getAdapter().getCount());
        View third = (View) banner.getAdapter().instantiateItem(new FrameLayout(main), 2);
        assertEquals("社会保障卡", ((TextView) third.findViewById(R.id.tv_name)).getText().toString());
        // "More" asks a signed-out user to sign in first.
        cards.itemView.findViewById(R.id.tv_more_home_c).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
