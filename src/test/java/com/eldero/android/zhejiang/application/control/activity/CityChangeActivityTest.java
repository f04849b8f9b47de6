package com.eldero.android.zhejiang.application.control.activity;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.MyApplication;
import com.eldero.android.zhejiang.application.model.blf.CityChangeBlf;
import com.eldero.android.zhejiang.config.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xutils.x;

/**
 * The older app copy's region chooser, opened by its own Intent over the city table its start-up
 * import fills (CityChangeBlf.exsql): the saved group's cities show; choosing a group shows its
 * cities, and choosing a city stores it as the site and answers the caller with its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityChangeActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyApplication.context = app;
        x.Ext.init(app);
        final boolean[] imported = {false};
        new CityChangeBlf(app, null).exsql(
                new String[] {"1,1,1,浙江省,1,1,330000", "2,2,2,杭州市,0,1,330100", "3,3,2,西湖区,0,0,330106"},
                new String[] {"1,1,省级", "2,2,杭州"},
                new Handler(Looper.getMainLooper(), m -> imported[0] = m.what == 888));
        waitFor(() -> imported[0]);
    }

    @After
    public void tearDown() {
        app.getSharedPreferences(BaseConfig.APP_MSG, Context.MODE_PRIVATE).edit().clear().commit();
        BaseConfig.webid = "1";
        BaseConfig.areacode = "330000";
        MyApplication.context = null;
    }

    @Test
    public void choosingAGroupThenACityStoresTheSite() {
        ActivityController<CityChangeActivity> c = Robolectric.buildActivity(CityChangeActivity.class, new Intent()).setup();
        CityChangeActivity screen = c.get();
        ListView groups = screen.findViewById(R.id.city_chooes_list);
        ListView cities = screen.findViewById(R.id.city_list);
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals(1, cities.getAdapter().getCount());

        groups.performItemClick(null, 1, 1);
        assertEquals(2, cities.getAdapter().getCount());
        TextView second = cities.getAdapter().getView(1, null, cities).findViewById(com.welmevex.R.id.title);
        assertEquals("西湖区", second.getText().toString());

        cities.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
        assertEquals(33, shadowOf(screen).getResultCode());
        assertEquals("西湖区", shadowOf(screen).getResultIntent().getStringExtra("cityname"));
        assertEquals("3", app.getSharedPreferences(BaseConfig.APP_MSG, Context.MODE_PRIVATE).getString("webid", null));
        assertEquals("2", app.getSharedPreferences(BaseConfig.APP_MSG, Context.MODE_PRIVATE).getString("groupid", null));
    }

    @Test
    public void aCityRowWithoutAreaCodeIsImported() {
        new CityChangeBlf(app, null).exsql(
                new String[] {"1,1,1,浙江省,1,1,330000", "4,4,2,滨江区,0,0,"},
                new String[] {"1,1,省级", "2,2,杭州"},
                new Handler(Looper.getMainLooper()));
        assertEquals("滨江区", new CityChangeBlf(app, null).getCitylist("2").get(0).getCitySon());
    }
}
