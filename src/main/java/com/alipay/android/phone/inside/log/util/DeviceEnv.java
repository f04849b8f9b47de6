/*
 * Reports the current network type name, the Wi-Fi SSID and MAC address, this process's private
 * dirty memory and its pid, for use in log records. Each public method catches its own failures
 * and returns an empty string or map instead of throwing. The network type is held in two static
 * fields shared by all callers. A lookup made within 15 seconds of the last query reuses that
 * answer without asking the connectivity service again.
 */
package com.alipay.android.phone.inside.log.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.os.Process;

import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class DeviceEnv
{
  public static String KEY_WIFI_NAME = "wifi_name";
  public static String KEY_MAC_ADDRESS = "mac_address";
  /**
   * Starts as NETWORK_TYPE_16, the same value chosen when neither a mobile nor a Wi-Fi network is
   * active.
   */
  private static NetConnectionType mNetWorkType = NetConnectionType.NETWORK_TYPE_16;
  /**
   * Zero makes the first call always query, because any current time is more than 15000 ms past
   * it.
   */
  private static long netWorkSaveTime = 0L;

  public static String getNetworkName(Context context)
  {
    String name = "";
    try {
      NetConnectionType networkType = getNetworkType(context);
      name = networkType.getName();
    } catch (Throwable e) {
      LoggerFactory.getTraceLogger().print("inside", e);
    }
    return name;
  }

  // The detected network type is cached for 15 seconds
  private static NetConnectionType getNetworkType(Context context) {
    NetConnectionType networkType = null;
    long time = System.currentTimeMillis();

    if (time - netWorkSaveTime < 15000L) {
      networkType = mNetWorkType;
    } else {
      // The timestamp is updated before the query. If the query throws, the previous type is
      // served for the next 15 seconds.
      netWorkSaveTime = time;
      ConnectivityManager connec = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo info = connec.getActiveNetworkInfo();

      if ((info != null) && (info.getType() == ConnectivityManager.TYPE_MOBILE))
      {
        // For mobile links, the subtype code selects the specific type.
        mNetWorkType = NetConnectionType.getTypeByCode(info.getSubtype());
      }
      else if ((info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI))
      {
        mNetWorkType = NetConnectionType.WIFI;
      }
      else {
        mNetWorkType = NetConnectionType.NETWORK_TYPE_16;
      }
      networkType = mNetWorkType;
    }

    return networkType;
  }

  public static Map<String, String> getWifiInfo(Context context) {
    HashMap<String, String> result = new HashMap<>();
    try {
      WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

      // If anything fails, the returned map may be empty or may hold only the SSID.
      WifiInfo info = wifi.getConnectionInfo();
      result.put(KEY_WIFI_NAME, info.getSSID());
      result.put(KEY_MAC_ADDRESS, info.getMacAddress());
    } catch (Throwable e) {
      LoggerFactory.getTraceLogger().print("inside", e);
    }
    return result;
  }

  public static String getTotalMem(Context context) {
    String totalMem = "";
    try {
      int pid = Process.myPid();
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

      Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[] { pid });
      // Only one pid was requested, so index 0 is this process. The value is private dirty memory
      // in kilobytes, returned as decimal text.
      totalMem = Integer.toString(memoryInfos[0].getTotalPrivateDirty());
    } catch (Throwable e) {
      LoggerFactory.getTraceLogger().print("inside", e);
    }
    return totalMem;
  }

  public static String getPid()
  {
    return Integer.toString(Process.myPid());
  }
}
