/*
 * Forwards log calls to TLog only when the TLog class can be loaded, so the app runs when that
 * library is absent. The check runs once in the static initializer and is cached in enabled. When
 * it is false, every logging method does nothing and getLevelName returns "L".
 */
package com.taobao.log;

import com.taobao.tao.log.ITLogController;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;

public class TLogWrapper
{
    private static boolean enabled = false;

    static
    {
        try
        {
            Class.forName("com.taobao.tao.log.TLog");
            enabled = true;
        }
        catch (ClassNotFoundException e)
        {
            enabled = false;
        }
    }

    public static boolean isEnabled()
    {
        return enabled;
    }


    public static void debug(String module, String msg)
    {
        if(enabled)
        {
            TLog.logd(module, msg);
        }
    }

    public static void info(String module, String msg)
    {
        if(enabled)
        {
            TLog.logi(module, msg);
        }
    }
    
    public static void warn(String module, String msg)
    {
        if(enabled)
        {
            TLog.logw(module, msg);
        }
    }
    
    public static void error(String module, String msg)
    {
        if(enabled)
        {
            TLog.loge(module, msg);
        }
    }
    
    public static void error(String module, String detail, Throwable e)
    {
        if(enabled)
        {
            TLog.loge(module, detail, e);
        }
    }
    public static void warn(String module, String detail, Throwable e)
    {
        if(enabled)
        {
            TLog.logw(module, detail, e);
        }
    }

    /**
     * When enabled, asks the controller for the level with a null argument, falling back to
     * LogLevel.L's name if the controller or level is null, so callers always get a name.
     */
    public static String getLevelName()
    {
        if (enabled)
        {
            ITLogController controller = TLogInitializer.getTLogControler();
            if (controller != null)
            {
                LogLevel logLevel = controller.getLogLevel(null);
                if(logLevel != null)
                {
                    return logLevel.toString();
                }
            }
            return LogLevel.L.toString();
        }
        return "L";
    }

    public static void verbose(String tag, String msg)
    {
        if (enabled)
        {
            TLog.logv(tag,msg);
        }
    }

}
