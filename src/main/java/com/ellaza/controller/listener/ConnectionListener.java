/*
 * Callback that receives a broadcast's context and intent, mirroring BroadcastReceiver.onReceive.
 */
package com.ellaza.controller.listener;

import android.content.Context;
import android.content.Intent;

public interface ConnectionListener {
	public void onReceive(Context context, Intent intent);
}
