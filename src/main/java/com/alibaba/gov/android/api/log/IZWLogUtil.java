package com.alibaba.gov.android.api.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Logging facade: the one-argument debug, info and error overloads rely on a tag set beforehand
 * with setDefaultTag.
 */
public interface IZWLogUtil {

    /**
     * 是否打印log
     *
     * @param isDebug ：是否需要Log打印的标志，上层工程中需根据环境进行控制
     */
    void openDebug(boolean isDebug);

    /**
     * 配置defaultTag
     *
     * @param defaultTag 默认的tag
     */
    void setDefaultTag(@NonNull String defaultTag);

    /**
     * 注册log的拦截
     *
     * @param logListener 日志的拦截回调
     */
    void registerLogListener(@NonNull IZWLogListener logListener);

    /**
     * 反注册log拦截
     *
     * @param logListener 日志的拦截回调
     */
    void unregisterLogListener(@NonNull IZWLogListener logListener);

    /**
     * 当有默认tag时，使用该方法方便打印不同类中的log
     *
     * @param message 要打印的日志内容
     */
    void debug(@NonNull String message);

    /**
     * 打印DEBUG级别Log日志
     *
     * @param tag     Log的tag
     * @param message 要打印的日志内容
     */
    void debug(@NonNull String tag, @NonNull String message);

    /**
     * 打印Info级别Log日志
     *
     * @param tag     Log的tag
     * @param message 要打印的日志内容
     */
    void info(@NonNull String tag, @NonNull String message);

    /**
     * 当有默认tag时，打印Info级别Log日志
     *
     * @param message 要打印的日志内容
     */
    void info(@NonNull String message);

    /**
     * 打印Error级别Log日志
     *
     * @param tag     Log的tag
     * @param message 要打印的日志内容
     */
    void error(@NonNull String tag, @NonNull String message);

    /**
     * 当有默认tag时，打印Error级别Log日志
     *
     * @param message 要打印的日志内容
     */
    void error(@NonNull String message);

    /**
     * 获取log文件所在地址
     *
     * @return 返回log文件全路径
     */
    @Nullable
    String getLogFilePath();

    /**
     * 清除store中的存储
     */
    boolean clearLogStore();

    /**
     * 字符串常量和映射，On_Log_Level
     */
    int VERBOSE = 2;
    /**
     * Each level has an int value and a matching name constant; the int values follow
     * android.util.Log priorities, VERBOSE 2 through ASSERT 7.
     */
    String VERBOSE_NAME = "VERBOSE";

    int DEBUG = 3;
    String DEBUG_NAME = "DEBUG";

    int INFO = 4;
    String INFO_NAME = "INFO";

    int WARN = 5;
   String  WARN_NAME = "WARN";

    int ERROR = 6;
    String ERROR_NAME = "ERROR";

    int ASSERT = 7;
    String ASSERT_NAME ="ASSERT";

    /**
     * ALL_LOG_TYPE is -1, outside the 2 to 7 level range, so it cannot collide with a real level.
     */
    int ALL_LOG_TYPE = -1;
    /**
     * ALL_TAG is the empty string, paired with ALL_LOG_TYPE as a match-everything value.
     */
    String ALL_TAG = "";

}
