// Stand-in for the Ariver mini-program container SDK (closed): tells whether this is the app's main process.
package com.alibaba.ariver.kernel.common.utils;

import android.app.Application;

public class ProcessUtils {
    public static boolean isMainProcess() {
        String process = Application.getProcessName();
        RVLogger.d("ProcessUtils", "process " + process);
        return process == null || !process.contains(":");
    }
}
