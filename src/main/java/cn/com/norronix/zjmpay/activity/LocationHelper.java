/*
 * Wraps an AMap location client configured for a single high-accuracy fix without address lookup,
 * and reports that fix to a caller as a JsResult. startLocation stores the callback and starts the
 * client; the client then calls onLocationChanged, which sends either latitude and longitude as
 * JSON or the error code and message. Each startLocation call replaces the callback, so only the
 * latest caller is notified.
 */
package cn.com.norronix.zjmpay.activity;

import android.content.Context;

import cn.com.norronix.zjmpay.interf.Action;
import cn.com.norronix.zjmpay.web.PayJsBridge.JsResult;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper implements AMapLocationListener {

    /**
     * Set by startLocation; until then, location results are ignored.
     */
    private Action<JsResult> callback;

    //声明AMapLocationClient类对象及其定位参数
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;

    public LocationHelper(Context context) {
        //初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);    // 高精度定位模式
        // Once mode delivers a single result for each startLocation call.
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(true);
        clientOption.setNeedAddress(false);
        locationClient.setLocationOption(clientOption);
    }

    // 构建定位对象
    private JSONObject toJson(AMapLocation location) {
        JSONObject locJson = null;
        // A point at exactly 0,0 counts as no fix and gives a null JSON object instead of
        // coordinates.
        if (location != null && !(location.getLatitude() == 0 && location.getLongitude() == 0)) {
            locJson = new JSONObject();
            try {
                locJson.put("latitude", location.getLatitude());
                locJson.put("longitude", location.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return locJson;
    }


    public void startLocation(Action<JsResult> callback) {
        this.callback = callback;
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (callback != null && location != null) {
            // Error code 0 is success; other codes are sent as strings together with the
            // provider's error text.
            if (location.getErrorCode() == 0) {
                callback.onAction(new JsResult(toJson(location)));
            } else {
                callback.onAction(new JsResult(location.getErrorCode() + "", location.getErrorInfo()));
            }
        }
    }
}
