/*
 * Prepares a fixed-name JPEG file in the app's cache directory and returns a Uri for it. On API 24
 * and up the Uri is a content Uri from FileProvider; below that it is a file Uri. On any failure
 * it shows a short toast and returns null, so callers must check for null.
 */
package com.alnerel.eztcertsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * 文件处理工具类
 */
public class FileUtils {

    /**
     * 创建系统相机获取照片的临时文件
     */
    public static Uri createTempImageUri(Context context) {
        Uri imageUri = null;
        try {
            File tempFile;
            File externalCacheDir = context.getCacheDir();//获取缓存目录
            // Every call uses the same name, so repeated calls point at the same file.
            tempFile = new File(externalCacheDir, "hx.jpeg");
            if (tempFile.exists()) {//如果文件已存在,标记为退出时删除
                tempFile.deleteOnExit();
            }
            // createNewFile returns false without throwing when the file already exists, so an
            // existing file is reused as is.
            tempFile.createNewFile();//创建这个文件
            //Android 7.0以上应用间共享文件（FileProvider）方式
            if (Build.VERSION.SDK_INT >= 24) {
                // getUriForFile throws if no provider with this authority covers the cache path;
                // the catch below turns that into a null result.
                imageUri = FileProvider.getUriForFile(context.getApplicationContext(),
                        "com.alnerel.eztcertsdk.eztfileprovider",
                        tempFile);//使用FileProvider创建File临时地址
            } else {
                imageUri = Uri.fromFile(tempFile);
            }
        } catch (Exception e) {
            Toast.makeText(context, "抱歉！创建相机临时文件失败，请使用相册", Toast.LENGTH_SHORT).show();
            System.out.println("createImgUri: " + e.getMessage());
        }
        return imageUri;
    }
}
