package com.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;

/**
 * The app's start (ZWLauncherApplication from the manifest) runs ZlbApplicationAgent.init: the
 * network user agent names the app and its version, and the push channel registers the device,
 * whose push id is kept for the sign-in calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ZlbApplicationAgentTest {

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void startSetsTheUserAgentAndKeepsThePushDeviceId() {
        assertTrue(RetrofitUtil.USER_AGENT, RetrofitUtil.USER_AGENT.startsWith("000001@ZLB_android_"));
        assertFalse(RetrofitUtil.USER_AGENT.endsWith("_"));
        String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertFalse(pushId == null || pushId.isEmpty());
        assertEquals(pushId, SharedPreferencesUtil.getString("ali_device_id", ""));
    }
}
