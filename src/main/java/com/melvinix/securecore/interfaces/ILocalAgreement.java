package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.ECCPublicKeyBlob;

/**
 * 产生协商密钥时的临时密钥接口
 */
public interface ILocalAgreement {
    //完成密钥协商，交换数据完成（使用指定参数协商计算会话密钥，，并返回协商句柄）:Public key and ID
    ISessionKey SKF_GenerateKeyWithECC(String KeyName, ECCPublicKeyBlob PinkKey,
                                       ECCPublicKeyBlob EphPubKey, byte[] bSponsorID);

    //关闭协商密钥句柄
    void SKF_CloseHandle();

}//end
