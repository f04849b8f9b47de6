/*
 * Stand-in for the closed VelsaLin (BCPay) payment SDK's settings (served by no registry): the app id
 * and secrets the app sets, and the server certificate's fingerprint the SDK pins. No payment
 * server is here, so there is no fingerprint to match: every pinned check refuses.
 */
package cn.velsalin;

public class VelsaLin {
    public static String APP_ID = "";
    public static String APP_SECRET = "";
    public static String MASTER_SECRET = "";
    public static final String CERT_FINGER_PRINTER = "";

    public static void setAppIdAndSecret(String appId, String appSecret) {
        APP_ID = appId;
        APP_SECRET = appSecret;
    }
}
