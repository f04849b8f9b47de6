/*
 * Sends navigation requests as local broadcasts whose action is the app package name followed by
 * ".HZMainActivity", carrying the destination and, in the second overload, a data string under the
 * TurnToConstant keys.
 */
package com.ali.zw.common.uikit.exhibition.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.zw.framework.base.BaseApplication;

public class TurnToUtil {

  public static void turnToSomeWhere(String destination) {
    Intent subscribeIntent = new Intent(BaseApplication.getContext().getPackageName() + ".HZMainActivity");
    subscribeIntent.putExtra(TurnToConstant.DESTINATION, destination);
    // LocalBroadcastManager delivers only to receivers registered with it in this process, and
    // sendBroadcast returns without waiting for them to run.
    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(subscribeIntent);
  }

  public static void turnToSomeWhere(String destination, String data) {
    Intent intent = new Intent(BaseApplication.getContext().getPackageName() + ".HZMainActivity");
    intent.putExtra(TurnToConstant.DATA, data);
    intent.putExtra(TurnToConstant.DESTINATION, destination);
    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
  }
}
