/*
 * Declares a MAC handle that takes data in chunks or as one buffer and returns MAC values as byte
 * arrays.
 */
package com.melvinix.securecore.interfaces;

import com.melvinix.securecore.bean.ResultCode;

public interface IMac {

    ResultCode SKF_MacUpdate(byte[] Data);

    byte[] SKF_MacFinal();

    byte[] SKF_Mac(byte[] Data);

    ResultCode SKF_CloseHandle();
}
