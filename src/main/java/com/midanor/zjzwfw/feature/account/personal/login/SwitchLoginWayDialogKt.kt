/*
 * Exposes the login-way dialog through AppDialogs, with this JvmName for Java callers, and returns
 * the dialog unshown.
 */
@file:JvmName("SwitchLoginWayDialogKt")

package com.midanor.zjzwfw.feature.account.personal.login

import android.app.Dialog
import android.content.Context
import com.midanor.zjzwfw.core.util.AppDialogs

/**
 * 选择登录方式的对话框，回调参数为 0 或 1
 */

fun AppDialogs.switchLogin(
        context: Context,
        onChooseListener: (Int) -> Unit
): Dialog {
    return SwitchLoginWayDialog(context, onChooseListener)
}
