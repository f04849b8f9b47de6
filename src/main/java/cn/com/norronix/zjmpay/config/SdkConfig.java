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
    public String importantInfo;
    public ContextReporter messenger;
    public boolean autoSave;
    public String channelNo;
    public boolean sandbox;

    private SdkConfig(Builder builder) {
        channelNo = builder.channelNo;
        context = builder.context;
        sandbox = builder.sandbox;
        messenger = Registry.getMessenger();
    }

    public boolean save() {
        if (context == null) return false;
        if (TextUtils.isEmpty(importantInfo)) return false;
        SdkLog.warn("重要信息:" + importantInfo);
        PayErrorReporter.report(context, importantInfo);
        if (autoSave) {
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

        public Builder channelNo(String no) {
            this.channelNo = no;
            return this;
        }


        public Builder sandbox(boolean is) {
            sandbox = is;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }

    public Context getContext() {
        return context;
    }

    public void clearToken() {
        token = null;
    }
}
