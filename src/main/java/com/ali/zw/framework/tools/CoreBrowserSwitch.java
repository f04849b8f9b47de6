/*
 * Process-wide holder for one IBrowserHelper that opens H5 pages. Another module registers the
 * helper with setProvider, and callers forward pages to it through openH5Page. The single instance
 * is created on the first getInstance call by the holder-class idiom.
 */
package com.ali.zw.framework.tools;

import android.content.Context;
import android.os.Bundle;

/**
 * H5页面通道
 */
public class CoreBrowserSwitch {

    //=========================================================
    //提供
    //=========================================================

    IBrowserHelper mIBrowserHelper;

    public interface IBrowserHelper {
        void openH5Page(Context context, Bundle bundle);
    }


    //=========================================================
    //初始化
    //=========================================================

    private static class SingletonHolder {
        /**
         * Built once, when SingletonHolder is first initialised by the JVM, which happens on the
         * first getInstance call.
         */
        public static final CoreBrowserSwitch INSTANCE = new CoreBrowserSwitch();
    }

    private CoreBrowserSwitch() {
    }

    public static final CoreBrowserSwitch getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //=========================================================
    //提供
    //=========================================================


    /**
     * 提供H5打开对象
     */
    public void setProvider(IBrowserHelper iB) {
        // Replaces any earlier provider; passing null turns page opening off.
        mIBrowserHelper = iB;

    }

    public void openH5Page(Context mContext, Bundle mBundle) {
        // With no provider registered, the request is silently dropped.
        if (mIBrowserHelper != null) {
            mIBrowserHelper.openH5Page(mContext, mBundle);
        }
    }

}
