package com.midanor.zhengwuwang.common;

/**
 * The older app's name for the app-wide display and path settings, which the live
 * com.ali.zw.biz.common.Settings holds and ZhengwuwangApplication fills in at start.
 */
public class Settings extends com.ali.zw.biz.common.Settings {

    /** Page loads counted by the older bridge client (the live screens count in Hybrid.LOADTIME). */
    public static int LOADTIME = 0;
}
