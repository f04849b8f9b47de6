package com.midanor.dtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.common.uikit.banner.view.RightGalleryBanner;
import com.ali.zw.common.uikit.banner.view.RightGalleryBanner2;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.hzzwfw.home.HomeFragment;
import com.midanor.hzzwfw.home.HomeFragmentC;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.hzzwfw.subscribe.ManageSubscribeActivity;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper;

import java.util.List;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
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

    private String region;
    private String token;

    @Before
    public void keepRegion() {
        region = RegionUtil.getAppRegionCode();
    }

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

    /** The main screen of the city template for this region (template C's home on its first tab). */
    private static MainActivity open(String region) {
        RegionUtil.setAppRegionCode(region);
        SharedPreferencesUtil.putInt("CityTemplate", 0);
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** Template C's rows, once one of this type has come. */
    private static RecyclerView rows(MainActivity main, Class<?> item) throws InterruptedException {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((NoScrollViewPager) main.findViewById(com.midanor.dtbase.R.id.viewPager)).getAdapter();
        HomeFragment home = (HomeFragment) pages.getItem(0);
        Fragment[] c = new Fragment[1];
        Await.waitFor(() -> (c[0] = home.getChildFragmentManager().findFragmentById(R.id.fragment)) instanceof HomeFragmentC
                && c[0].getView() != null);
        RecyclerView rows = c[0].getView().findViewById(R.id.rv_home);
        Await.waitFor(() -> rows.getAdapter() != null
                && ((MultiTypeAdapter) rows.getAdapter()).getItems().stream().anyMatch(item::isInstance));
        return rows;
    }

    private static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void greetingCardListsTheRegionsNoticesAndCardBannerItsCards() throws Exception {
        // Hangzhou, signed out, as the city switch and the template request leave them.
        MainActivity main = open("330100");
        RecyclerView rows = rows(main, ZJCardBannerInfo.DataBean.class);
        Await.waitFor(() -> ((MultiTypeAdapter) rows.getAdapter()).getItems().stream().anyMatch(i -> i instanceof HomeMsgInfo
                && ((HomeMsgInfo) i).getNoticeInfoList() != null));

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

    /**
     * Template C's recommended row (exhibition "TJ", ExhibitionRecyclerViewBinder) lists the region's
     * services, a tile opening its page in the web container; the entrance banner ("CSJ_ENTER",
     * TypeExhibitionBannerViewBinder) shows them as pages, a tap opening one with the province's area code.
     * Signed in, as the services (no level given) ask.
     */
    @Test
    public void recommendedRowAndEntranceBannerOpenTheRegionsServices() throws Exception {
        SignedIn.person();
        MainActivity main = open("330100");
        RecyclerView rows = rows(main, ExhibitionBean.class);
        Await.waitFor(() -> ((MultiTypeAdapter) rows.getAdapter()).getItems().stream()
                .anyMatch(i -> i instanceof ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean));
        assertTrue(((MultiTypeAdapter) rows.getAdapter()).getItems().stream().anyMatch(i -> i instanceof WorkCategoryWrapper));

        // Hangzhou's and the province's eleven services (three of them for legal persons).
        RecyclerView tiles = bound(rows, ExhibitionBean.class).itemView.findViewById(R.id.rv_services);
        assertEquals(11, tiles.getAdapter().getItemCount());
        View first = item(tiles, 0);
        assertEquals("居民身份证换领", ((TextView) first.findViewById(R.id.tv_recommend_title)).getText().toString());
        first.performClick();
        String guide = "http://" + PortalServer.address() + "/h5/guide/";
        assertEquals(guide + "S001", OpenedPages.nextStarted(main, BridgeActivity.class).getStringExtra("url"));

        ViewPager banner = ((RightGalleryBanner2<?>) bound(rows, ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean.class)
                .itemView.findViewById(R.id.banner)).getViewPager();
        View page = (View) banner.getAdapter().instantiateItem(new FrameLayout(main), banner.getCurrentItem());
        page.findViewById(R.id.iv_banner).performClick();
        String opened = OpenedPages.nextStarted(main, BridgeActivity.class).getStringExtra("url");
        assertTrue(opened, opened.matches(java.util.regex.Pattern.quote(guide) + "S0\\d\\d\\?areaCode=330000000000"));

        // Template C's header: the services row's "全部" (the older title click, as "全部订阅") opens the work guide.
        bound(rows, WorkCategoryWrapper.class).itemView.findViewById(R.id.ll_more).performClick();
        List<String> links = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            links.add(i.getDataString());
        }
        assertTrue(links.toString(), links.contains("zwfw://workGuide?userType=Market"));
    }

    /**
     * Signed in, the district's subscriptions are template C's "订阅" row, latest first; "全部订阅"
     * opens 我的订阅, where a service the server has under maintenance shows a grey tile and the
     * others their own colours (ColorFilterUtil).
     */
    @Test
    public void subscriptionRowLeadsToMySubscriptionsWhereAServiceUnderMaintenanceIsGrey() throws Exception {
        SignedIn.person();
        token = AccountHelper.accessToken;
        // 失业保险金申领 (6), then 居住证申领 (11, under maintenance in the data), both Xihu's.
        RetrofitUtil.getSubscribeService().addSubscribeService(token, "6,11", "").execute();
        MainActivity main = open("330106");
        RecyclerView rows = rows(main, SubscribeExhibitionInfo.class);

        RecyclerView.ViewHolder row = bound(rows, SubscribeExhibitionInfo.class);
        RecyclerView subscribed = row.itemView.findViewById(R.id.rv_services);
        assertEquals(2, subscribed.getAdapter().getItemCount());
        assertEquals("居住证申领", ((TextView) item(subscribed, 0).findViewById(R.id.tv_subscribe_home_c_name)).getText().toString());
        row.itemView.findViewById(R.id.ll_more).performClick();
        Intent all = OpenedPages.nextStarted(main, ManageSubscribeActivity.class);

        ManageSubscribeActivity page = Robolectric.buildActivity(ManageSubscribeActivity.class, all).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_subscribe);
        Await.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View maintained = item(list, 0);
        View open = item(list, 1);
        assertEquals("居住证申领", ((TextView) maintained.findViewById(R.id.tv_service)).getText().toString());
        assertEquals(0f, saturation(maintained.findViewById(R.id.iv_service)), 0f);
        assertEquals(1f, saturation(open.findViewById(R.id.iv_service)), 0f);
    }

    /** The saturation an image's colour filter leaves (1: its own colours, 0: grey). */
    private static float saturation(ImageView image) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(m);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        // Saturation s mixes s of the identity with 1 - s of grey: read s off the red diagonal.
        return (m.getArray()[0] - grey.getArray()[0]) / (1 - grey.getArray()[0]);
    }

    /** As PersonalProfileTest: the app's user manager goes with the app; the subscriptions and region go back. */
    @After
    public void endApp() throws Exception {
        if (token != null) {
            RetrofitUtil.getSubscribeService().deleteSubscribeService(token, "6,11").execute();
        }
        RegionUtil.setAppRegionCode(region);
        SignedIn.out();
    }
}
