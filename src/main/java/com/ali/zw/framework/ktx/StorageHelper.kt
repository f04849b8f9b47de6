@file:JvmName("StorageHelper")

package com.ali.zw.framework.ktx

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 获取公开存储的app专属文件目录
 *
 * @param dirType 相当于就是一级目录
 * @param onlyUsedInApp true，仅app内使用的文件目录(系统管理此文件夹，而不是公共文件夹
 */
fun Context.getAppPublicDir(
    dirType: String? = null,
    onlyUsedInApp: Boolean = true,
    asCache: Boolean = false
): File {
    // asCache takes precedence over onlyUsedInApp; a returned subdirectory is only a path, not
    // created on disk.
    return if (asCache) {
        // without a dirType the cache directory itself is returned
        dirType?.let { File(externalCacheDir, it) } ?: externalCacheDir
    } else if (onlyUsedInApp) {
        getExternalFilesDir(dirType)
    } else {
        // Shared public directory, outside the app's own storage.
        Environment.getExternalStoragePublicDirectory(dirType)
    }
}


/**
 * 获取非公开存储的app专属文件目录
 * @param dirType 一级目录
 */
fun Context.getAppPrivateDir(
    dirType: String? = null,
    asCache: Boolean = false
): File {
    // without a dirType the base directory itself is returned
    return if (asCache) {
        dirType?.let { File(cacheDir, it) } ?: cacheDir
    } else {
        // Subdirectory is only a path; nothing is created here.
        dirType?.let { File(filesDir, it) } ?: filesDir
    }
}
