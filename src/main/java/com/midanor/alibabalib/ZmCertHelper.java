/*
 * Starts face verification and reduces each verification SDK's result map to one ZmCertCallback
 * call with two flags and an optional message. launch looks up the recognition service from
 * ServiceManager, while launchInternal goes through the Alipay verify SDK instead. Both map one
 * code to the second flag and another to the first flag. A third code gives a network error text,
 * and anything else gives a system error text.
 */
package com.midanor.alibabalib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.midanor.alibabalib.util.ZmCertCallback;

import java.util.Map;

public class ZmCertHelper {

    /**
     * 创建metaInfo信息。
     *
     * @return metaInfo
     */
    @Deprecated
    public static String getMetaInfo(Context context) {
        return ServiceFactory.build().getMetaInfo(context);
    }

    /**
     * 通过支付宝认证服务发起人脸识别
     */
    private static void launchInternal(Activity activity, String url, String certifyId, final ZmCertCallback callback) {
        JSONObject params = new JSONObject();
        params.put("url", url);
        params.put("certifyId", certifyId);
        // The callback reads "resultStatus", where 9000, 6001 and 6002 each map to a distinct
        // outcome. Any other status logs the inputs and the raw map before reporting a system
        // error.
        ServiceFactory.build().startService(activity, params, map -> {
            String resultCode = map.get("resultStatus");
            if ("9000".equals(resultCode)) {
                callback.onResult(false, true, null);
            } else if ("6001".equals(resultCode)) {
                callback.onResult(true, false, null);
            } else if ("6002".equals(resultCode)) {
                callback.onResult(false, false, "网络异常");
            } else {
                Log.w("ZmCertHelper", "支付宝扫脸入参: [url:] " + url + " \n[bizNo:] " + certifyId);
                Log.w("ZmCertHelper", "支付宝扫脸失败：" + map);
                callback.onResult(false, false, "系统异常");
            }
        });

    }

    /**
     * 进行人脸识别
     *
     * @param activity  上下文
     * @param url       认证地址
     * @param bizNo     业务编号
     * @param zmService 结果回调
     */
    public static void launch(final Activity activity, String url, String bizNo, final ZmCertCallback zmService) {
        ServiceManager serviceManager = ServiceManager.getInstance();
        IZimRecognitionService service = (IZimRecognitionService) serviceManager.getService(IZimRecognitionService.class.getName());
        // When no service is registered under the interface's fully qualified class name, the
        // method returns without calling zmService at all.
        if (service != null) {
            service.verifyDirectly(activity, url, bizNo, new IFaceRecognitionCallback() {
                @Override
                public void onRecognitionResult(Map<String, String> map) {
                    // This service reports "resultCode" instead; for example "-2" yields
                    // onResult(true, false, null).
                    String resultCode = map.get("resultCode");
                    if ("200".equals(resultCode)) {
                        zmService.onResult(false, true, null);
                    } else if ("-2".equals(resultCode)) {
                        zmService.onResult(true, false, null);
                    } else if ("-3".equals(resultCode)) {
                        zmService.onResult(false, false, "网络异常");
                    } else {
                        zmService.onResult(false, false, "系统异常");
                    }
                }
            });
        }
    }
}
