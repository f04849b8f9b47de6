/*
 * Process-wide holder for one pluggable IBrowserHelper that opens H5 pages. The nested holder
 * class creates the instance lazily on the first getInstance call. setProvider replaces any
 * earlier helper, and openH5Page does nothing until one is set.
 */
package com.ali.zw.biz.account.helper;

import android.content.Context;
import android.os.Bundle;

public class CoreBrowserSwitch {

    public interface IBrowserHelper {
        void openH5Page(Context context,Bundle bundle);
    }

    IBrowserHelper mIBrowserHelper;

    public void setProvider(IBrowserHelper helper){
        mIBrowserHelper=helper;
    }

    public void openH5Page(Context context,Bundle bundle){
        if(mIBrowserHelper!=null)
           mIBrowserHelper.openH5Page(context,bundle);
    }


    private CoreBrowserSwitch(){
    }

    private static class SingletonHolder{
        public static final CoreBrowserSwitch INSTANCE=new CoreBrowserSwitch();
    }

    public static final CoreBrowserSwitch getInstance(){
        return SingletonHolder.INSTANCE;
    }
}
