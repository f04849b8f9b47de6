/*
 * Plain Service that binds through a WrappedBinder around itself only when
 * OreoServiceUnlimited.shouldUseIt agrees, and that routes bind-triggered starts into
 * onStartCommand.
 */
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OreoServiceUnlimitedService extends Service implements IOreoServiceUnlimited {
	@Override
	public IBinder onBind(Intent intent) {
		return OreoServiceUnlimited.shouldUseIt(this) ? new OreoServiceUnlimited.WrappedBinder(null, this) : null;
	}

	@Override
	public void onStartServiceFromBind(Intent intent) {
		// Flags 0 and startId -1 are passed because a bind-triggered start has no framework start
		// id.
		onStartCommand(intent, 0, -1);
	}
}
