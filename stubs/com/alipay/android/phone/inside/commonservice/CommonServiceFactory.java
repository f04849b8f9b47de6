// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.commonservice.CommonServiceFactory): hands out the
// SDK's common services.
package com.alipay.android.phone.inside.commonservice;

public class CommonServiceFactory {
    private static final CommonServiceFactory INSTANCE = new CommonServiceFactory();
    private final RpcService rpcService = new RpcService();

    public static CommonServiceFactory getInstance() {
        return INSTANCE;
    }

    public RpcService getRpcService() {
        return rpcService;
    }
}
