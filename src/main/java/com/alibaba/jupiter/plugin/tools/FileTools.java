/*
 * Resolves app-specific external storage folders for pictures and copies files between paths.
 * getPictureDir calls getAppPublicDir with forceApp true, so it lands in either the external cache
 * or the external files area, and then creates a "hybrid" subfolder there if it is missing.
 * getTempPictureDir names a "hybrid_temp" folder under the external files area but does not create
 * it. copyFile streams bytes in 1 KB chunks and reports the outcome as a boolean instead of
 * throwing.
 */
package com.alibaba.jupiter.plugin.tools;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileTools {

    public static File getPictureDir(Context context, boolean cache) {
        // Because forceApp is true, the shared public directory branch is never reached from this
        // method.
        File dic = getAppPublicDir(context, Environment.DIRECTORY_PICTURES, true, cache);
        File dic2 = new File(dic, "hybrid");
        if (!dic2.exists()) {
            dic2.mkdirs();
        }
        return dic2;
    }

    /**
     * Cache takes priority over forceApp. With cache true, the type folder is nested under the
     * external cache dir and is not created here. Otherwise, forceApp true picks the app's
     * external files dir for the type, and false picks the shared public directory.
     */
    static File getAppPublicDir(Context context, String type, boolean forceApp, boolean cache) {
        if (cache) {
            File storageDir = new File(context.getExternalCacheDir(), type);
            return storageDir;
        } else if (forceApp) {
            return context.getExternalFilesDir(type);
        } else {
            return Environment.getExternalStoragePublicDirectory(type);
        }
    }

    public static File getTempPictureDir(Context context) {
        // Unlike getPictureDir, this folder always sits under the external files area whatever the
        // flags, and it is not created here.
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "hybrid" + "_temp");
        return storageDir;
    }

    /**
     * 拷贝文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件，不存在的文件夹会被创建
     */
    public static boolean copyFile(File srcFile, File destFile) {
        // Stays false when the source is missing or any IO step throws; it becomes true only after
        // every byte is written and flushed.
        boolean result = false;
        if (srcFile.exists()) {
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                // Missing parent folders are created so the output stream can open. If the file
                // already exists, createNewFile leaves it in place and the stream then truncates
                // it.
                destFile.getParentFile().mkdirs();
                destFile.createNewFile();
                in = new BufferedInputStream(new FileInputStream(srcFile));
                out = new BufferedOutputStream(new FileOutputStream(destFile));
                byte[] temp = new byte[1024];
                int length;
                // read returns -1 at end of stream. Only the count actually read is written, so
                // the last partial chunk is not padded.
                while ((length = in.read(temp, 0, temp.length)) != -1) {
                    out.write(temp, 0, length);
                }
                out.flush();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure while closing the output
                // still lets the input be closed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
