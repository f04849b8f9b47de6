/*
 * Answers whether the host app is built debuggable, computing this once and caching it. Also
 * flattens an exception and its direct cause into one line of text, with stack frames separated by
 * 》.
 */
package com.alipay.android.phone.inside.log.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LoggingUtil
{
  private static boolean isDebug = false;
  private static boolean debugInit = false;

  public static boolean isDebug(Context context) {
    boolean result = false;
    if (context != null) {
      if (!debugInit) {
        // This flag is set before the lookup, so a failed lookup is never retried and the answer
        // stays false.
        debugInit = true;
        try {
          ApplicationInfo appInfo = context.getApplicationContext().getApplicationInfo();
          // FLAG_DEBUGGABLE
          boolean debuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
          isDebug = debuggable;
        } catch (Throwable e) {
          Log.e("inside", "init isDebug", e);
        }
      }
      result = isDebug;
    }
    return result;
  }

  public static String getStackTraceMessage(Throwable e)
  {
    String result = "";
    try {
      result = result + getExceptionMessage(e);

      // With no cause, the separator is still appended, followed by empty text. A null e throws
      // here, and the empty result is returned.
      if (e != e.getCause()) {
        result = result + " 》》 ";
        result = result + getExceptionMessage(e.getCause());
      }
    }
    catch (Throwable ignored) {
    }
    return result;
  }

  private static String getExceptionMessage(Throwable e) {
    String result = "";

    if (e == null) {
      return result;
    }

    StringBuffer sb = new StringBuffer();
    // Produces text such as java.io.IOException:timeout》frame》frame》.
    sb.append(e.getClass().getName()).append(":");
    sb.append(e.getMessage()).append("》");

    StackTraceElement[] stackArray = e.getStackTrace();
    if (stackArray != null) {
      for (int i = 0; i < stackArray.length; i++) {
        sb.append(stackArray[i].toString() + "》");
      }
    }

    result = sb.toString();

    return result;
  }
}
