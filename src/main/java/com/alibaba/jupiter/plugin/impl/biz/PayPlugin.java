/*
 * Bridges a web page's payment request to a native cashier service: it checks the "platform" and
 * "arg" parameters, maps the platform code to a pay type, looks up ICashierService through
 * ServiceManager and hands the credential to the matching IPayService. The pay result arrives
 * asynchronously in IPayCallback and is turned into onSuccess or onFailure on the JS callback.
 * Failure codes are 2 for missing input, 1001 for an empty credential, 5 when the cashier service
 * is absent, 1002 for an unknown platform, 1 for a null result and 1003 for any other status.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.JsonTools;

import java.util.Map;

public class PayPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        final String platform = JsonTools.getStringValue(params,"platform");
        final JSONObject arg  = params.getJSONObject("arg");
        if( arg == null || TextUtils.isEmpty(platform)  ){
            callback.onFailure(2,"pl = " + platform + "arg = " + arg);
            return ;
        }

        String credential = arg.getString("credential");
        // Optional flag; a missing value is passed on as false at the pay call.
        Boolean inSandBox = arg.getBoolean("inSandBox");
        if( TextUtils.isEmpty(credential)){
            callback.onFailure(1001,"credential is null");
        }else{
            //准备支付
            ICashierService service = ServiceManager.getInstance().getService(ICashierService.class.getName());
            if( service == null){
                callback.onFailure(5,"not Init");
                return ;
            }

            // Only "1" and "3" are accepted; for example platform "3" yields "UnionPay", while "2"
            // ends with code 1002 before any pay service is fetched.
            String payType ;
            if(TextUtils.equals(platform, "1")) //1alipay 3bank
                payType = "AliPay";
            else if(TextUtils.equals(platform, "3"))
                payType = "UnionPay";
            else{
                callback.onFailure(1002,platform + " is not supported");
                return ;
            }

            IPayService payService = service.getPayService(payType);
            // mContext must be an Activity here, or the cast throws before the payment starts.
            payService.pay((Activity) mContext, credential, inSandBox==null?false:inSandBox, new IPayCallback() {
                @Override
                public void onPayResult(Map map) {
                    if(map == null) {
                        callback.onFailure(1, "result is null");
                        return;
                    }

                    String resultCode = (String) map.get("resultStatus");
                    String msg = (String) map.get("message");
                    // Only the string "200" counts as success; any other status, including a
                    // missing one, is reported with status and message, e.g. status "400" with
                    // message "x" gives "ret 400:x".
                    if(TextUtils.equals(resultCode,"200")){
                        callback.onSuccess();
                    }else{
                        callback.onFailure(1003,"ret " + resultCode  + ":" + msg);
                    }
                }
            });

        }
    }
}
