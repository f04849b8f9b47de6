package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ContainerType;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.FileAttribute;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

public interface ILocalContainer {



    //获取容器句柄
    String getName();

    //获取容器类型()：接口ILocalContainer实例化时，即可获取容器类型
    ContainerType SKF_GetContainerType();

    /**
     * 导入数字证书
     * @param signFlag true  签名证书，false  加密证书
     * @param cert 导入的数字证书　
     * @return 成功：SAR_OK 失败：返回errorcode
     * 注：Sign前必须要导入证书
     */
    ResultCode SKF_ImportCertificate(boolean signFlag, byte[] cert);

    /**
     * 导出容器中的证书。
     * @param signFlag true  签名证书，false  加密证书
     * @return  byte[] 返回导出的数字证书　
     */
    byte[] SKF_ExportCertificate(boolean signFlag);

    /**
     * 导出容器中的公钥。
     * @param signFlag true  签名公钥，false  加密公钥
     * @return  byte[] 返回导出的公钥
     */
    byte[] SKF_ExportPublicKey(boolean signFlag);

    /**
     * 判断是否已经有容器中的公钥
     * @param signFlag true  签名密钥，false  加密密钥
     * @return SAR_OK　成功　ｅｌｓｅ失败
     */
    ResultCode SKF_CheckKeyPairExistence(boolean signFlag);

    /**
     * 关闭容器。
     *
     * @return  SAR_OK
     */
    ResultCode SKF_CloseContainer();

    //产生ECC加密密钥对
    ResultCode SKF_GenEncECCKeyPair(String KeyName);

    /**
     * 产生ECC签名密钥对，并输出公钥
     *
     * @param keyId         签名密钥持有者的身份ID
     * @param algorithm     产生的密钥算法
     * @param userId        用户ID
     * @param pin           PIN码
     * @param accessServers AS服务
     * @param publicKey     出参，用于输出签名公钥。
     */
    ResultCode SKF_GenECCKeyPair(String keyId, Algorithm algorithm,
                                 String userId,
                                 String pin,
                                 List<ServerInfo> accessServers,
                                 ECCPublicKeyBlob publicKey);

    /**
     * 导入ECC加密密钥对
     * @param KeyName 密钥名称
     * @param EnvelopedKeyBlob 由密钥算法标识、加密后的对称密钥密文、电子材料组成。
     * @return　ＳＡＲ＿ＯＫ　成功   ｅｌｓｅ失败
     */
    ResultCode SKF_ImportECCKeyPair(String KeyName, EnvelopedKeyBlob EnvelopedKeyBlob);

    /**
     * 请注意　返回的ECCSignatureBlob　ｒｓ为ｒｓ字段各１２８字节
     * 如果是ＳＭ２算法：此函数为计算摘要，pbData为摘要，signature为对摘要计算签名；
     * 如果是ＳＭ３算法：此函数为使用签名密钥计算摘要和签名；此函数需要在创建密钥容器时
     * 创建签名密钥对条件下进行操作；
     * @param szContainer　容器名称
     * @param strPIN　PIN码
     * @param signId　签名ID
     * @param signature　ＥＣＣ数字签名值
     * @return　ＳＡＲ＿ＯＫ　成功
     * @Algorithm ＳＭ３
     */
    ResultCode SKF_ECCHashAndSignData(String szContainer, String strPIN, String signId, ECCSignatureBlob signature);

    /**
     * 请注意　返回的ECCSignatureBlob　ｒｓ为ｒｓ字段各　１２８字节
     *
     * @param szContainer 输入容器名称
     * @param pbData      输入签名数据
     * @param signature   输出数字签名值
     */
    ResultCode SKF_ECCHashAndSignData(String szContainer, byte[] pbData, ECCSignatureBlob signature);

    //SKF_RSASignData(KeyID ) 使用RSA算法对数据进行数字签名，KeyID为密钥索引ID
    byte[] SKF_RSASignData(byte[] KeyID);

    /**
     * 高安全度用户使用签名密钥对数据进行签名
     * 使用ＥＣＣ算法通过密钥容器对数据进行数字签名；证书密钥对可能需要访问DAR
     * 要签名或验证的数据，自带摘要算法
     * @param szContainer 容器名
     * @param pbData      输入签名数据
     * @param sig   　　　  ＥＣＣ数字签名值
     */
    ResultCode SKF_ECCSignData(String szContainer, byte[] pbData, ECCSignatureBlob sig);

    /**
     * SM2密钥私钥解密数据：解密数据不支持分块解密
     * @param d1      存放加密密钥ID
     * @param cipher  ECCCipherBlob SM2算法加密数据结构
     * @return 解密数据
     */
    byte[] SKF_ECCDecrypt(String d1, com.melvinix.securecore.bean.ECCCipherBlob cipher);

    //SM2密钥私钥取解密数据并签名
    byte[] SKF_ECCDecrypt_Sign(String d1, ECCCipherBlob cipher) throws SecureCoreException;

    /**
     * 导出使用外部公钥加密的会话密钥
     * @param alg             会话密钥算法标识
     * @param PublicKey       外部公钥
     * @param pEncryptedData  导出的会话密钥密文
     * @return 会话密钥句柄 Session key handle
     */
    ISessionKey SKF_ECCExportSessionKey(Algorithm alg, ECCPublicKeyBlob PublicKey, ECCCipherBlob pEncryptedData) throws
            SecureCoreException;

