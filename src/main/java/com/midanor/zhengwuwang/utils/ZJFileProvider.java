/*
 * Subclasses the support library FileProvider without adding or overriding anything.
 */
package com.midanor.zhengwuwang.utils;

import android.support.v4.content.FileProvider;

public class ZJFileProvider extends FileProvider {
}
