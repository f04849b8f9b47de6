/*
 * Returns the telephony device id to the page as {"uuid": id}. execute requests READ_PHONE_STATE
 * through PermissionProposer and calls getDeviceId only once it is granted, while a denial fails
 * with code 6. getDeviceId reads the id from TelephonyManager and turns a JSONException or
 * SecurityException into a failure message.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.framework.permission.PermissionProposer;

public class GetUUIDPlugin extends EGApiPlugin {
    @Override
    public void execute(final JSONObject params, final IJSCallback callback) {
        try {
            PermissionProposer
                    .buildPermissionTask(mContext, new String[]{Manifest.permission.READ_PHONE_STATE})
                    .setTaskOnPermissionGranted(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceId(params, callback);
                        }
                    })
                    .setTaskOnPermissionDenied(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(6, "应用权限不足: READ_PHONE_STATE");
                        }
                    })
                    .execute();
        }catch(Exception e){
            // Only failures while building or starting the permission task reach this catch.
            callback.onFailure(e.getMessage());
        }
    }

    private void getDeviceId(JSONObject params, IJSCallback callback) {
        JSONObject jo2 = new JSONObject();
        try{
            TelephonyManager tm     = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId         = tm.getDeviceId();
            jo2.put("uuid", deviceId);
            callback.onSuccess(jo2);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }catch(SecurityException e){
            callback.onFailure("应用未授予电话权限");
        }
    }
}
