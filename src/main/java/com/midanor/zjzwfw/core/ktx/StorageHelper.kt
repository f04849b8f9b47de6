/*
 * Context extensions that pick a storage directory from the flags given, with dirType naming a
 * subdirectory.
 */
package com.midanor.zjzwfw.core.ktx

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 获取公共目录路径，只需要[onlyUsedInApp]为true或存有 [WRITE_EXTERNAL_STORAGE] 权限。
 */
fun Context.getAppPublicDir(dirType: String? = null,
                            onlyUsedInApp: Boolean = true,
                            asCache: Boolean = false): File {
  // asCache takes priority over onlyUsedInApp; getExternalFilesDir may return null when shared
  // storage is unavailable, and the !! then throws.
  return if (asCache) File(externalCacheDir, dirType ?: "")
  else if (onlyUsedInApp) getExternalFilesDir(dirType)!!
  else Environment.getExternalStoragePublicDirectory(dirType)!!
}

/**
 * 获取App私有目录。
 */
fun Context.getAppPrivateDir(dirType: String? = null, asCache: Boolean = false): File {
  // Only builds the File object; the directory is not created here, so callers must create it
  // before writing.
  return if (asCache) File(cacheDir, dirType ?: "")
  else File(filesDir, dirType ?: "")
}
