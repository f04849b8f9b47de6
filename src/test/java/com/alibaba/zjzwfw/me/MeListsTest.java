package com.alibaba.zjzwfw.me;

import static cn.com.norronix.Await.done;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.me.collection.CollectionRecordActivity;
import com.alibaba.zjzwfw.me.express.ExpressRecordActivity;
import com.alibaba.zjzwfw.me.subscribe.ManageSubscribeActivity;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.body.CollectionItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The user centre and its saved items, express messages and subscriptions as the router opens
 * them (zwfw://userCenter, user/collection, user/express, user/subscribed through RouteActivity),
 * for a signed-in person, from the server stand-in. Each test takes back what it saved or
 * subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class MeListsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void savedGuideIsListedAndItsStarDeletesIt() throws Exception {
        SignedIn.person();
        AtomicBoolean saved = new AtomicBoolean();
        DataRepository.sRemoteUserDataRepository.addCollection(new CollectionItem("http://127.0.0.1:18090/h5/guide/S001",
                "办事指南", "居民身份证换领", "浙江省公安厅"), AccountHelper.accessToken, done(saved));
        Await.waitFor(saved::get);

        CollectionRecordActivity page = (CollectionRecordActivity) open("zwfw://user/collection", CollectionRecordActivity.class);
        // the first page of the pager: the work guides
        ViewPager pages = page.findViewById(R.id.vp_collection);
        ListView guides = pages.getChildAt(0).findViewById(R.id.lv_user_collection);
        Await.waitFor(() -> guides.getAdapter().getCount() == 1);
        View row = guides.getAdapter().getView(0, null, guides);
        assertEquals("居民身份证换领", ((TextView) row.findViewById(R.id.tv_collection_title)).getText().toString());

        row.findViewById(R.id.iv_collection_star).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Await.waitFor(() -> guides.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_net_error).getVisibility());
    }

    @Test
    public void itemsSavedMeanwhileReplaceTheEmptyNoteOnComingBack() throws Exception {
        SignedIn.person();
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://user/collection"))).setup().get();
        ActivityController<CollectionRecordActivity> page = Robolectric.buildActivity(CollectionRecordActivity.class,
                shadowOf(router).getNextStartedActivity()).setup();
        View empty = page.get().findViewById(R.id.ll_net_error);
        Await.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        AtomicBoolean saved = new AtomicBoolean();
        DataRepository.sRemoteUserDataRepository.addCollection(new CollectionItem("http://127.0.0.1:18090/h5/guide/S001",
                "办事指南", "居民身份证换领", "浙江省公安厅"), AccountHelper.accessToken, done(saved));
        Await.waitFor(saved::get);

        page.pause().resume(); // back from the guide it was saved on
        ListView guides = ((ViewPager) page.get().findViewById(R.id.vp_collection)).getChildAt(0).findViewById(R.id.lv_user_collection);
        Await.waitFor(() -> guides.getAdapter().getCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());

        guides.getAdapter().getView(0, null, guides).findViewById(R.id.iv_collection_star).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Await.waitFor(() -> guides.getAdapter().getCount() == 0);
    }

    @Test
    public void guidesThatComeAfterAnotherTabIsTappedStayInTheGuidesTab() throws Exception {
        Await.volleyEndLeftovers();
        SignedIn.person();
        CollectionRecordActivity page = (CollectionRecordActivity) open("zwfw://user/collection", CollectionRecordActivity.class);
        Await.volleyIdle();
        AtomicBoolean saved = new AtomicBoolean();
        DataRepository.sRemoteUserDataRepository.addCollection(new CollectionItem("http://127.0.0.1:18090/h5/guide/S001",
                "办事指南", "居民身份证换领", "浙江省公安厅"), AccountHelper.accessToken, done(saved));
        Await.waitFor(saved::get);

        page.findViewById(R.id.title_left).performClick();
        page.findViewById(R.id.title_middle).performClick(); // before the guides came
        ListView guides = ((ViewPager) page.findViewById(R.id.vp_collection)).getChildAt(0).findViewById(R.id.lv_user_collection);
        Await.waitFor(() -> guides.getAdapter().getCount() == 1);

        page.findViewById(R.id.title_left).performClick();
        Await.volleyIdle();
        guides.getAdapter().getView(0, null, guides).findViewById(R.id.iv_collection_star).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Await.waitFor(() -> guides.getAdapter().getCount() == 0);
    }

    @Test
    public void expressRecordsShowTheParcelsProgress() throws Exception {
        SignedIn.person();
        Activity page = open("zwfw://user/express", ExpressRecordActivity.class);
        ListView list = page.findViewById(R.id.lv_office);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the newest row has room on the list", list.getChildCount() > 0 && list.getChildAt(0).isShown()
                && list.getChildAt(0).getHeight() > 0);
        assertEquals("快递记录", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("您的证照快递已发出", ((TextView) newest.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("运输中", ((TextView) newest.findViewById(R.id.tv_handing)).getText().toString());
        assertEquals("12-12 09:00", ((TextView) newest.findViewById(R.id.tv_handing_time)).getText().toString());
    }

    @Test
    public void subscribedServiceIsListedAndCanBeDropped() throws Exception {
        SignedIn.person();
        AtomicBoolean subscribed = new AtomicBoolean();
        DataRepository.sRemoteSubscribeDataRepository.addSubscribeService(AccountHelper.accessToken, "1", "", done(subscribed));
        Await.waitFor(subscribed::get);

        Activity page = open("zwfw://user/subscribed", ManageSubscribeActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_subscribe);
        Await.waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("居民身份证换领", ((TextView) row.itemView.findViewById(R.id.tv_service)).getText().toString());

        row.itemView.findViewById(R.id.tv_deleteSubscribe).performClick();
        Await.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void userCentreHostsThePersonHomePage() throws Exception {
        SignedIn.person();
        Activity page = open("zwfw://userCenter", UserPersonalActivity.class);
        assertEquals("个人中心", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
        View content = page.findViewById(cn.fenvilin.kx.R.id.content);
        RecyclerView[] home = new RecyclerView[1];
        Await.waitFor(() -> (home[0] = find(content)) != null && home[0].getAdapter() != null
                && home[0].getAdapter().getItemCount() == 2); // the user card and the entries
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedItemsOfAnEndedSessionSendTheUserToSignIn() throws Exception {
        SignedIn.person();
        CollectionRecordActivity page = (CollectionRecordActivity) open("zwfw://user/collection", CollectionRecordActivity.class);
        // nothing saved: the page says so
        Await.waitFor(() -> page.findViewById(R.id.ll_net_error).getVisibility() == View.VISIBLE);
        PortalServer.expireSession(AccountHelper.accessToken);
        page.findViewById(R.id.title_right).performClick();
        Intent signIn = OpenedPages.nextStarted(page);
        assertEquals(com.ali.zw.biz.account.LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("tokenInvalid", signIn.getStringExtra("classname"));
        assertEquals("该账号已在另一台设备上登录", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    private static Activity open(String route, Class<? extends Activity> screen) {
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
