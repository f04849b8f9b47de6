/*
 * Implements LogContext by holding the application context of the constructor's argument and
 * answering every info lookup with an empty string.
 */
package com.alipay.android.phone.inside.sdk.util;

import android.content.Context;

import com.alipay.android.phone.inside.log.api.LogContext;

public class LogContextSDK implements LogContext {
    //application context
    private Context mContext;
    /**
     * constructor
     */
    public LogContextSDK(Context context) {
        // A null argument leaves mContext null, and getContext then returns null.
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }
    }
    
    /* (non-Javadoc)
     * @see com.alipay.android.phone.inside.log.api.LogContext#getContext()
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /* (non-Javadoc)
     * @see com.alipay.android.phone.inside.log.api.LogContext#getInfo(java.lang.String)
     */
    @Override
    public String getInfo(String key) {
        return "";
    }

}
