/*
 * Asks the app to navigate by sending a local broadcast whose action is the package name plus
 * ".HZMainActivity". The broadcast carries the destination and, optionally, a data string under
 * the keys from TurnToConstant. Only receivers registered through LocalBroadcastManager in this
 * process can see it.
 */
package com.midanor.dtview.turn;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.zw.framework.base.BaseApplication;

public class TurnToUtil {

    /**
     * 跳转指定位置
     * @param destination 目的地标识
     */
    public static void turnToSomeWhere(String destination) {
        //初始化意图接收器
        Intent intent = new Intent(BaseApplication.getContext().getPackageName() + ".HZMainActivity");
        //填充参数
        intent.putExtra(TurnToConstant.DESTINATION,destination);
        //发送广播
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * 跳转到参数指定的位置，并携带数据
     * @param destination 目的地标识
     * @param data 发送的数据
     */
    public static void turnToSomeWhere(String destination, String data) {
        //初始化意图接收器
        Intent intent = new Intent(BaseApplication.getContext().getPackageName() + ".HZMainActivity");
        //填充参数
        intent.putExtra(TurnToConstant.DATA, data);
        // Both overloads use the same action, so a receiver tells them apart only by whether the
        // data extra is present.
        intent.putExtra(TurnToConstant.DESTINATION, destination);
        //发送广播
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

}
