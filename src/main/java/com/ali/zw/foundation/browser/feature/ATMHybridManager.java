/*
 * Holds one ATMHybrid instance for the whole process and forwards API calls to it. The
 * holder-class idiom creates the manager on the first getInstance call, and the JVM makes that
 * creation thread-safe. init must run before execute, because execute calls the ATMHybrid that
 * init creates.
 */
package com.ali.zw.foundation.browser.feature;

import android.content.Context;

import com.aliyun.atm.analytics.ATMHybrid;

public class ATMHybridManager {
    private static class SingletonHolder {
        public static final ATMHybridManager INSTANCE = new ATMHybridManager();
    }

    private ATMHybridManager(){
    }

    public final static ATMHybridManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ATMHybrid mATMHybrid;

    /**
     * Each call builds a new ATMHybrid and replaces the previous one.
     */
    public void init(Context context){
        mATMHybrid=new ATMHybrid(context);
    }

    public boolean execute(String api, String param){
        return mATMHybrid.execute(api,param);
    }

    public void setH5(boolean isH5) {

    }
}
