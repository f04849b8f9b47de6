/*
 * Factory for the app's loading, alert and confirm dialogs. None is shown here, so the caller must
 * call show. alert and confirm both build DefaultConfirmDialog, and alert passes no negative
 * button name, so its cancel view stays hidden.
 */
package com.midanor.zjzwfw.core.util

import android.app.Dialog
import android.content.Context

object AppDialogs {

  fun loading(context: Context): Dialog {
    return LoadingDialog(context).apply {
      // Touching outside does not close the dialog; the back key is not blocked here because
      // setCancelable is left unchanged.
      setCanceledOnTouchOutside(false)
    }
  }

  /**
   * 创建提示对话框。
   */
  fun alert(
      context: Context,
      title: String = "",
      message: CharSequence,
      btnName: String = "确定",
      btnListener: () -> Unit = { }
  ): Dialog {
    // The button listener runs after the dialog has been dismissed.
    return DefaultConfirmDialog(context, title, message, btnName, btnListener)
  }

  /**
   * 创建确认对话框。
   */
  fun confirm(
      context: Context,
      title: String = "",
      message: CharSequence,
      positiveBtnName: String = "确定",
      positiveBtnListener: () -> Unit = { },
      negativeBtnName: String = "取消",
      negativeBtnListener: () -> Unit = { }
  ): Dialog {
    return DefaultConfirmDialog(
        context, title, message,
        positiveBtnName, positiveBtnListener,
        negativeBtnName, negativeBtnListener
    )
  }
}
