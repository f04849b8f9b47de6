package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.com.norronix.SignedIn;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * More JS-APIs of the zw_jsapi_config table as a page calls them: the dialer and messages open
 * with the page's number and text, an http link opens in the container, the user type needs a
 * signed-in user, the app config answers its key, a toast shows and an action sheet answers the
 * button the user chose; with its permissions granted, the position comes back (in WGS-84) and the
 * device id as the page's uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePluginTest {

    private OpenedPages.H5Page h5;
    private Application app;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
    }

    @After
    public void signOut() {
        cn.com.norronix.Located.reset();
        SignedIn.out();
    }

    @Test
    public void dialerMessagesAndLinksOpenForThePage() throws Exception {
        assertTrue(h5.call("phoneCall", new JSONObject().fluentPut("corpId", "057112345")).getBooleanValue("success"));
        Intent dial = OpenedPages.nextStarted(h5.page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057112345", dial.getDataString());

        assertTrue(h5.call("sms", new JSONObject().fluentPut("phoneNumber", "12345").fluentPut("text", "查询进度"))
                .getBooleanValue("success"));
        Intent sms = OpenedPages.nextStarted(h5.page);
        assertEquals("sms:12345", sms.getDataString());
        assertEquals("查询进度", sms.getStringExtra("sms_body"));

        String link = PortalServer.baseUrl() + "/h5/guide/2";
        assertTrue(h5.call("openLink", new JSONObject().fluentPut("url", link)).getBooleanValue("success"));
        assertEquals(link, OpenedPages.nextUrl(app));
    }

    @Test
    public void anAppLinkToAnAppNotInstalledAnswersOnlyItsFailure() {
        JSONObject answer = h5.call("openLink", new JSONObject().fluentPut("url", "schema://openApp?Android=com.example.absent"));
        assertEquals(2, answer.getIntValue("errorCode"));
    }

    @Test
    public void userTypeNeedsASignedInUserAndAppConfigAnswersItsKey() {
        JSONObject userType = h5.call("getUserType", new JSONObject());
        assertEquals(4, userType.getIntValue("errorCode"));
        assertEquals("用户未登录", userType.getString("errorMessage"));
        assertEquals(AppConfig.getString("baseHost"),
                h5.call("getAppConfig", new JSONObject().fluentPut("key", "baseHost")).getJSONObject("data").getString("value"));
    }

    @Test
    public void toastAndActionSheetAnswerThePage() {
        assertTrue(h5.call("toast", new JSONObject().fluentPut("message", "已提交").fluentPut("duration", 3))
                .getBooleanValue("success"));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());

        String sheet = h5.send("actionSheet", new JSONObject().fluentPut("title", "上传材料").fluentPut("cancelButton", "取消")
                .fluentPut("otherButtons", new JSONArray().fluentAdd("拍照").fluentAdd("从相册选择")));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, h5.answer(sheet).getJSONObject("data").getIntValue("buttonIndex"));
    }

    @Test
    public void locationAndDeviceIdAnswerOnceGranted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        cn.com.norronix.Located.fix(30.259, 120.130, "浙江省", "杭州市", "西湖区", "330106");
        JSONObject where = h5.awaitAnswer(h5.send("getLocation", new JSONObject())).getJSONObject("data");
        // the provider's GCJ-02 point moved to WGS-84: a few hundred metres north-west in Hangzhou
        assertEquals(where.toJSONString(), 30.2613, where.getDoubleValue("latitude"), 0.001);
        assertEquals(where.toJSONString(), 120.1252, where.getDoubleValue("longitude"), 0.001);

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", h5.call("getUUID", new JSONObject()).getJSONObject("data").getString("uuid"));
    }
}
