/*
 * Picks which options dialog to build and returns it unshown. With fullScreen the choice is
 * reported only on confirm and the title is used. Otherwise the choice is reported on tap and
 * title is ignored.
 */
@file:JvmName("ActionSheetDialogKt")

package com.ali.zw.biz.account.ui.widget

import android.app.Dialog
import android.content.Context
import com.ali.zw.framework.tools.AppDialogs

internal fun AppDialogs.actionSheet(
        context: Context,
        data: List<ActionOption>,
        selectedListener: (ActionOption?) -> Unit,
        lastChecked: ActionOption? = null,
        fullScreen: Boolean = false,
        title: String? = null
): Dialog {
    return if (fullScreen) {
        FullScreenActionDialog(
                context,
                data,
                selectedListener,
                lastChecked,
                title
        )
    } else {
        ActionSheetDialog(
                context,
                data,
                selectedListener,
                lastChecked
        )
    }
}
