/*
 * Holds one public string constant that other code can share as a tag.
 */
package com.alipay.android.phone.inside.proxy.util;

public class Logger {

    public static final String TAG = "inside";

}
