package com.ali.zwinterface.api.log;

/**
 * type takes the level constants from IZWLogUtil.
 */
public interface IZWLogListener {
    /**
     * 注册的 Tag 在日志系统中对应的类型的回调
     * @param type 日志类型
     * @param tag 日志 Tag
     * @param content 日志内容
     */
    void onLogListener(int type, String tag, String content);
}
