/*
 * Declares a hash handle that takes data in chunks or as one buffer and returns digests as byte
 * arrays.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.ResultCode;

/**
 * 计算杂凑接口
 */
public interface IHash {

    ResultCode SKF_DigestUpdate(byte[] Data);

    byte[] SKF_DigestFinal();

    byte[] SKF_Digest(byte[] Data);

    ResultCode SKF_CloseHandle();
}
