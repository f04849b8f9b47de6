package com.alibaba.zjzwfw.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.main.MainActivity;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.ZWLoginController;
import com.alibaba.gov.me.setting.SystemSettingActivity;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer;

/**
 * The "me" tab of the main screen for a signed-in user: the user centre module (registered from the
 * manifest) gives the tab its Tesseract page PERSON_HOME, loaded from the server stand-in with the
 * user's token, and its "设置" entry opens the settings screen through the router (epgov://setting).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabUserCentreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** Signs out, and takes back the user service the app registered, which tests on a plain Application don't expect. */
    @After
    public void signOut() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void meTabShowsUserCentrePageWhoseSettingEntryOpensSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] signedIn = new boolean[1];
        new ZWLoginController(app).personLogin("13900000000", "Portal@2026", 1)
                .subscribe(info -> signedIn[0] = true, error -> { throw new AssertionError(error); });
        for (int i = 0; i < 200 && !signedIn[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(signedIn[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_b_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView page = null;
        for (int i = 0; i < 200 && (page == null || texts(page).size() < 4); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page = meList(main);
            if (page != null) {
                page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, 1080, 1920);
            }
        }
        assertNotNull(page);
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("张三"));

        View setting = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (texts(page.getChildAt(i)).contains("设置")) {
                setting = page.getChildAt(i);
            }
        }
        assertNotNull(shown.toString(), setting);
        setting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The list of the tab page the pager shows now (the user centre's Tesseract fragment). */
    private static RecyclerView meList(MainActivity main) {
        android.support.v4.view.ViewPager pager = findPager(main.getWindow().getDecorView());
        assertEquals(3, pager.getCurrentItem());
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getClass().getName().startsWith("com.alibaba.tesseract.page")) {
                return find(f.getView(), RecyclerView.class);
            }
        }
        return null;
    }

    private static android.support.v4.view.ViewPager findPager(View v) {
        return find(v, android.support.v4.view.ViewPager.class);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
