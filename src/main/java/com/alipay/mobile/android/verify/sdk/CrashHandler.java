/*
 * Puts a process-wide crash handler in front of the default handler that existed at construction.
 * It logs the throwable, waits three seconds on the crashing thread, then passes the same thread
 * and throwable on.
 */
package com.alipay.mobile.android.verify.sdk;

import com.alipay.mobile.android.verify.logger.Logger;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        // This is read once, here, so install() must run after construction to keep the earlier
        // handler in the chain.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e != null) {
            Logger.t("CrashHandler").e(e, "uncaught exception");
        }

        // 延时 3 秒
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        // 再交给原默认处理器
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
