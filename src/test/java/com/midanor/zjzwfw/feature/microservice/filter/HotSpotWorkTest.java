package com.midanor.zjzwfw.feature.microservice.filter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;

import java.util.Collections;

import kotlin.Unit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A hot spot of the work guide, as its row opens it (WorkFilterByHotSpotActivity.intentFor with
 * the spot): the spot's categories of the region with their services; a public service opens its
 * page after the service lookup (MicroServiceUtil.openService).
 */
@RunWith(RobolectricTestRunner.class)
public class HotSpotWorkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void spotCategoriesOpenTheirService() throws Exception {
        RegionUtil.setAppRegionCode("330100");
        WorkFilterByHotSpotActivity page = Robolectric.buildActivity(WorkFilterByHotSpotActivity.class,
                WorkFilterByHotSpotActivity.Companion.intentFor(RuntimeEnvironment.getApplication(), "H01", "我要结婚")).setup().get();
        RecyclerView categories = page.findViewById(R.id.rv_content);
        Await.waitFor(() -> categories.getAdapter().getItemCount() == 2);
        View first = row(categories, 0);
        assertEquals("婚姻登记", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView services = first.findViewById(R.id.rv_content);
        View service = row(services, 0);
        assertEquals("结婚登记预约", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
        service.findViewById(R.id.cl_root).performClick();
        assertEquals(BridgeActivity.class.getName(), OpenedPages.nextStarted(page).getComponent().getClassName());
    }

    /** A category of the spot that lists no services shows its title and no arrow. */
    @Test
    public void aCategoryWithoutServicesShowsItsTitle() {
        WorkCategoryOfSpotAdapter adapter = new WorkCategoryOfSpotAdapter(event -> Unit.INSTANCE, (name, events) -> Unit.INSTANCE);
        WorkCategoryBean category = new WorkCategoryBean();
        category.setName("婚姻登记");
        adapter.setData(Collections.singletonList(category));
        RecyclerView categories = new RecyclerView(RuntimeEnvironment.getApplication());
        categories.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        categories.setAdapter(adapter);
        View first = row(categories, 0);
        assertEquals("婚姻登记", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_arrow).getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
