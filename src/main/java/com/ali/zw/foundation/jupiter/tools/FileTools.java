/*
 * Picks app storage folders for hybrid images and copies files. getPictureDir builds on
 * getAppPublicDir, which chooses between the external cache and the app's external files area.
 * getTempPictureDir returns a fixed path without creating it. copyFile streams bytes and reports
 * success as a boolean instead of throwing.
 */
package com.ali.zw.foundation.jupiter.tools;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTools {

    /**
     * 存储图片目录
     */
    public static File getPictureDir(Context context, boolean isCache) {
        // Passing true for the permission flag means non-cache pictures go to getExternalFilesDir,
        // never to the shared public folder.
        File picturesDir = getAppPublicDir(context, Environment.DIRECTORY_PICTURES, true, isCache);
        File hybridDir = new File(picturesDir, "hybrid");
        // The hybrid folder is created on first use, and the result of mkdirs is not checked.
        if (!hybridDir.exists()) {
            hybridDir.mkdirs();
        }
        return hybridDir;
    }

    static File getAppPublicDir(Context context, String type, boolean withReadWritePermission, boolean isCache) {
        // Cache mode puts the type folder under the external cache dir, e.g. <cache>/Pictures, and
        // does not create it here.
        if (isCache) {
            return new File(context.getExternalCacheDir(), type);
        } else { // 存储公共文件
            if (withReadWritePermission) {
                return context.getExternalFilesDir(type);
            } else {
                // Only reached when the permission flag is false. Returns the device-wide public
                // folder for the type.
                return Environment.getExternalStoragePublicDirectory(type);
            }
        }
    }

    /**
     * 临时存储图片目录
     */
    public static File getTempPictureDir(Context context) {
        // The folder is returned as is and not created, so callers must call mkdirs before
        // writing.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "hybrid_temp");
    }

    public static boolean copyFile(File srcFile, File destFile) {
        BufferedInputStream inBuffer = null;
        BufferedOutputStream outBuffer = null;
        try {
            // A missing source returns false without touching the destination.
            if (!srcFile.exists()) {
                return false;
            }
            // Parent folders are created so the output stream can open. An existing destination is
            // truncated when the stream opens.
            destFile.getParentFile().mkdirs();
            destFile.createNewFile();
            inBuffer = new BufferedInputStream(new FileInputStream(srcFile));
            outBuffer = new BufferedOutputStream(new FileOutputStream(destFile));
            int length;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte file goes
            // as 1024, 1024 and 452 bytes.
            while ((length = inBuffer.read(buf, 0, buf.length)) != -1) {
                outBuffer.write(buf, 0, length);
            }
            outBuffer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Output is closed before input. Close failures are only logged and do not change the
            // true result.
            try {
                if (outBuffer != null) {
                    outBuffer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inBuffer != null) {
                    inBuffer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
