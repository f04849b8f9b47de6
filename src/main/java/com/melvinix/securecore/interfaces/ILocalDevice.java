package com.melvinix.securecore.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;

import java.util.List;

/**
 * 设备操作接口
 */
public interface ILocalDevice {
    /**
     * 连接Win介质。
     *
     * @param context Context 在android下需要传入Context
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode Initialize(Context context);

    /**
     * 连接usb-key
     *
     * @param routername 网络名 无用 传258（0x00000102）
     * @param context    Context 在android下需要传入Context
     *
     * @return 成功：　SAR_OK
     */
    ResultCode Initialize(String routername, Context context);

    /**
     * 断开连接usb-key
     *
     * @return 成功：　SAR_OK
     */
    ResultCode SKF_DisconnectDev();

    //get devinfo
    DeviceInfo SKF_GetDevInfo();

    /**
     * 获取随机信息
     *
     * @param uRandomLen int 需要获取的随机信息的长度
     *
     * @return 函数执行失败将返回null。
     */
    byte[] SKF_GenRandom(int uRandomLen);

    /**
     * 使用指定的软件公钥的ECC算法，直接对数据进行加密。
     *
     * @param publicKey   软件公钥
     * @param plaintext   需要被加密的明文。
     * @param cipherBlob  用于存放返回的由椭圆曲线加密算法加密的密文。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     **/
    ResultCode SKF_ExtECCEncrypt(ECCPublicKeyBlob publicKey, byte[] plaintext, ECCCipherBlob cipherBlob);

    /**
     * 使用RSA算法验证数字签名。该函数使用指定的1024位的RSA公钥验证数字签名的正确性。
     *
     * @param RSAPublicKeyBlob 公钥数据的结构
     * @param pucData          待验证的签名数据
     * @param pucSignature     待验证的签名值，长度固定为256字节。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_RSAVerify(RSAPublicKeyBlob RSAPublicKeyBlob, byte[] pucData, byte[] pucSignature);

    /**
     * 使用ECC算法验证数字签名。指定的ECC公钥验证数字签名的正确性。
     *
     * @param ECCPublicKeyBlob 椭圆曲线公钥数据结构。
     * @param pucData          被验证的数据。
     * @param pucSignature     待验证的签名值
     *
     * @return 成功：SAR_OK 失败：返回错误号。
     */
    ResultCode SKF_ECCVerify(ECCPublicKeyBlob ECCPublicKeyBlob, byte[] pucData, ECCSignatureBlob pucSignature);

    /**
     * 使用ECC算法验证数字签名。指定的ECC公钥验证数字签名的正确性。
     *
     * @param ECCPublicKeyBlob 椭圆曲线公钥数据结构。
     * @param pucData          被验证的数据。
     * @param pucSignature     待验证的签名值
     *
     * @return 成功：SAR_OK 失败：返回错误号。
     */
    ResultCode SKF_ECCHashAndVerify(ECCPublicKeyBlob ECCPublicKeyBlob, byte[] pucData, ECCSignatureBlob pucSignature);
    //如果是ＳＭ２算法：此函数为计算签名者的Z值；如果是ＳＭ３算法：该函数可使用公钥数据对摘要值进行签名。
    //DigestInit-(ECC-Blob,ID),UPDATE,Final,Get Dig value

    /**
     * 初始化杂凑运算
     *
     * @param Algorithm        杂凑算法标识
     * @param ECCPublicKeyBlob 签名者的ECC公钥数据结构用于P 的索引，占位，使用证书中的公钥填充
     * @param userId           签名者的用户ID
     * @return IHash 哈希运算接口
     */
    IHash SKF_DigestInit(long Algorithm, ECCPublicKeyBlob ECCPublicKeyBlob, byte[] userId);

    /**
     * 创建ApplicationName接口
     *
     * @param appName  应用程序名称:Security Application Name
     * @param adminKey 管理员Key:Admin Key
     * @param userKey  用户Key:User Key
     *
     * @return Application接口对象,若失败则返回NULL
     */
    ILocalApplication SKF_CreateApplication(String appName, String adminKey, String userKey);

    /**
     * 删除应用程序：Security Application Name、管理员权限 Admin Key
     *
     * @param appName  应用程序名称
     * @param adminKey 管理员Key
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_DeleteApplication(String appName, String adminKey);

    /**
     * 设置设备标签
     *
     * @param label 将要设置的设备标签，以UTF-16编码字符串。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_SetLabel(String label);

    //打开应用程序
    ILocalApplication SKF_OpenApplication(String strAppName);


    /**
     * 验证设备的管理员权限。
     *
     * @param szAuthKey  设备要验证的管理员PIN码。。
     * @param szAuthData 要解锁的数据。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_DevAuth(String szAuthKey, String szAuthData);

    //列出设备内应用程序
    ResultCode SKF_EnumApplication(List<String> vNameList);

    /**
     * SM2解密
     *
     * @param cipher SM2加密后的数据
     * @param key    解密所用的密钥
     *
     * @return 返回解密后的数据
     */
    byte[] SM2Decrypt(byte[] cipher, byte[] key);

    /**
     * 设置 设备的证书主题和密码等信息
     *
     * @param user（用户名） 证书主题
     * @param pin（密码）    密码
     * @param AsServer       服务器
     */
    ResultCode setServerAuthInfo(String user, String pin, List<ServerInfo> AsServer);

    /**
     * 生成SM2密钥对
     */
    ECCKeyPairBlob generateECCKeyPair();

    /**
     * 对设备锁定，在暂定时间内对设备的操作都是非法的。警告：需要小心使用此函数。
     *
     * @param ulTimeOut 如果为INFINITE，则函数的调用将阻塞的方式直到获得独占访问权为止；如果为其他值，则为阻塞的时间。这里，INFINITE为0xffffffff
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_LockDev(long ulTimeOut);

    //对设备解锁。
    ResultCode SKF_UnlockDev();

    /**
     * 设备的网络管理员管理员ＩＤ公钥校验
     * @param adminPublicKey    管理员公钥
     * @return                  校验结果
     */
    boolean setAdminPublicKey(@NonNull ECCPublicKeyBlob adminPublicKey);

    //修改设备认证密钥，覆盖密钥必须通过设备认证（SKF_DevAuth）;
    ResultCode SKF_ChangeDevAuthKey(byte[] KeyValue);

    //向设备传输指令数据
    byte[] SKF_Transmit(byte[] aucUnblock);

}//end
