/*
 * Declares permission names as string constants, so code can refer to each permission without
 * repeating its literal text.
 */
package com.midanor.zhengwuwang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.eldero.android.zhejiang.activity.permission.MIPUSH_RECEIVE";
    public static final String C2D_MESSAGE = "com.eldero.android.zhejiang.activity.permission.C2D_MESSAGE";
    /**
     * Despite its name, this field holds a permission string, not an activity.
     */
    public static final String activity = "getui.permission.GetuiService.com.eldero.android.zhejiang.activity";
  }
}
