/*
 * Holds one process-wide factory, built lazily under a class lock, that hands out a shared
 * RpcService; building it constructs an RpcServiceImpl, which reads LauncherApplication's stored
 * context at that moment.
 */
package com.alipay.android.phone.inside.commonservice;

/**
 * 通用的服务的提供者
 */
public class CommonServiceFactory {
    private static volatile CommonServiceFactory INSTANCE = null;

    private RpcService rpcService = new RpcServiceImpl();

    public static CommonServiceFactory getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (CommonServiceFactory.class) {
            if (INSTANCE == null) {
                INSTANCE = new CommonServiceFactory();
            }
        }

        return INSTANCE;
    }

    private CommonServiceFactory() {

    }

    /**
     * Returns the cached service; if the field were null, each call would build a new instance
     * that is not kept.
     */
    public RpcService getRpcService() {
        if (rpcService != null) {
            return this.rpcService;
        } else {
            return new RpcServiceImpl();
        }
    }
}
