// Stand-in for the Ariver mini-program container SDK (closed): runs work on the main thread.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ExecutorUtils {
    private static Handler sMainHandler;

    private static synchronized Handler main() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            main().post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable, long delayMillis) {
        main().postDelayed(runnable, delayMillis);
    }
}
