/*
 * Abstract callback that receives one result as a map of string keys to string values.
 */
package com.alibaba.gov.android.api.location;

import java.util.Map;

public abstract class OnResultListener {
    public abstract void onResult(Map<String, String> resultData);
}
