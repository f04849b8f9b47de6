package com.melvinix.securecore.utils;

/** Bytes to Base64 text, broken into lines of 76 characters (57 bytes each), each ended by a newline. */
public class BASE64Encoder {
    public String encode(byte[] data) {
        String flat = java.util.Base64.getEncoder().encodeToString(data);
        StringBuilder out = new StringBuilder(flat.length() + flat.length() / 76 + 1);
        for (int i = 0; i < flat.length(); i += 76) {
            out.append(flat, i, Math.min(flat.length(), i + 76)).append('\n');
        }
        return out.toString();
    }
}
