package com.eldero.android.zhejiang.util.jssdk.device;

import android.os.Handler;

import com.eldero.android.platform.utils.GetLocationUtil;

import java.text.DecimalFormat;
import java.util.Timer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova location plugin holding a timer, a GetLocationUtil, a handler and the last latitude and
 * longitude. execute reports every action as handled, and getLocation's only work is cancelling a
 * running timer.
 */
public class GetLocationPlugin extends CordovaPlugin {
    DecimalFormat df;

    double lat2;
    double lng2;
    /**
     * Location flag, public so other classes can read or set it.
     */
    public boolean islocatiion;

    /**
     * Java Timer; once cancelled it accepts no new tasks, so scheduling again needs a fresh Timer.
     */
    private Timer mTimer;

    private GetLocationUtil getLocationUtil;
    private Handler handler;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return true;
    }

    private void setTimerTask() {
    }

    private void getLocation(CallbackContext callbackContext, String longitude, String latitude) {
        // The null check covers a timer that was never created. mTimer is not cleared afterwards,
        // but a second cancel on an already cancelled Timer has no effect.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
    }

}
