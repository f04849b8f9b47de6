package com.melvinix.securecore.utils;

/**
 * Hex text and bytes. Bytes are written as two upper-case hex digits each; hex text is read in
 * either case, two digits per byte.
 */
public class HextoString {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Bytes to upper-case hex; null gives an empty string. */
    public static String bytes2string(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** Hex text to bytes; null gives an empty array, and an odd or non-hex text throws. */
    public static byte[] string2bytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex text of odd length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ((digit(hex.charAt(2 * i)) << 4) | digit(hex.charAt(2 * i + 1)));
        }
        return out;
    }

    public static String Bytes2HexString(byte[] bytes) {
        return bytes2string(bytes);
    }

    public static byte[] HexString2Bytes(String hex) {
        return string2bytes(hex);
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return d;
    }
}
