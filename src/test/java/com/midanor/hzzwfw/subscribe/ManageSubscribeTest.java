package com.midanor.hzzwfw.subscribe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.zjzwfw.feature.account.LoginPresenter;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * "我的订阅" as the old home's subscription row opens it (ManageSubscribeActivity): the signed-in
 * person's subscribed services, latest first; cancelling one takes it off the list, the last one
 * leaves the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSubscribeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The subscriptions go (the server keeps them per user), the user signs out. */
    @After
    public void endApp() throws Exception {
        RetrofitUtil.getSubscribeService().deleteSubscribeService(AccountHelper.accessToken, "4,7").execute();
        SignedIn.out();
    }

    @Test
    public void subscribedServicesLatestFirstAndCancelled() throws Exception {
        TestObserver<?> signIn = new LoginPresenter(RuntimeEnvironment.getApplication()).personLogin("13900000000", "Portal@2026", null).test();
        Await.waitFor(() -> signIn.valueCount() == 1);
        RetrofitUtil.getSubscribeService().addSubscribeService(AccountHelper.accessToken, "4,7", "").execute();

        ManageSubscribeActivity page = Robolectric.buildActivity(ManageSubscribeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageSubscribeActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_subscribe);
        Await.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("个人所得税纳税记录开具", ((TextView) row(list, 0).findViewById(R.id.tv_service)).getText().toString());

        row(list, 0).findViewById(R.id.tv_deleteSubscribe).performClick();
        Await.waitFor(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("社保缴费记录查询", ((TextView) row(list, 0).findViewById(R.id.tv_service)).getText().toString());
        row(list, 0).findViewById(R.id.tv_deleteSubscribe).performClick();
        Await.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }
}
