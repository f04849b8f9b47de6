/*
 * Looks up a view by id under the given root and returns it as T, or null when it is not found or
 * the lookup throws.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.view.View;

import com.alibaba.security.biometrics.util.LogUtil;

/**
 * view util
 */

public class ViewUtil {
    /**
     * findViewById
     */
    public static <T> T findView(View activity, int id,Class<T> clazz) {
        T v = null;
        try {
            // The cast is unchecked, so a view that is not a T fails only where the caller uses
            // it. A null root throws here, is caught, and gives null.
            v = (T) activity.findViewById(id);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return v;
    }

}
