/*
 * Extension on AppDialogs that picks the dialog kind: fullScreen gives FullScreenActionDialog,
 * which shows title and reports only on confirm, and otherwise ActionSheetDialog, which ignores
 * title and reports the first tap. The dialog is returned without being shown.
 */
@file:JvmName("ActionSheetDialogKt")

package com.midanor.zjzwfw.account.ui.widget

import android.app.Dialog
import android.content.Context
import com.midanor.zjzwfw.core.util.AppDialogs

fun AppDialogs.actionSheet(context: Context,
                  data: List<ActionOption>,
                  selectedListener: (ActionOption) -> Unit,
                  lastChecked: ActionOption? = null,
                  fullScreen: Boolean = false,
                  title: String? = null): Dialog {
    return if (fullScreen)
        FullScreenActionDialog(context, data, selectedListener, lastChecked, title)
    else
        ActionSheetDialog(context, data, selectedListener, lastChecked)
}
