package com.eldero.android.zhejiang.util;

import android.content.Context;
import android.location.LocationManager;

/** Whether location is on (GPS or network), so the splash can ask the user to turn it on. */
public class GPSUtil {

	public static boolean isGPSOPen(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}
}
