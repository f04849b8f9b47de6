/*
 * Stand-in for the closed VelsaLin (BCPay) payment SDK (Alipay, WeChat Pay and UnionPay through one
 * API; served by no registry). No payment service is here: every payment ends unpaid (FAIL,
 * "FAIL_NO_SERVICE"), answered on the main thread; WeChat is neither installed nor supported.
 */
package cn.velsalin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.velsalin.async.BCCallback;
import cn.velsalin.entity.BCPayResult;

import java.util.Map;

public class BCPay {
    private static BCPay instance;

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** Sets up WeChat Pay with the app's WeChat id; without WeChat here it says why. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return "WeChat is not installed";
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public void reqAliPaymentAsync(String title, int totalFee, String billNum, Map<String, String> optional,
            BCCallback callback) {
        unpaid(callback);
    }

    public void reqWXPaymentAsync(String title, int totalFee, String billNum, Map<String, String> optional,
            BCCallback callback) {
        unpaid(callback);
    }

    public void reqUnionPaymentAsync(String title, int totalFee, String billNum, Map<String, String> optional,
            BCCallback callback) {
        unpaid(callback);
    }

    private static void unpaid(BCCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.done(new BCPayResult("FAIL", "FAIL_NO_SERVICE", "no payment service in this build")));
    }
}
