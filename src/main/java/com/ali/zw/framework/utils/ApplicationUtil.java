package com.ali.zw.framework.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The running Application, for code that runs before anything has handed it a context.
 */
public class ApplicationUtil {

    private static Application sApplication;

    @SuppressLint("PrivateApi")
    public static Application context() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no Application yet", e);
            }
        }
        return sApplication;
    }
}
