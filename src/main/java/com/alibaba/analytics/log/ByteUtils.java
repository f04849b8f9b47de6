/*
 * Converts an int into four bytes in big-endian order, most significant byte first.
 */
package com.alibaba.analytics.log;

public class ByteUtils {

    public static byte[] getBytes(int i) {
        byte[] arrayOfByte = new byte[4];
        // Example: 258 gives 258 % 256 = 2 in the last byte, then 1 after the shift, then 0 and 0,
        // so the result is {0, 0, 1, 2}. Negative input works too, because the remainder keeps the
        // same low 8 bits and >>= shifts in sign bits; -1 gives four 0xFF bytes.
        arrayOfByte[3] = (byte) (i % 256);
        i >>= 8;
        arrayOfByte[2] = (byte) (i % 256);
        i >>= 8;
        arrayOfByte[1] = (byte) (i % 256);
        i >>= 8;
        arrayOfByte[0] = (byte) (i % 256);
        return arrayOfByte;
    }
}
