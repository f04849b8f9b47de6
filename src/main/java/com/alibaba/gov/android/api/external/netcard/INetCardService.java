/*
 * Declares an init method that takes an Activity, app credentials and business codes. It also
 * declares a start method that takes an access code and reports an integer status through
 * OpenStatusCallback.
 */
package com.alibaba.gov.android.api.external.netcard;

import android.app.Activity;

public interface INetCardService {

    void init(Activity activity, String appKey, String appSecret, String bizCode, String bizSceneCode);

    void start(Activity activity, String accessCode, OpenStatusCallback openStatusCallback);
}
