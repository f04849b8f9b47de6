// Stand-in for the cashier SDK's JSON failure: its JSONObject and JSONArray wrappers rethrow the
// org.json (or other) failure wrapped in it.
package com.alipay.android.app.json;

public class JSONException extends Exception {

    public JSONException(Throwable cause) {
        super(cause);
    }
}
