/*
 * Adds an AppDialogs extension that builds the switch-login dialog; it returns the dialog without
 * showing it.
 */
@file:JvmName("SwitchLoginWayDialogKt")

package com.ali.zw.biz.account.personal.login

import android.app.Dialog
import android.content.Context

import com.ali.zw.framework.tools.AppDialogs

fun AppDialogs.switchLogin(context: Context, onChooseListener: (type: Int) -> Unit): Dialog {
    return SwitchLoginWayDialog(context, onChooseListener)
}
