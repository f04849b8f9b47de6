package com.midanor.dtweex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.utils.RetrofitUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The Weex home (WXMainActivity) after the user confirms a located district: the confirm stores the
 * district and asks WXController for the district's Weex bundle; with none published it falls
 * back to the city's template and opens the home of that template by its router:// URL, which
 * the route tables loaded through RouterInit resolve. (The dialog itself: LocationDialogTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeexHomeRouterTest {

    private Intent confirmLocatedArea(String adcode) throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setUpdateUrl(BuildConfig.BASE_CITY_LOCATION_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        SharedPreferencesUtil.putInt("CityTemplate", -1);

        // MutilCityUtil opens the Weex home this way: the location dialog allowed, then started.
        WXContant.sWXShowLocation = true;
        WXMainActivity home = Robolectric.buildActivity(WXMainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // What the location dialog's confirm does.
        SharedPreferencesUtil.putString("city_location", adcode);
        new WXController(home).fetchWeexResource();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(home).getNextStartedActivity();
            if (next == null && SharedPreferencesUtil.getInt("CityTemplate", -1) >= 0) {
                break;
            }
            Thread.sleep(25);
        }
        return next;
    }

    @Test
    public void aDistrictWithoutItsOwnTemplateOpensTheGeneralHomeByRouter() throws Exception {
        Intent next = confirmLocatedArea("330106");
        assertEquals(com.midanor.zhengwuwang.activity.MainActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("西湖区", SharedPreferencesUtil.getString("CityTitle", ""));
    }

    @Test
    public void aCityTemplateOpensTheTemplatedHomeByRouter() throws Exception {
        Intent next = confirmLocatedArea("330200");
        // Templates 1-4 open router://HZMainActivity, the App module's hzzwfw home.
        assertEquals(2, SharedPreferencesUtil.getInt("CityTemplate", -1));
        assertEquals(com.midanor.hzzwfw.main.MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
