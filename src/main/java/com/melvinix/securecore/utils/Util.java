package com.melvinix.securecore.utils;

/** Hex helpers of the SM2 routines, which cut ciphertexts apart by hex offsets. */
public class Util {
    /** Bytes to upper-case hex. */
    public static String byteToHex(byte[] bytes) {
        return HextoString.bytes2string(bytes);
    }

    /** Hex text (either case) to bytes. */
    public static byte[] hexToByte(String hex) {
        return HextoString.string2bytes(hex);
    }
}
