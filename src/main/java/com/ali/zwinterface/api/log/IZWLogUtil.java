package com.ali.zwinterface.api.log;

public interface IZWLogUtil {

    /**
     * Each level keeps a name and a number; the numbers run from 2 (VERBOSE) up to 7 (ASSERT) with
     * no gaps.
     */
    String VERBOSE_NAME = "VERBOSE";
    int VERBOSE = 2;
    String DEBUG_NAME = "DEBUG";
    int DEBUG = 3;
    String INFO_NAME = "INFO";
    int INFO = 4;
    String WARN_NAME = "WARN";
    int WARN = 5;
    String ERROR_NAME = "ERROR";
    int ERROR = 6;
    String ASSERT_NAME = "ASSERT";
    int ASSERT = 7;

    /**
     * 注册日志监听器
     * @param type 日志类型
     * @param tag 日志 Tag
     * @param callback 监听回调
     */
    void registerLogListener(int type, String tag, IZWLogListener callback);

    /**
     * 去除日志监听器
     * @param callback 监听回调
     */
    void unregisterLogListener(IZWLogListener callback);

    /**
     * debug 级别日志
     *
     * @param content 写入日志内容
     */

    void debug(String content);

    /**
     * debug 级别日志，自定义 tag 值
     *
     * @param tag 自定义 Tag 值
     * @param content 写入日志内容
     */
    void debug(String tag, String content);

    /**
     * debug 级别日志内容写到文件
     *
     * @param content 写入日志内容
     */
    void debug2File(String content);

    /**
     * debug 级别日志内容写到文件，自定义 tag 值
     *
     * @param tag 自定义 Tag 值
     * @param content 写入日志内容
     */
    void debug2File(String tag, String content);


    /**
     * info 级别日志内容
     *
     * @param content 写入日志内容
     */
    void info(String content);

    /**
     * info 级别日志内容，自定义 tag 值
     *
     * @param tag 自定义 Tag 值
     * @param content 写入日志内容
     */
    void info(String tag, String content);

    /**
     * info 级别日志内容写到文件
     *
     * @param content 写入日志内容
     */
    void info2File(String content);

    /**
     * info 级别日志内容写到文件，自定义 tag 值
     *
     * @param tag 自定义 Tag 值
     * @param content 写入日志内容
     */
    void info2File(String tag, String content);

    /**
     * error 级别日志
     *
     * @param content 写入日志内容
     */
    void error(String content);

    /**
     * error 级别日志，自定义 tag 值
     *
     * @param tag 自定义 Tag 值
     * @param content 写入日志内容
     */
    void error(String tag, String content);

    /**
     * error 级别日志内容写到文件
     *
     * @param content 写入日志内容
     */
    void error2File(String content);

    /**
     * error 级别日志内容写到文件，自定义 tag 值
     *
     * @param tag 自定义 Tag 值
     * @param content 写入日志内容
     */
    void error2File(String tag, String content);

    /**
     * 清除日志文件
     */
    boolean clearLogStore();

    /**
     * 打开debug功能
     */
    void openDebug(boolean enable);

    /**
     * 设置默认 Tag
     * @param defaultTag 默认 Tag 值
     */
    void setDefaultTag(String defaultTag);
}
