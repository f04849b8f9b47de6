package com.midanor.zhengwuwang.utils.log;

/**
 * The older app's name for the app log: com.ali.zw.framework.tools.LogUtil, with its level.
 */
public class LogUtil extends com.ali.zw.framework.tools.LogUtil {
}
