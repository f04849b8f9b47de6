/*
 * Callback that receives the raw result map of a data operation, or null on failure.
 */
package com.alibaba.gov.android.external.certid.service;

import java.util.Map;

public interface IProcessDataCallback {

    void onResult(Map map);

}
