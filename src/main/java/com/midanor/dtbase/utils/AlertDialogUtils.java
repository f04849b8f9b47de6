/*
 * Static helpers for showing alert dialogs, all four overloads declared native so only their
 * signatures exist in Java. They cover a title and message given as resource ids, a title and
 * message given as strings, a message alone (each of these with ok and cancel listeners), and a
 * string title and message with one close listener.
 */
package com.midanor.dtbase.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.j2c.enhance.SoLoad371662184;

/**
 * AlertDialog 弹窗工具类
 */

public class AlertDialogUtils {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", AlertDialogUtils.class);
    }

    public static native void showAlertDialog(Context context, int resIdTitle, int resIdMsg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);

    public static native void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);

    public static native void showAlertDialog(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);

    public static native void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener closeClickListener);
}
