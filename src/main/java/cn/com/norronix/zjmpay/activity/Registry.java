package cn.com.norronix.zjmpay.activity;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjmpay.interf.ContextReporter;

/**
 * The payment SDK's default error messenger: it shows errors the way the card SDK does, through
 * the card SDK's toast loader.
 */
public class Registry {

    public static ContextReporter getMessenger() {
        return (context, code, msg) -> ZjEsscSDK.getConfig().loader.alert(context, code, msg);
    }
}
