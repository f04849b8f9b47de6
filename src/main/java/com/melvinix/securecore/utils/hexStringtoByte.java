package com.melvinix.securecore.utils;

/** Hex text from the web page to bytes. */
public class hexStringtoByte {
    /** Hex text (either case, surrounding blanks ignored) to bytes. */
    public static byte[] hexStringtoBytes(String hex) {
        return HextoString.string2bytes(hex == null ? null : hex.trim());
    }
}
