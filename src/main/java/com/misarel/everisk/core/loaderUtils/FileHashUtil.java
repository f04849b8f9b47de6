package com.misarel.everisk.core.loaderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 功能描述：文件hash计算工具类---JDK
 */
public final class FileHashUtil {

    /**
     * 磁盘加载读取文件并计算摘要后的Hex字符串
     * @param filePath   file absolute path
     * @return hex string
     *           or null for the file does not exist
     *           or null when IOException or others fail
     */
    public static String computeFileMd5(String filePath) {
        int it = 1024;
        byte[] buffer = new byte[it];
        int read = 0;

        InputStream is = null;

        try {
            if (filePath == null || filePath == "" || "".equals(filePath)) {
                FileUtils2.reportCodeMessage(-101101, "file path is null");
            }
            File file = new File(filePath);
            if(!file.exists()) {
                return null;
            }

            is = new FileInputStream(filePath);
            MessageDigest messageDigest = MessageDigest.getInstance("");
            while (true) {
                read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
            byte[] bytes = messageDigest.digest();
            return toHexString(bytes);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Convert an array of bytes to a string of HEX characters.
     */
    private static String toHexString(byte[] bytes) {
        char[] dec = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };

        try {
            if (bytes == null) {
                FileUtils2.reportCodeMessage(-101006, "printable byteArray in HEX is null");
            }
            char[] ret = new char[2 * bytes.length];
            int j = 0;
            for (byte b : bytes) {
                ret[j++] = dec[(b >>> 4) & 0xF];
                ret[j++] = dec[b & 0xF];
            }

            return new String(ret);
        } catch (Exception e) {
            return null;
        }
    }
}
