/*
 * Application class that, at process start, sets up the SDKs the app uses (xUtils, RPSDK, Fresco,
 * Baidu location, Umeng analytics and Tencent XG push) and keeps itself and its context in static
 * fields. Location fixes arrive in MyLocationListener and are written to shared preferences
 * through prefsUtil. The class also tracks activities so that exit can finish them, and builds a
 * JSON device identifier on request.
 */
package com.eldero.android.zhejiang.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.security.rp.RPSDK;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.LogUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.x;

public class MyApplication extends Application {

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    public SharedPrefsUtil prefsUtil;
    /**
     * Set in onCreate, and read by getInstance.
     */
    public static MyApplication myApplication = null;
    public static Context context;
    public static String PACKAGENAME;
    private boolean cityChange = false;
    /**
     * Holds activities passed to addActivity. Finished entries are dropped when another
     * activity is added.
     */
    private List<Activity> list = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        Context ctx = getApplicationContext();
        if (ctx == null) {
            ctx = getBaseContext();
        }
        // Runs before super.onCreate, using the base context when getApplicationContext still
        // returns null.
        fixHelper.prepareForWalkaroundPreVerify(ctx);
        super.onCreate();
        x.Ext.init(this);
        x.Ext.setDebug(true); // 输出debug日志
        RPSDK.initialize(RPSDK.RPSDKEnv.RPSDKEnv_ONLINE,getApplicationContext());
        RPSDK.setAppInfo("zjzwfw","1.0");
        LogUtil.isDebug=false;
        Fresco.initialize(this);
        myApplication = this;
        context = getApplicationContext();
        Constant.initBasePlatform(getPackageName(),context,BaseConfig.APP_MSG);
        PACKAGENAME = context.getPackageName();
        // prefsUtil and the static context must exist before showLocation starts the client,
        // because MyLocationListener writes through both on every fix.
        prefsUtil = new SharedPrefsUtil();
        showLocation();
        showUMeng();
        initXG();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install goes in attachBaseContext so secondary dex files are loaded before
        // onCreate touches classes from them.
        MultiDex.install(this);
    }

    private void initXG() {
        // Registers this device for push under the account name "UserAccount"; success and failure
        // are only logged.
        XGPushManager.registerPush(this, "UserAccount", new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {
                LogUtil.i("注册成功" + o);
            }

            @Override
            public void onFail(Object o, int i, String s) {
                LogUtil.i("注册失败" + i + ":" + s);
            }
        });
    }

    private void showUMeng() {
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * Each fix overwrites six keys in the BaseConfig.APP_MSG preferences: lat, lon, addr_loc,
     * province_loc, city_loc and district_loc.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            prefsUtil.put(BaseConfig.APP_MSG, context, "lat", location.getLatitude());
            prefsUtil.put(BaseConfig.APP_MSG, context, "lon", location.getLongitude());
            prefsUtil.put(BaseConfig.APP_MSG, context, "addr_loc", location.getAddrStr());
            prefsUtil.put(BaseConfig.APP_MSG, context, "province_loc", location.getProvince());
            prefsUtil.put(BaseConfig.APP_MSG, context, "city_loc", location.getCity());
            prefsUtil.put(BaseConfig.APP_MSG, context, "district_loc", location.getDistrict());
            if (location.getLatitude() != 0) {
            }
        }
    }

    /**
     * Builds a JSON string with the keys mac and device_id. device_id falls back from the
     * telephony device id to the Wi-Fi MAC address, then to Settings.Secure.ANDROID_ID. For
     * example, an empty device id and a non-empty MAC give both keys the MAC value. Any exception,
     * such as a missing phone-state permission, makes it return null.
     */
    public static String getDeviceInfo(Context ctx) {
        String device_id = null;
        String mac_address = null;
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            mac_address = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac_address);
            if (TextUtils.isEmpty(device_id))
                device_id = mac_address;
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showLocation() {
        // 定位
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        // 注册监听函数
        initLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        // 100 * 1000 = 100000 ms, so a new location request goes out every 100 seconds.
        int span = 100 * 1000;
        option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setLocationNotify(true);// 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.
        // getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.
        // getPoiList里得到
        option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个Service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);

        // The option set here only takes effect because setLocOption is called before start.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /**
     * Normally returns the instance stored by onCreate; if called before onCreate has run, it
     * creates and stores a new MyApplication instead.
     */
    public static MyApplication getInstance() {
        if (myApplication == null) {
            myApplication = new MyApplication();
        }
        return myApplication;
    }

    public void addActivity(Activity ac) {
        // The loop walks backwards so that removing index i does not shift entries still to be
        // checked. Finishing activities are pruned before the new one is added, and the same
        // activity added twice is kept twice.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isFinishing()) {
                list.remove(i);
            }
        }
        list.add(ac);
    }

    public void exit(Context cx) {
        // Finishes every tracked activity but leaves it in the list; a later addActivity removes
        // it once it reports isFinishing.
        for (Activity ac : list) {
        	ac.finish();
        }
    }
}
