/*
 * A process-wide singleton that forwards H5 page requests to whichever IBrowserHelper was last
 * passed to setProvider. Until a provider is set, openH5Page does nothing. The holder class
 * creates the instance on the first getInstance call.
 */
package com.ali.zw.framework.utils;

import android.content.Context;
import android.os.Bundle;

public class BaseBrowserSwitch {
    IBrowserHelper mIBrowserHelper;

    public void setProvider(IBrowserHelper iCoreBrowser) {
        this.mIBrowserHelper = iCoreBrowser;
    }

    public void openH5Page(Context context, Bundle bundle) {
        if (mIBrowserHelper != null) {
            mIBrowserHelper.openH5Page(context, bundle);
        }
    }

    private BaseBrowserSwitch() {
    }

    public interface IBrowserHelper {
        void openH5Page(Context context, Bundle bundle);

    }

    private static class SingletonHolder {
        public static final BaseBrowserSwitch INSTANCE = new BaseBrowserSwitch();
    }

    public static final BaseBrowserSwitch getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
