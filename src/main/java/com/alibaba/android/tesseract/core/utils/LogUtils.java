/*
 * Formats log lines as a class name plus message parts and sends them under a fixed business tag
 * to the logging service found through ServiceManager. Each level looks the service up on every
 * call and drops the message if none is registered.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LogUtils {
    public static final String sLogBizName = "[TesseractManager]";

    /**
     * Sent through the service's debug call, the same as d.
     */
    public static void w(String clz, String... args) {
        IZWLogUtil logApi = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (logApi != null) {
            logApi.debug(sLogBizName, getLog(clz, args));
        }
    }

    public static void d(String clz, String... args) {
        IZWLogUtil logApi = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (logApi != null) {
            logApi.debug(sLogBizName,  getLog(clz, args));
        }
    }

    public static void i(String clz, String... args) {
        IZWLogUtil logApi = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (logApi != null) {
            logApi.info(sLogBizName,  getLog(clz, args));
        }
    }

    public static void e(String clz, String... args) {
        IZWLogUtil logApi = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        if (logApi != null) {
            logApi.error( sLogBizName, getLog(clz, args));
        }
    }

    /**
     * Builds clz.first | second third: for clz "A" and parts "x", "y", "z" the result is "A.x | y
     * z", a single part "x" gives "A.x", and with no parts clz is returned alone.
     */
    private static String getLog(String clz, String... content) {
        if (content != null && content.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < content.length; i++) {
                if (i == 0) {
                    sb.append(clz);
                    sb.append(".");
                    sb.append(content[i]);
                    if (content.length > 1) {
                        sb.append(" |");
                    }
                } else {
                    sb.append(" ");
                    sb.append(content[i]);
                }
            }
            clz = sb.toString();
        }
        return clz;
    }
}
