package com.midanor.zhengwuwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The area picker as the live search screen and the work filter open it (an explicit Intent with
 * "locked"): each level is loaded from the server stand-in (refinedDistrict), a row leads one level
 * down, row 0 (the whole area above) ends the choice and hands it back; a locked row 0 does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectAreaActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void startModules() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
    }

    private SelectAreaActivity open(int locked) throws Exception {
        Await.volleyEndLeftovers(); // an earlier test's area request would hold this screen's to the same address
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(search, SelectAreaActivity.class).putExtra("locked", locked);
        SelectAreaActivity page = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup().get();
        ListView cities = page.findViewById(R.id.lv_city);
        Await.waitFor(() -> cities.getAdapter().getCount() == 5);
        return page;
    }

    @Test
    public void choiceGoesDownTheLevelsAndComesBack() throws Exception {
        SelectAreaActivity page = open(0);
        shadowOf((ListView) page.findViewById(R.id.lv_city)).performItemClick(1);
        ListView counties = page.findViewById(R.id.lv_county);
        Await.waitFor(() -> counties.getAdapter().getCount() == 2);
        assertEquals("杭州市", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());

        shadowOf(counties).performItemClick(1);
        ListView towns = page.findViewById(R.id.lv_town);
        Await.waitFor(() -> towns.getAdapter().getCount() == 1);
        assertEquals("杭州市/西湖区", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());

        shadowOf(towns).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("330106", result.getStringExtra("code"));
        assertEquals("西湖区", result.getStringExtra("name"));
        assertEquals(2, result.getIntExtra("position", -1));
    }

    /** Coming back to the screen (screen off and on) keeps the county level's rows. */
    @Test
    public void countiesStayAfterThePageComesBack() throws Exception {
        Await.volleyEndLeftovers();
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(search, SelectAreaActivity.class).putExtra("locked", 0);
        ActivityController<SelectAreaActivity> screen = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup();
        ListView cities = screen.get().findViewById(R.id.lv_city);
        Await.waitFor(() -> cities.getAdapter().getCount() == 5);
        shadowOf(cities).performItemClick(1);
        ListView counties = screen.get().findViewById(R.id.lv_county);
        Await.waitFor(() -> counties.getAdapter().getCount() == 2);

        screen.pause().resume();
        Await.volleyIdle();
        assertEquals(2, counties.getAdapter().getCount());
    }

    @Test
    public void lockedFirstRowIsNoChoice() throws Exception {
        SelectAreaActivity page = open(2);
        shadowOf((ListView) page.findViewById(R.id.lv_city)).performItemClick(0);
        assertFalse(page.isFinishing());
    }
}
