package com.misarel.everisk.core.loaderUtils;

import android.util.Log;

import com.misarel.andJni.JniLib1562072802;

public class LogS {
	/** 最大日志输出长度 */
    private final static int MAX_LOG_STRING_LENGTH = 1000;
	//日志等级
    protected static int iLogLevel = 6;

    /**将消息分段打印
     * @param level 日志级别
     * @param strMsg 日志内容
     * @return 最后一次打印的返回值
     */
    public static int printLog(int level, String strMsg) {
        return printChunked(level, "Controller ", strMsg);
    }

    /**
     * 长字符串分段打印
     *
     * @param level  日志等级
     * @param tag    标签
     * @param string 字符串
     * @return 最后一次打印的返回值,内容为空时返回错误码
     */
    private static int printChunked(int level, String tag, String string) {
        if (string == null) {
            ResultInfo resultInfo = new ResultInfo(-101031, "tag or msg body is null.");
            Log.e("Controller ", resultInfo.toString());//打印错误日志
            return resultInfo.getCode();
        }

        if (level > Log.ASSERT) level = Log.ASSERT;

        int ret = 0;
        int outSize = MAX_LOG_STRING_LENGTH;
        int strLength = string.length();
        for (int i = 0; i < strLength; i += outSize)
            ret = Log.println(level, tag, string.substring(i, i + outSize < strLength ? i + outSize : strLength));
        return ret;
    }

    public static int logInfo(String msg) {
    	return printChunked(Log.INFO, "Controller ", msg);
    }
    
    /**堆栈转字符串
     * @param e 异常
     * @return 堆栈信息
     */
    public static String stackTraceToString(Throwable e) {
    	return (String) JniLib1562072802.cL(e, 67);
    }   
}
