package com.alibaba.gov.rpc.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests for gateway signing.
 */
public class DigestUtils {

    public static byte[] md5Digest(byte[] bytes) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(bytes);
    }
}
