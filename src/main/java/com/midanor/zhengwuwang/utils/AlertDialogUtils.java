/*
 * Shows confirmation-style dialogs in one call, building a support-library AlertDialog and
 * displaying it at once. The overloads differ in whether title and message come from string
 * resources or plain strings, whether a title is shown, and which buttons appear. Button labels
 * are fixed Chinese texts ("取消" cancel, "确定" confirm, "去设置" go to settings) rather than
 * parameters.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertDialogUtils {

    /**
     * titleRes and messageRes must be valid string resource IDs, or resolving them throws
     * Resources.NotFoundException.
     */
    public static void showAlertDialog(Context context, int titleRes, int messageRes,
                                       DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener
                                                 positiveListener) {
        // The support AlertDialog needs a context whose theme is Theme.AppCompat or a descendant,
        // usually an Activity.
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton("取消", negativeListener)
                .setPositiveButton("确定", positiveListener)
                .create()
                .show();
    }

    public static void showAlertDialog(Context context, String title, String message,
                                       DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener
                                                 positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", negativeListener)
                .setPositiveButton("确定", positiveListener)
                .create()
                .show();
    }

    /**
     * Offers only a positive button labelled for going to settings, so the caller's listener is
     * the single action on the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener
                                                 positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", positiveListener)
                .create()
                .show();
    }

    /**
     * Omits the title, so the dialog shows only the message above the cancel and confirm buttons.
     */
    public static void showAlertDialog(Context context, String message,
                                       DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener
                                                 positiveListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", negativeListener)
                .setPositiveButton("确定", positiveListener)
                .create()
                .show();
    }
}
