/*
 * Shared base that gives subclasses an engine config, an engine context and a business type. Each
 * constructor falls back to a new config built with "default_bizType" when it is given null.
 * bizType is always copied from whichever config ends up in use.
 */
package com.taobao.android.dinamicx;

import android.support.annotation.NonNull;

public class DXBaseClass {

    protected DXEngineConfig config; //本次DX的配置信息
    protected DXEngineContext engineContext;
    protected String bizType;//业务id

    public DXBaseClass(@NonNull DXEngineContext engineContext){
        // A null context gets a fresh default config and a new context that wraps it, so on this
        // path engineContext is never null.
        if(engineContext == null){
            this.config = new DXEngineConfig("default_bizType");
            bizType = config.bizType;
            this.engineContext = new DXEngineContext(this.config);
        }else {
            this.engineContext = engineContext;
            this.config = engineContext.config;
            bizType = config.bizType;
        }
    }
    protected DXBaseClass(@NonNull DXEngineConfig engineConfig){
        // Unlike the context constructor, this one never assigns engineContext, so it stays null
        // unless a subclass sets it.
        if(engineConfig == null){
            this.config = new DXEngineConfig("default_bizType");
            bizType = config.bizType;
        }else {
            this.config = engineConfig;
            bizType = config.bizType;
        }
    }

    public String getBizType(){
        return bizType;
    }

    public DXEngineConfig getConfig(){
        return config;
    }

    public DXEngineContext getEngineContext(){
        return engineContext;
    }
}
