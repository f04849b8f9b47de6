/*
 * Wraps SM4 encryption and decryption with one session key, in ECB or CBC mode chosen by the
 * algorithm name given at construction. The constructor generates a random key, and setSymmeKey
 * can replace it. Each Init call builds an SM4Utils instance from the current key and, for CBC,
 * the IV. The one-shot and Update calls reuse that instance, so an Init must come first, and a key
 * change takes effect only at the next Init. Data pass into SM4Utils as strings through
 * HextoString and come back as bytes.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import com.melvinix.securecore.bean.BlockCipherParam;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.IMac;
import com.melvinix.securecore.interfaces.ISessionKey;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM4Utils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.StringUtils;

public class ISessionKeyimp implements ISessionKey {



    /**
     * Null until an Init call and again after SKF_CloseHandle; the encrypt and decrypt calls use
     * it without a check.
     */
    public SM4Utils sm4;                            // SM4算法加解密类
    public String key;                            // 对称加解密密钥
    /**
     * Only SGD_SM4_CBC and SGD_SM4_ECB are accepted. Any other value makes Init return
     * SAR_NOTSUPPORTALG and makes the data calls throw.
     */
    public String alg;                            // 对称加解密算法
    public String TAG = "ISessionKeyimp";                    // 控制台日志标志

    /**
     * 构造函数：生成key，设置加解密算法标志
     *
     * @param alogID 算法ID
     */
    public ISessionKeyimp(String alogID) {

        this.alg = alogID;
        //生成密钥key
        key = StringUtils.GenerateRandom(32);
        PHlog.d(TAG,"ISessionKeyimp: 随机密钥已生成");
    }
    /**
     * 功能描述：该函数用于清除内存中会话密钥对象。
     *
     * @return: 函数返回SAR_OK
     */
    @Override
    public ResultCode SKF_CloseHandle() {
        // The key is kept, so a later Init can reuse it.
        sm4 = null;
        return ResultCode.SAR_OK;
    }

    /**
     *
     * 功能描述：该函数对一段内存中的密文数据进行解密。
     *
     * @param data 解密数据
     *
     * @return: 该函数返回解密后的明文数据，失败抛出异常。
     *
     */
    @Override
    public byte[] SKF_Decrypt(byte[] data) throws SecureCoreException {
        String str = "";
        //CBC解密
        if(alg.equals("SGD_SM4_CBC")){
            // Uses whichever instance the last Init built; the two Init methods build identical
            // objects, so either Init works here.
            str = sm4.decryptData_CBC(HextoString.bytes2string(data));                 // cbc解密，返回string类型

        }else//ECB解密
            if (alg.equals("SGD_SM4_ECB")) {
            str = sm4.decryptData_ECB(HextoString.bytes2string(data)); // ecb解密，返回string类型

        }else{
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
        }
        PHlog.d(TAG,"SKF_Decrypt: 解密完成");
        return  HextoString.string2bytes(str);
    }

    /**
     *
     * 功能描述：结束多个数据块的对称解密操作，该方法返回空数组。
     *
     */
    @Override
    public byte[] SKF_DecryptFinal() {
        // Each Update returns all of its chunk's output, so nothing is left over for Final.
        return new byte[0];
    }

    /**
     * 功能描述：该函数用于初始化多个数据块的对称解密操作。
     *
     * @param blockCipherParam 分组密码参数与分组密码初始化向量
     *
     * @return: 函数返回SAR_OK 表示成功，不支持的算法返回SAR_NOTSUPPORTALG。
     */
    @Override
    public ResultCode SKF_DecryptInit(BlockCipherParam blockCipherParam) {
        // The IV is read even in ECB mode, where it goes unused, so blockCipherParam must be
        // non-null.
        byte[] IV = blockCipherParam.getIV();
        //CBC解密
        if(alg.equals("SGD_SM4_CBC")){
            sm4 = new SM4Utils(key,true,HextoString.bytes2string(IV));
            //ECB解密
        }else if(alg.equals("SGD_SM4_ECB")){
            // ECB gets an empty IV string.
            sm4 = new SM4Utils(key,true,"");
        }else{
            return ResultCode.SAR_NOTSUPPORTALG;
        }
        return ResultCode.SAR_OK;
    }

    /**
     *
     * 功能描述：用于向量化分组密码解密，分段进行数据解密
     *
     * @param  data 解密数据
     *
     * @return: 该函数返回解密后的明文数据，失败抛出异常。
     *
     */
    @Override
    public byte[] SKF_DecryptUpdate(byte[] data) throws SecureCoreException {
        String str = "";
        //CBC解密
        if(alg.equals("SGD_SM4_CBC")){
            str = sm4.decryptData_CBC(HextoString.bytes2string(data));                 // cbc解密，返回string类型

        }else//ECB解密
            if (alg.equals("SGD_SM4_ECB")) {
            str = sm4.decryptData_ECB(HextoString.bytes2string(data)); // ecb解密，返回string类型

        }else{
            throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
        }
        return  HextoString.string2bytes(str);
    }

    /**
     * 功能描述：该函数对一段内存中的明文数据进行加密。
     *
     * @param data 待加密的数据。
     *
     * @return: 该函数返回加密后的密文数据。
     *
     */
    @Override
    public byte[] SKF_Encrypt(byte[] data) throws SecureCoreException {
        String str = "";

        //ECB加密
        if(alg.equals("SGD_SM4_ECB")){

            str = sm4.encryptData_ECB(HextoString.bytes2string(data));
            // CBC加密
        }else
            if (alg.equals("SGD_SM4_CBC")) {
            str = sm4.encryptData_CBC(HextoString.bytes2string(data));

        }
        else
            {
                // 都不是支持的算法
                throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
            }
            PHlog.d(TAG,"SKF_Encrypt: 加密结果："+str);
        return  HextoString.string2bytes(str);
    }

    /**
     * 功能描述：结束多个明文数据块的对称加密操作，该方法返回空数组。
     *
     */
    @Override
    public byte[] SKF_EncryptFinal() {
        return new byte[0];
    }

    /**
     * Builds the same SM4Utils as SKF_DecryptInit: the current key, true as the second argument,
     * and the IV string for CBC or an empty string for ECB.
     */
    @Override
    public ResultCode SKF_EncryptInit(BlockCipherParam encryptParam) {
        byte[] IV = encryptParam.getIV();
        //CBC加密
        if(alg.equals("SGD_SM4_CBC")){
            sm4 = new SM4Utils(key,true,HextoString.bytes2string(IV));
            //ECB加密
        }else if(alg.equals("SGD_SM4_ECB")){
            sm4 = new SM4Utils(key,true,"");
        }else{
            return ResultCode.SAR_NOTSUPPORTALG;
        }
        return ResultCode.SAR_OK;
    }

    /**
     *
     * 功能描述：用于向量化分组密码加密，分段进行数据加密。
     *
     * @param  data 明文数据
     *
     * @return: 该函数返回加密后的密文数据，失败抛出异常。
     *
     */
    @Override
    public byte[] SKF_EncryptUpdate(byte[] data) throws SecureCoreException {
        String str = "";

        //ECB加密
        if(alg.equals("SGD_SM4_ECB")){

            str = sm4.encryptData_ECB(HextoString.bytes2string(data));
            // CBC加密
        }else
            if (alg.equals("SGD_SM4_CBC")) {
            str = sm4.encryptData_CBC(HextoString.bytes2string(data));

        }
        else
            {
                // 都不是支持的算法
                throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTALG.value());
            }
        return  HextoString.string2bytes(str);

    }

    /**
     * 功能描述：设置对称加解密密钥。
     *
     * @param symmeKey 对称密钥
     */
    @Override
    public void setSymmeKey(String symmeKey) {
        // An sm4 instance that is already built keeps the old key until the next Init.
        key = symmeKey;
        PHlog.d(TAG,"ISessionKeyimp: 密钥已设置");
    }


    /**
     * 未实现，返回null。
     */
    @Override
    public IMac SKF_MacInit(BlockCipherParam mac) {
        return null;
    }
    public String getKey(){
        return key;
    }


}
