package com.ali.zw.foundation.jupiter.hybrid.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.common.activity.LocationMapActivity;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGControllerPlugin;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.alibaba.fastjson.JSONObject;
import com.ut.device.UTDevice;

import cn.com.norronix.SignedIn;
import cn.com.norronix.zjessc.ui.FunctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The device, ui and biz plugin groups that ZlbJSApi.setup() registers, called by a page the app
 * opened through its bridge (zlbCall): each answers from the device or opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PageApiGroupsTest {

    private Application app;
    private OpenedPages.H5Page h5;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
    }

    @After
    public void forgetResume() {
        cn.com.norronix.Located.reset();
        EGControllerPlugin.isResume = false;
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void deviceIdsToastAndVibrationComeFromTheDevice() {
        assertEquals(DeviceUuidFactory.getUuid(app),
                h5.call("device.base.getUUID", new JSONObject()).getJSONObject("data").getString("uuid"));
        assertEquals(UTDevice.getUtdid(app),
                h5.call("device.systemInfo.get", new JSONObject()).getJSONObject("data").getString("deviceId"));

        JSONObject toast = h5.call("device.notification.toast", new JSONObject().fluentPut("message", "已保存").fluentPut("duration", 3));
        assertEquals("true", toast.getJSONObject("data").getString("result"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        h5.call("device.notification.vibrate", new JSONObject().fluentPut("duration", 120));
        assertEquals(120, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void onlyAStrongShakeAnswersWatchShake() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        String call = h5.send("device.accelerometer.watchShake", new JSONObject());

        shadow.sendSensorEventToListeners(reading(0, 0, SensorManager.GRAVITY_EARTH)); // lying still: 1 g
        assertFalse("still listening", shadow.getListeners().isEmpty());
        shadow.sendSensorEventToListeners(reading(2.5f * SensorManager.GRAVITY_EARTH, 0, SensorManager.GRAVITY_EARTH));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", h5.answer(call).getJSONObject("data").getString("result"));
        assertTrue("stops listening after the shake", shadow.getListeners().isEmpty());
    }

    private static SensorEvent reading(float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build();
    }

    @Test
    public void locationWithThePermissionAnswersAndIsKept() throws Exception {
        cn.com.norronix.Located.fix(30.259, 120.130, "浙江省", "杭州市", "西湖区", "330106");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        String call = h5.send("device.location.get", new JSONObject());
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "30.259".equals(SharedPreferencesUtil.getString("latitude_from_gaode", ""));
        });
        JSONObject here = h5.answer(call).getJSONObject("data");
        assertEquals(30.259, here.getDoubleValue("latitude"), 0.01); // WGS-84 from AMap's GCJ-02
        assertEquals(120.130, here.getDoubleValue("longitude"), 0.01);
    }

    @Test
    public void bizGroupsOpenTheirScreensAndUiGroupsActOnThePage() {
        assertTrue(h5.call("biz.zwfw.openPage", new JSONObject().fluentPut("pageId", "p7")).getBooleanValue("success"));
        Intent exhibition = shadowOf(h5.page).getNextStartedActivity();
        assertEquals("zwfw://pageexhibition?pageexhibitionid=p7", exhibition.getDataString());

        h5.send("biz.map.locate", new JSONObject());
        assertEquals(LocationMapActivity.class.getName(), shadowOf(h5.page).getNextStartedActivity().getComponent().getClassName());

        h5.send("biz.controller.resume", new JSONObject());
        assertTrue(EGControllerPlugin.isResume);

        View web = OpenedPages.view(h5.page, com.uc.webview.export.WebView.class);
        assertTrue(h5.call("ui.webViewBounce.disable", new JSONObject()).getBooleanValue("success"));
        MotionEvent move = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 5, 5, 0);
        assertTrue("the page no longer scrolls past its edge", shadowOf(web).getOnTouchListener().onTouch(web, move));
        h5.call("ui.webViewBounce.enable", new JSONObject());
        assertNull(shadowOf(web).getOnTouchListener());

        assertTrue(h5.call("ui.input.plain", new JSONObject()).getBooleanValue("success"));
    }

    @Test
    public void appOpenOpensTheServiceTheServerNames() throws Exception {
        h5.send("biz.app.open", new JSONObject().fluentPut("appId", "1"));
        assertTrue(OpenedPages.nextUrl(app).endsWith("/h5/guide/S001"));
    }

    @Test
    public void subscribingToAServiceTheServerDoesNotKnowAnswersAFailure() throws Exception {
        String call = h5.send("biz.app.addSubscribe", new JSONObject().fluentPut("appId", "999"));
        assertEquals("订阅失败", h5.awaitAnswer(call).getJSONObject("data").getString("success"));
    }

    @Test
    public void aSignedOutPageOpeningTheLoginScreenHearsItOpened() {
        assertTrue(h5.call("biz.navigation.open", new JSONObject().fluentPut("pageId", "login")).getBooleanValue("success"));
        assertEquals(LoginActivity.class.getName(), shadowOf(h5.page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardPasswordCheckStartsTheCardSdkFromThePage() throws Exception {
        JSONObject none = h5.call("esscsdkCheckPassword", null);
        assertEquals("未知错误：params is null", none.getString("errorMessage"));

        h5.send("esscsdkCheckPassword", new JSONObject().fluentPut("idCard", "330106199001011234")
                .fluentPut("name", "张三").fluentPut("sign", "s0"));
        Intent picker = OpenedPages.nextStarted(h5.page);
        assertEquals(FunctionActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    public void selectCityAnswersTheCityScreensPickByItsRules() {
        assertEquals("杭州,西湖区|330106999", pick("杭州市", "西湖区", "330106")); // a district's code gets 999
        assertEquals("杭州市|330100", pick("杭州市", "杭州市本级", "330100")); // the city itself: 本级 dropped
    }

    private String pick(String city, String location, String code) {
        String call = h5.send("biz.util.selectCity", new JSONObject());
        ShadowActivity.IntentForResult asked = shadowOf(h5.page).getNextStartedActivityForResult();
        assertEquals(CityLocationActivity.class.getName(), asked.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("cityName", city).putExtra("locationName", location).putExtra("locationCode", code);
        shadowOf(h5.page).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = h5.answer(call).getJSONObject("data");
        return answer.getString("cityName") + "|" + answer.getString("cityId");
    }
}
