package com.ali.zw.common.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ali.zw.common.site.helper.DistrictInfoController;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer;

/**
 * The site picker's located-district lookup (LocationView's switch button -> DistrictInfoController
 * .getWebId): a Volley request through VolleyRequestUtil to the server stand-in, whose reply comes
 * back as a CallbackMessage on the EventBus and reaches the picker's listener as GetWebIdInfo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistrictLookupTest {

    private final List<GetWebIdInfo> loaded = new ArrayList<>();
    private DistrictInfoController controller;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        controller = new DistrictInfoController((BaseActivity) null);
        controller.setDataLoadListener(loaded::add);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(controller);
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 400 && loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, loaded.size());
    }

    @Test
    public void locatedDistrictComesBackWithItsCity() throws Exception {
        controller.getWebId("330106");
        await();
        GetWebIdInfo.DataBean district = loaded.get(0).getData().get(0);
        assertEquals("西湖区", district.getName());
        assertEquals("330106", district.getCode());
        assertEquals("330100", district.getParentCode());
        assertEquals("杭州市", district.getParentName());
    }

    @Test
    public void unknownCodeGivesNoDistrict() throws Exception {
        controller.getWebId("999999");
        await();
        assertNull(loaded.get(0).getData());
    }

    @Test
    public void failedRequestStillReachesTheListenerEmpty() throws Exception {
        // the same request to a port nothing listens on: the -315 path hands the listener an
        // empty answer
        VolleyRequestUtil.RequestGet("http://127.0.0.1:1/city/city/getDistrictInfo?code=330106",
                "getWebId", 315, -315);
        await();
        assertNotNull(loaded.get(0));
        assertNull(loaded.get(0).getData());
    }
}
