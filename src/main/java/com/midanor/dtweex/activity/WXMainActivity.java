/*
 * Hosts a Weex page rendered from the cached bundle named by the intent extras, and passes
 * activity lifecycle events to the WXSDKInstance. initView sets a default stored city when needed,
 * renders, creates the WXController and starts a one-time AMap location fix. onNewIntent replaces
 * the instance and renders the new bundle. A location fix is checked against the stored city code;
 * if they differ while the activity is visible and WXContant.sWXShowLocation is set, a dialog
 * offers to switch, and confirming saves the city and calls fetchWeexResource, which reopens this
 * activity. Pressing back twice within 2 seconds broadcasts the exit action.
 */
package com.midanor.dtweex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.dialog.LocationDialog;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtweex.R;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXLogUtils;

public class WXMainActivity extends BaseActivity implements IWXRenderListener {

    /**
     * Built from the application package name when the class loads, so DataRepository.sApplication
     * must already be set by then.
     */
    private static final String EXIT_ACTION = DataRepository.sApplication.getPackageName() + ".action.exit";

    WXSDKInstance mWXSDKInstance;

    private LinearLayout mLlContent;
    /**
     * Static, so the two-press exit state is shared by every instance; ExitHandle clears it 2000
     * ms after the first press.
     */
    private static boolean mIsExit = false;
    private ExitHandle mExitHandle = new ExitHandle();
    private String mUrl;
    private String mMainFile;
    /**
     * True between onStart and onStop; the location dialog only appears while it is true.
     */
    private boolean isActive;

    private WXController mWXController;
    public static double[] location = new double[2];
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected int initLayout() {
        return R.layout.dtwx_activity_main;
    }

    @Override
    protected void findView() {
        // Registering this activity as the render listener makes onViewCreated receive the root
        // view of each render.
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        mLlContent = (LinearLayout) findViewById(R.id.content);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // An empty code, or one not starting with "33", is replaced by "339900" and its name; for
        // example, a stored "110000" becomes "339900".
        if(SharedPreferencesUtil.getString("city_location", "").equals("") || !SharedPreferencesUtil.getString("city_location", "").startsWith("33")) {
            SharedPreferencesUtil.putString("city_location", "339900");
            SharedPreferencesUtil.putString("city_location_name", "浙江省");
        }
        if(getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mMainFile = getIntent().getStringExtra("mainFile");
        }
        // Renders only when both extras are present; the cached main-file content is passed as the
        // template under the page name "dtWeex".
        if(!Tools.isEmpty(mUrl) && !Tools.isEmpty(mMainFile)) {
            String weexContent = ZipFileUtil.readCache(this, mUrl, mMainFile);
            mWXSDKInstance.render("dtWeex",weexContent, null, null, -1, -1, WXRenderStrategy.APPEND_ASYNC);
        }
        // Created before the location request so the dialog's confirm handler has a controller to
        // call.
        mWXController = new WXController(this);
        startLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The previous instance is destroyed before the new one replaces it, so it no longer gets
        // lifecycle calls from this activity.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        // Unlike initView, there is no empty check on the extras here before the cache read and
        // render.
        if(getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mMainFile = getIntent().getStringExtra("mainFile");
            String weexContent = ZipFileUtil.readCache(this, mUrl, mMainFile);
            mWXSDKInstance.render("dtWeex",weexContent, null, null, -1, -1, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clearing first keeps only the latest rendered view, which matters after onNewIntent
        // renders a second page.
        mLlContent.removeAllViews();
        mLlContent.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Render errors are only logged; there is no retry and no fallback page.
        WXLogUtils.d(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client and the Weex instance are released here because this activity owns
        // both.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag, shows a press-again toast and schedules message 1; a
        // second press before the flag clears sends EXIT_ACTION through the application context.
        if(!mIsExit) {
            mIsExit = true;
            Tools.showToast("再按一次退出应用");
            mExitHandle.sendEmptyMessageDelayed(1, 2000);
        } else {
            Intent intent = new Intent(EXIT_ACTION);
            DataRepository.sApplication.sendBroadcast(intent);
        }
    }

    static class ExitHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 clears the flag, which ends the 2-second window.
            if(msg.what == 1){
                mIsExit = false;
            }
        }
    }

    private void startLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //需开启定位权限
        mLocationClient.startLocation();

        // Set to high accuracy, a single fix and address data, so the callback below carries city,
        // district and adcode.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // An error code of 0 marks a successful AMap fix; failed fixes are dropped
                    // silently.
                    if (aMapLocation.getErrorCode() == 0) {
                        String cityName = aMapLocation.getCity();
                        String countyName = aMapLocation.getDistrict();
                        String cityCode = aMapLocation.getAdCode();
                        String localCityCode = SharedPreferencesUtil.getString("city_location", "");
                        // Adcodes ending in "00" or "99" are saved to "city_code" as they are;
                        // others get "999" appended, so "330106" becomes "330106999" while
                        // "330100" stays "330100".
                        if (cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00") || cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99")) {
                            SharedPreferencesUtil.putString("city_code", cityCode);
                        } else {
                            SharedPreferencesUtil.putString("city_code", cityCode + "999");
                        }
                        // The raw adcode is compared with "city_location", not with the
                        // "city_code" value just written.
                        if (!cityCode.equals(localCityCode) && WXContant.sWXShowLocation && isActive) {
                            showLocationDialog(cityName, countyName, cityCode);
                        }
                    }
                } else {
                    Log.i("location", "aMapLocation == null");
                }
            }
        });

    }

    private void showLocationDialog(final String cityName, final String countyName, final String cityCode) {
        // The dialog is shown before its names and listener are set; only confirming does anything
        // here.
        LocationDialog locationDialog = new LocationDialog(this);
        locationDialog.show();
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.setCityName(cityName);
        locationDialog.setCountyName(countyName);
        locationDialog.setOnConfirmClickListener(new LocationDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming saves the code under "city_location" and the names under "city_name"
                // and "city_location_name", then refetches, so the next bundle is chosen for the
                // new city.
                SharedPreferencesUtil.putString("city_location", cityCode);
                SharedPreferencesUtil.putString("city_name", cityName);
                SharedPreferencesUtil.putString("city_location_name", countyName);
                mWXController.fetchWeexResource();
            }
        });
    }
}
