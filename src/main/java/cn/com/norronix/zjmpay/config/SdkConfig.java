/*
 * Holds settings shared across the SDK. The channel number, context and sandbox flag come from
 * Builder when save() runs; the public ticket, token, update message and updateTip fields are
 * filled in afterwards by other code. isImportantInfo logs and reports the update message and says
 * whether a tip should be shown.
 */
package cn.com.norronix.zjmpay.config;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norronix.zjmpay.activity.PayErrorReporter;
import cn.com.norronix.zjmpay.activity.Registry;
import cn.com.norronix.zjmpay.activity.SdkLog;
import cn.com.norronix.zjmpay.interf.ContextReporter;

public class SdkConfig {
    public Context context;
    public String ticket;
    public String token;
    public String updateMessage;
    public ContextReporter messenger;
    public boolean updateTip;
    public String channelNo;
    public boolean testEnv;

    private SdkConfig(Builder builder) {
        channelNo = builder.channelNo;
        context = builder.context;
        testEnv = builder.sandbox;
        // The messenger is taken from Registry once, when the config is built.
        messenger = Registry.getMessenger();
    }

    /**
     * Logs and reports the update message whenever there is a context and the message is
     * non-empty. It returns true only if updateTip is also set.
     */
    public boolean isImportantInfo() {
        if (context == null) return false;
        if (TextUtils.isEmpty(updateMessage)) return false;
        SdkLog.systemError("重要信息:" + updateMessage);
        PayErrorReporter.report(context, updateMessage);
        if (updateTip) {
            return true;
        }
        return false;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private Context context;
        private String channelNo;
        private boolean sandbox;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores its argument as the channel number. The builder never sets the ticket.
         */
        public Builder setTicket(String no) {
            this.channelNo = no;
            return this;
        }


        /**
         * true makes the built config's testEnv true.
         */
        public Builder setDebug(boolean is) {
            sandbox = is;
            return this;
        }

        public SdkConfig save() {
            return new SdkConfig(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public void onSessionExpired() {
        // Drops only the token; the ticket and the other settings stay.
        token = null;
    }
}
