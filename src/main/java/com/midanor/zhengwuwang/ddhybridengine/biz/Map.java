/*
 * Bridges map requests from the web view to native screens and sends location results back as
 * JSON. locate, search and zjnavi each parse the request's "params" object, start a map or
 * navigation activity and reply with code 1 and "fail" if parsing throws. search and zjnavi store
 * their callback in a shared field. The inner LocationRecevier later uses that field to deliver
 * the picked place as a success reply, so it answers whichever of those two calls ran last on the
 * same instance.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ali.zw.biz.common.activity.LocationMapActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.mapbar.NaviActivity;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map {
    private BridgeWebView mBridgeWebView;
    private Context mContext;

    /**
     * Written by search and zjnavi and read only by LocationRecevier; a newer call replaces the
     * target of any reply still pending.
     */
    private CallBackFunction mCallBackFunction;

    public Map(BridgeWebView bridgeWebView, Context context) {
        this.mBridgeWebView = bridgeWebView;
        this.mContext = context;
    }

    public void locate(String data, CallBackFunction callBackFunction) {
        // The callback goes to Hybrid's static field rather than to mCallBackFunction, so
        // LocationRecevier does not answer locate; the map opens with no extras.
        Hybrid.mCallBackFunction = callBackFunction;
        Intent intent = new Intent(mContext, LocationMapActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Any missing field or unparsable value replies through the callback with code 1 and "fail",
     * and no screen opens.
     */
    public void search(String data, CallBackFunction callBackFunction) {
        // Stored before parsing, so even a request that then fails replaces the callback the
        // receiver will use.
        mCallBackFunction = callBackFunction;
        try {
            JSONObject requestObject = new JSONObject(data).getJSONObject("params");
            String keywrord;
            double latitude;
            double longitdue;
            // When "scope" is present, its value is ignored. For example, {"params":{"scope":1}}
            // searches the fixed keyword around the stored position, while
            // {"params":{"latitude":30.1,"longitude":120.2,"search":"bank"}} uses exactly those
            // three values.
            if (requestObject.has("scope")) {
                // Stored values are strings; one that Double.valueOf cannot parse throws
                // NumberFormatException, which the catch below turns into a failure reply.
                latitude = Double.valueOf(SharedPreferencesUtil.getString("latitude_from_gaode", "30.228324"));
                longitdue = Double.valueOf(SharedPreferencesUtil.getString("longitude_from_gaode", "120.040458"));
                keywrord = "餐厅";
            } else {
                // getDouble and getString throw JSONException when a key is absent, which aborts
                // the whole request.
                latitude = requestObject.getDouble("latitude");
                longitdue = requestObject.getDouble("longitude");
                keywrord = requestObject.getString("search");
            }
            Intent intent = new Intent(mContext, LocationMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("search", keywrord);
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitdue);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }

    }

    /**
     * endPoint holds two entries, each a JSON string or a JSON number.
     */
    public void zjnavi(String data, CallBackFunction callBackFunction) {
        mCallBackFunction = callBackFunction;
        double myLatitude, myLongitude, endLatitude, endLongitude;
        // GPS coordinates are read outside the try; a value of exactly 0 counts as having no fix.
        myLatitude = RegionUtil.getGpsLatitude();
        myLongitude = RegionUtil.getGpsLongitude();
        try {
            JSONObject requestObject = new JSONObject(data).getJSONObject("params");
            JSONArray requestArray = requestObject.getJSONArray("endPoint");
            // A missing or non-integer "type" fails the call before any coordinate is used.
            final int type = requestObject.getInt("type");
            // Fewer than two entries in endPoint makes getDouble throw, giving the failure reply.
            endLatitude = requestArray.getDouble(0);
            endLongitude = requestArray.getDouble(1);
            // Without a GPS fix, start from a fixed default position
            mContext.startActivity(NaviActivity.intentFor(mContext,
                    myLatitude == 0D ? 30.13418 : myLatitude,
                    myLongitude == 0D ? 120.082459 : myLongitude,
                    endLongitude, endLatitude, type));
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }
    }


    /**
     * Non-static, so it must be created from a Map instance and shares that instance's
     * mCallBackFunction.
     */
    public class LocationRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Coordinates are read as double extras and default to 0 when absent.
            double latitude = intent.getDoubleExtra("latitude", 0D);
            double longitude = intent.getDoubleExtra("longitude", 0D);
            // String extras that are absent come back as null.
            String address = intent.getStringExtra("address");
            String province = intent.getStringExtra("province");
            String city = intent.getStringExtra("city");
            String adName = intent.getStringExtra("adName");
            String snippet = intent.getStringExtra("snippet");
            String cityCode = intent.getStringExtra("cityCode");
            String adCode = intent.getStringExtra("adCode");
            String title = intent.getStringExtra("title");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("address", address);
                jsonObject.put("province", province);
                jsonObject.put("city", city);
                jsonObject.put("adName", adName);
                jsonObject.put("snippet", snippet);
                jsonObject.put("cityCode", cityCode);
                jsonObject.put("adCode", adCode);
                jsonObject.put("title", title);
                // Writes the assembled result to standard output before replying.
                System.out.println(jsonObject.toString());
                // Success replies use code 0 with message "true" and carry the JSON object;
                // failures use code 1, "fail" and no data.
                String responseData = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                mCallBackFunction.onCallBack(responseData);
            } catch (JSONException e) {
                e.printStackTrace();
                String responseData = new ResultCallBack().onResultCallBack(1, "fail", null);
                mCallBackFunction.onCallBack(responseData);
            }

        }
    }

}
