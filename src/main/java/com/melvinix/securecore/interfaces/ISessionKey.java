package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.BlockCipherParam;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;

/**
 * Symmetric session-key handle. Call SKF_EncryptInit or SKF_DecryptInit before the matching
 * Update, Final or one-shot call. SKF_EncryptUpdate returns null on error, so check the result
 * before appending to the output. Update calls may return only part of the output; the remainder
 * comes from the matching Final. Call SKF_CloseHandle when the handle is finished with.
 */
public interface ISessionKey {

    /**
     * 加密初始化。密钥句柄，包括所有对称算法运算时所需的密钥信息。
     *
     * @param blockCipherParam 加密算法参数。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_EncryptInit(BlockCipherParam blockCipherParam);

    /**
     * SKF_EncryptUpdate(aucData,pucEncryptedData, pulEncryptedLen):进行多包加密。
     * 密钥句柄，包括所有对称算法运用时所需的密钥信息
     *
     * @param plaintext 加密的数据
     *
     * @return 成功将返回密文，
     * <p>
     * 错误将返回null
     */
    byte[] SKF_EncryptUpdate(byte[] plaintext) throws SecureCoreException;

    /**
     * 结束多组数据的加密操作。
     *
     * @return 获取加密的数据。
     */
    byte[] SKF_EncryptFinal();

    /**
     * 对数据进行单包加密操作。
     *
     * @param data 加密的数据
     *
     * @return 返回加密后的数据
     */
    byte[] SKF_Encrypt(byte[] data) throws SecureCoreException;

    /**
     * 解密初始化。
     *
     * @param blockCipherParam 加密算法参数。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_DecryptInit(BlockCipherParam blockCipherParam);

    /**
     * 多包解密。
     *
     * @param cipherText 要解密的数据。
     *
     * @return 获取解密的数据。
     */
    byte[] SKF_DecryptUpdate(byte[] cipherText) throws SecureCoreException;

    /**
     * 结束多包解密操作。
     *
     * @return 获取解密的数据。
     */
    byte[] SKF_DecryptFinal();

    /**
     * 对数据进行单包解密操作。
     *
     * @param cipherText 要解密的数据。
     *
     * @return 获取解密的数据。
     */
    byte[] SKF_Decrypt(byte[] cipherText) throws SecureCoreException;

    /**
     * 初始化MAC计算所需的密钥信息 。
     * @param blockCipherParam 加密算法参数。
     * @return IMac MAC计算句柄。
     */
    IMac SKF_MacInit(BlockCipherParam blockCipherParam);

    /**
     *
     * 关闭对称算法密钥句柄。
     *
     * @return 成功：SAR_OK 失败：返回错误号
     */
    ResultCode SKF_CloseHandle();

    /**
     * 设置发过来的对称key
     *  @param symmeKey 对称密钥的value的Base64编码，可用来再加密，解密
     */
    void setSymmeKey(String symmeKey);
}
