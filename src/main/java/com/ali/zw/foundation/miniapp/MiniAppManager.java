/*
 * Provides a single lazily created manager whose registerOldPlugins call registers
 * DeprecatedPlugin with mPaaS Nebula at page scope for the legacy action names.
 */
package com.ali.zw.foundation.miniapp;

import com.mpaas.nebula.adapter.api.MPNebula;

public class MiniAppManager  {

    private MiniAppManager(){}
    private static class SingletonHolder{
        public static final MiniAppManager INSTANCE = new MiniAppManager();
    }
    public static final MiniAppManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Must stay in step with the actions DeprecatedPlugin adds in onPrepare.
     */
    private String[] mOldPlugins = {
            "getAuthCode",
            "startZMVerify",
            "closeProgram",
            "startApp",
            "getUserType",
            "legalLogin",
            "personLogin",
            "zwHttpRequest",
    };

    public void registerOldPlugins(){
        MPNebula.registerH5Plugin(DeprecatedPlugin.class.getName(),
                "com-mpaas-nebula-adapter-mpaasnebulaadapter",
                "page",
                mOldPlugins);
    }
}
