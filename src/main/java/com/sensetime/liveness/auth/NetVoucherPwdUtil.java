package com.sensetime.liveness.auth;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The network-voucher (network ID card) password never leaves the device in clear: it is sent as
 * the lower-case hex SHA-256 digest of its UTF-8 bytes.
 */
final class NetVoucherPwdUtil {

    private NetVoucherPwdUtil() {
    }

    static String encrypt(Context context, String source) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
