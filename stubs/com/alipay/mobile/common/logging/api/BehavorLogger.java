// Stand-in for the mPaaS logging SDK's BehavorLogger: behaviour records go to android.util.Log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

public class BehavorLogger {
    public void click(Behavor behavor) {
        Log.i("BehavorLogger", "click " + behavor);
    }

    public void event(String type, Behavor behavor) {
        Log.i("BehavorLogger", type + " " + behavor);
    }
}
