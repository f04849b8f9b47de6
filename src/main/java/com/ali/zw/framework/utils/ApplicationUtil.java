package com.ali.zw.framework.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The running Application, for code that runs before anything has handed it a context.
 */
public class ApplicationUtil {

    @SuppressLint("PrivateApi")
    public static Application context() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no Application yet", e);
        }
    }
}
