// Stand-in for the DinamicX SDK (a closed server-driven view engine): template download notifications.
package com.taobao.android.dinamicx.notification;

public interface IDXNotificationListener {
    void onNotificationListener(DXNotificationResult result);
}
