/*
 * Shows a short toast with the application context from ApplicationAgent; any exception while
 * creating or showing it is swallowed.
 */
package com.ali.zw.foundation.utils;

import android.widget.Toast;

import com.ali.zw.foundation.ApplicationAgent;

public class ToastUtil {

    public static void showToast(String message) {
        try {
            Toast.makeText(ApplicationAgent.getApplication(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
