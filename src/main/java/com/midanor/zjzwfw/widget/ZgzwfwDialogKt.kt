/*
 * Adds an AppDialogs extension that builds, but does not show, a ZgzwfwDialog with the default
 * confirm theme.
 */
@file:JvmName("ZgzwfwDialogKt")

package com.midanor.zjzwfw.widget

import android.app.Dialog
import android.content.Context

import com.midanor.zjzwfw.core.util.AppDialogs

fun AppDialogs.registerZgzwfw(context: Context,
                              onConfirmListener: (agreed: Boolean) -> Unit):Dialog  =
        ZgzwfwDialog(context,onConfirmListener)
