/*
 * Routes user alerts to the ToastLoader held in the SDK config and converts a hex-digit string
 * into bytes.
 */
package cn.com.norronix.zjessc.tools;

import android.content.Context;

import cn.com.norronix.zjessc.ZjEsscSDK;

public class SDKTools {

    /**
     * 统一提示
     */
    public static void alert(Context context, String errorCode, String msg) {
        ZjEsscSDK.getConfig().loader.alert(context, errorCode, msg);
    }

    public static void alert(Context context, String msg) {
        // Same as the three-argument form with the error code fixed at "500".
        ZjEsscSDK.getConfig().loader.alert(context, "500", msg);
    }

    /**
     * Each character is parsed as one hex digit into its own byte, so "1aF" gives {1, 10, 15}. The
     * array is as long as the string, and a non-hex character throws NumberFormatException.
     */
    public static byte[] longToByte(String deviceCode) {
        byte[] b = new byte[deviceCode.length()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(Character.toString(deviceCode.charAt(i)), 16);
        }
        return b;
    }
}
