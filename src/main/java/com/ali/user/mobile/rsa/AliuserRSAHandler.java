/*
 * Fetches an RSA key result through an RPC proxy built once in the constructor. It caches the
 * first non-null result, so later calls return it without another remote request.
 */
package com.ali.user.mobile.rsa;

import android.content.Context;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.rpc.facade.RSAService;
import com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult;
import com.alipay.android.phone.inside.commonservice.CommonServiceFactory;
import com.alipay.android.phone.inside.commonservice.RpcService;

public class AliuserRSAHandler implements RSAHandler {

    /**
     * RPC 服务
     */
    private final RSAService                   mRSARsaService;
    /**
     * 获取密钥结果
     */
    private RSAPKeyResult                      mRsaPKeyResult;

    public AliuserRSAHandler(Context context) {
        RpcService rpcService = CommonServiceFactory.getInstance()
            .getRpcService();
        mRSARsaService = rpcService
            .getRpcProxy(RSAService.class);
    }

    @Override
    public RSAPKeyResult getRSAKey() {
        AliUserLog.d("AliuserRSAHandler", "getRSAKey");
        // A null result is not cached, so the next call asks the service again.
        if (mRsaPKeyResult != null) {
            return mRsaPKeyResult;
        }
        mRsaPKeyResult = mRSARsaService.getRSAKey();
        return mRsaPKeyResult;
    }

}
