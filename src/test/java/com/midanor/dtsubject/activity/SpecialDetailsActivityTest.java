package com.midanor.dtsubject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.ali.zw.framework.base.BaseApplication;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.midanor.dtsubject.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * A subject page (reached by nothing live; opened directly with its title and page id): the region's services of the subject and its news, from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialDetailsActivityTest {

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The preferences outlive the test's Application: the city goes. */
    @After
    public void forgetCity() {
        SharedPreferencesUtil.getSharedPreferences().edit().remove("city_location").commit();
    }

    @Test
    public void theSubjectsServicesAndNewsAreShown() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        BaseApplication.sContext = app;
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setBaseUrl(BuildConfig.BASE_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        SharedPreferencesUtil.putString("city_location", "330100");

        Intent opened = new Intent(app, SpecialDetailsActivity.class)
                .putExtra("activityName", "住房公积金专题").putExtra("pageId", "P001");
        SpecialDetailsActivity page = Robolectric.buildActivity(SpecialDetailsActivity.class, opened).setup().get();
        assertEquals("住房公积金专题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 200 && !(shows(root, "住房公积金提取") && shows(root, "掌上办事新增公积金提取服务")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            Thread.sleep(20);
        }
        assertTrue(shows(root, "住房公积金提取"));
        assertTrue(shows(root, "掌上办事新增公积金提取服务"));
        // Another city's services of the subject are not among them.
        assertTrue(!shows(root, "住房公积金缴存证明"));
    }
}
