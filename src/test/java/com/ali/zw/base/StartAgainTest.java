package com.ali.zw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ali.zw.foundation.jupiter.JupiterHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.SpUtilKT;
import com.ali.zw.jupiter.Jupiter;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.api.ZWLoginAuthConfirmListAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.SignedIn;

/**
 * Each test has a new Application, as a new process has, and the app's start (the Application's
 * onCreate chain) runs for it again: what keeps the Application (preferences helpers, the H5
 * container's activity stack, its start interceptor) is the new one's, and nothing is registered twice:
 * a request passes the start's network interceptor once, and no screen of the earlier start is on top.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAgainTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Test
    public void aFirstStartStoresTheSite() {
        SharedPreferencesUtil.putString("isvwebis", "330200");
        assertEquals("330200", SpUtilKT.INSTANCE.getString("isvwebis", "1"));
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void bTheNextStartUsesItsOwnApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1", SharedPreferencesUtil.getString("isvwebis", "1"));
        assertEquals("1", SpUtilKT.INSTANCE.getString("isvwebis", "1"));
        SharedPreferencesUtil.putString("isvwebis", "330106");
        assertEquals("330106", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("isvwebis", "1"));

        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        assertSame(shown.get(), Jupiter.getTopActivity().get());
        assertSame(JupiterHelper.getInstance(),
                ProviderManager.getInstance().getProvider(IJupiterStartUrlInterceptor.class.getName()));
        shown.destroy();
        assertNull("no screen of the earlier start is left", Jupiter.getTopActivity());

        EventBus.getDefault().register(this);
        try {
            IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
            http.executeSync(new ZWLoginAuthConfirmListAPI("a1", "t1"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("the debug tool's and the app's interceptor hand it on once each", 2, responses);
    }

    private int responses;

    @Subscribe
    public void onResponse(ZWResponse<?> response) {
        responses++;
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
