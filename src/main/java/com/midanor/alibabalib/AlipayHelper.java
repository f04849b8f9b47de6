/*
 * Wraps Alipay authorization and payment. startAuth and the deprecated startPay run blocking SDK
 * calls inside RxJava Singles on background threads. The callback-based startPay hands the order
 * to an "AliPay" pay service looked up through ServiceManager.
 */
package com.midanor.alibabalib;

import android.app.Activity;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.midanor.alibabalib.util.AlipayAuthException;
import com.midanor.zhengwuwang.utils.payfor.AuthResult;
import com.midanor.zhengwuwang.utils.payfor.PayResult;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 封装支付宝相关的功能
 */
public class AlipayHelper {

    /**
     * 认证
     *
     * @param activity 启动认证的activity
     * @return 认证code
     */
    public static Single<String> startAuth(Activity activity) {
        // authV2 blocks while the authorization screen is shown, so subscribeOn moves it to a new
        // thread, and results arrive on that thread.
        return Single.fromCallable(() -> new AuthTask(activity).authV2(AlipayUtil.getAuthBizInfo(), true))
                .flatMap(result -> {
            AuthResult authResult = new AuthResult(result, true);

            // resultStatus 为“9000”且result_code 为“200”则代表授权成功
            if ("9000".equals(authResult.getResultStatus()) && "200".equals(authResult.getResultCode())) {
                return Single.just(authResult.getAuthCode());
            }
            // Any other status or code ends the Single with AlipayAuthException instead of
            // emitting a code.
            return Single.error(new AlipayAuthException("认证失败"));
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 支付
     *
     * @param activity 支付activity
     * @param orderInfo 支付服务器返回的orderInfo
     * @param debug 是否是测试环境
     * @return 支付结果
     */
    @Deprecated
    public static Single<String> startPay(final Activity activity, final String orderInfo, final boolean debug) {
        return Single.fromCallable(() -> {
            // The environment is chosen again on every call, so the debug flag picks sandbox or
            // online for this payment.
            EnvUtils.setEnv(debug?EnvUtils.EnvEnum.SANDBOX : EnvUtils.EnvEnum.ONLINE);
            // Only resultStatus reaches subscribers; the rest of the result map is dropped.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            return result;
        }).map(result -> new PayResult(result).getResultStatus())
                .subscribeOn(Schedulers.io());
    }

    public static void startPay(final Activity activity, final String orderInfo, final boolean debug, IPayCallback callback){
        ServiceManager instance = ServiceManager.getInstance();
        ICashierService cashierService = (ICashierService) instance.getService(ICashierService.class.getName());
        // If the cashier service or its AliPay pay service is missing, the method returns without
        // calling callback.
        if(cashierService != null){
            IPayService iPayService = cashierService.getPayService("AliPay");
            if(iPayService != null){
                iPayService.pay(activity,orderInfo,debug,callback);
            }
        }
    }
}