    //SKF_ExportSessionKey(KeyName)//导出会话密钥
    //RSA密钥交换方式，服务器使用RSA_PEEKEY对称密钥解密，水利Client端获取协商密钥；
    ISessionKey SKF_RSAExportSessionKey(Algorithm alg, RSAPublicKeyBlob pRSAPubKe, byte[] KeyId);

    //产生协商数据并计算会话密钥（协商后会话密钥存放在服务器上）ALG
    ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(String KeyID, Algorithm alg, ECCPublicKeyBlob SponsorPublicKey, ECCPublicKeyBlob
            SponsorEphPubKey, ECCPublicKeyBlob PinkKey, byte[] bSponsorID, byte[] bSecretKeyID);

    //产生协商数据并计算会话密钥（协商后返回协商句柄）
    ILocalAgreement SKF_GenerateAgreementDataWithECC(Algorithm alg, ECCPublicKeyBlob PinkKey, byte[] bSponsorID);

    //SKF_ImportSessionKey//导入会话密钥（会话密钥不入库）
    ISessionKey SKF_ImportSessionKey(String keyID, Algorithm algID, byte[] pEncryptedData) throws SecureCoreException;

    //SKF_ImportSessionKey//导入会话密钥（会话密钥不入库）
    ISessionKey SKF_ImportSessionKey(String s, Algorithm alg, ECCCipherBlob pEncryptedData) throws SecureCoreException;

    /**
     * 远程密钥备份保存：用户签名公私钥，使用master key加密密钥字段入库，产生系数返回用户
     * 返回值为备份更新因子，用户端保存等签名
     *
     * @return 备份更新因子
     */
    byte[] backupSignKey();

    /**
     * 远程密钥备份恢复：用户签名公私钥，由备份更新因子组件作为参数，输入密码恢复密钥
     *
     * @param pin    要输入的密码
     * @param backup 备份更新因子
     * @return ResultCode
     */
    ResultCode restoreSignKey(String pin, byte[] backup);

    /**
     * 设置AccessServer参数，IdentityId仅用于在Server端开启恢复密钥认证时的用户认证
     * 其余属性用于在Device本地恢复密钥的设备验证
     * @param IdentityId 用户号码
     * @param pin 用户密码
     * @param accessServers 服务器IP和端口
     * @return ResultCode
     */
    ResultCode setServerAuthInfo(String IdentityId,String pin,List<ServerInfo> accessServers);

    /**
     * 获取签名密钥备份在服务器上的授权码
     * @return 用户当前绑定的authen keyId
     */
    byte[] getSignKeyPINInfoCipher();

    /**
     * 由刚才得到的授权码生成恢复密钥在AS上的随机口令NewPin，AS临时记录此NewPin和用户当前证书ID一段时间
     * @param SignKeyPINInfoCipher SessionKey加密的authenKeyId
     * @param newPin 恢复密钥的新口令
     * @return ResultCode 若失败请调用getSignKeyPINInfoCipher()重新获取授权码
     */
    ResultCode resetSignKeyPIN(byte[] SignKeyPINInfoCipher,String newPin);


    /**
     * 使用新口令为每个密钥设置独立的私钥保护口令
     * 私钥原始口令先由SessionKey解密，再用新口令保护
     * @param oldPin 原口令
     * @param pin 新口令
     * @return ResultCode
     */
    ResultCode changeSignKeyPIN(String oldPin, String pin);

    /**
     * 返回签名公钥的SHA256 服务器用户签名公钥ID，不是密钥ID，此ID用于与服务器用户信息ID绑定
     * @return 返回签名公钥的SHA256
     */
    String getSignKeyID();

    /**
     * SKF_EnumFiles（列出应用中的文件。）：应用句柄
     */
    ResultCode SKF_EnumFiles(List<String> strFileList);

    /**
     * 获取文件信息。
     * @param szFileName 文件名称。
     * @param fileAttribute 用于返回文件信息。
     * @return 成功：SAR_OK 失败：返回错误号。
     */
    ResultCode SKF_GetFileInfo(String szFileName, FileAttribute fileAttribute);

    /**
     * 创建文件，根据输入的名称和大小创建文件。
     * @param szFileName 文件名称,最大长度ECC 32Byte/RSA 128Byte
     * @param fileSize 文件的大小。
     * @return 成功：SAR_OK 失败：返回错误号。
     */
    ResultCode SKF_CreateFile(String szFileName, int fileSize);

    /**
     * 删除应用程序中的指定的文件。
     * @param szFileName 文件名称：Security File Name
     * @return 成功：SAR_OK 失败：返回错误号。
     */
    ResultCode SKF_DeleteFile(String szFileName);

    /**
     * 读取文件内容。
     * @param szFileName 文件名称：Security File Name
     * @param devicePin 用户口令：User Pin Number
     * @param offset 文件起始读取位置。
     * @param size 要读取的长度。(为长度时，为所有需要Read的长度)
     * @return byte[] 存放读取出的内容。
     */
    byte[] SKF_ReadFile(String szFileName, String devicePin, int offset, int size) throws SecureCoreException;

    /**
     * 向文件写入内容。
     * @param szFileName　文件名称
     * @param strPin User PIN number
     * @param offset 文件起始写入的位置。
     * @param data 向文件中写入的内容。
     * @param size 要写入的内容长度。
     * @return ResultCode 成功：SAR_OK 失败：返回错误号。
     */
    ResultCode SKF_WriteFile(String szFileName, String strPin, int offset, byte[] data, int size);

    /**
     * 使用签名私钥解密数据
     * @param keyId 密钥的id
     * @param cipher 密文
     * @return 解密的数据
     */
    byte[] decryptBySignKey(String keyId ,ECCCipherBlob cipher);
}//end
