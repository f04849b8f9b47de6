/*
 * Holds SDK-wide settings: context, debug flag and channel number come from the builder, while
 * token, ticket and the version-update fields are public and left unset by it. showVersion logs
 * the update message and shows it as an alert, and reports whether the update is forced.
 */
package cn.com.norronix.zjessc.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norronix.zjessc.callback.ToastLoader;
import cn.com.norronix.zjessc.tools.DefaultToastLoader;
import cn.com.norronix.zjessc.tools.LogUtils;
import cn.com.norronix.zjessc.tools.SDKTools;

public class ZjEsscConfig {
    public String token;
    public String ticket;
    public String channelNo;
    public Context context;
    public boolean debug;
    public ToastLoader loader;
    public boolean needVersionUpdate;
    public String versionUpdateMsg;


    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context mContext;
        private boolean mDebug;
        private String mChannelNo;


        public Builder(Context context) {
            mContext = context;
        }


        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        /**
         * The platform value becomes channelNo, which RequestParam uses when building the
         * signature.
         */
        public Builder setPlatform(String platform) {
            mChannelNo = platform;
            return this;
        }


        public ZjEsscConfig build() {
            return new ZjEsscConfig(this);
        }
    }

    private ZjEsscConfig(Builder builder) {
        this.channelNo = builder.mChannelNo;
        this.context = builder.mContext;
        this.debug = builder.mDebug;
        // The builder has no setter for the loader, so it is always the default singleton.
        this.loader = DefaultToastLoader.getInstance();
    }



    /**
     * @return 需要强制升级 返回true 否则false
     */
    public boolean showVersion() {
        // Both a context and a non-empty message are required; without a message nothing is shown
        // and false is returned even if needVersionUpdate is true.
        if (context != null && !TextUtils.isEmpty(versionUpdateMsg)) {
            LogUtils.forcedPrint("重要信息:" + versionUpdateMsg);
            SDKTools.alert(context, versionUpdateMsg);
            if (needVersionUpdate) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the token is reset; ticket, channel and the version fields keep their values.
     */
    public void clear() {
        this.token = null;
    }


}
