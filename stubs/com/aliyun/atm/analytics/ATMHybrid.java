// Stand-in for the Aliyun ATM analytics SDK's ATMHybrid: takes the analytics calls an H5 page makes
// (an action and its JSON parameters). No analytics service is reachable in this build, so each
// well-formed call is written to the log; a call without an action or with parameters that are
// not a JSON object is not taken.
package com.aliyun.atm.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class ATMHybrid {
    private static final String TAG = "ATMHybrid";

    public ATMHybrid(Context context) {
    }

    /** True when the call was taken. */
    public boolean execute(String action, String param) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        try {
            JSONObject args = TextUtils.isEmpty(param) ? new JSONObject() : new JSONObject(param);
            Log.i(TAG, action + " " + args);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
