package com.ali.zw.framework.tools

import android.app.Dialog
import android.content.Context

object AppDialogs {
    /**
     * 创建加载进度弹窗
     */
    @JvmStatic
    fun loading(context: Context): Dialog {
        // Touching outside the loading dialog does not close it, so it stays up until the caller
        // dismisses it.
        return LoadingDialog(context).also { it.setCanceledOnTouchOutside(false) }
    }

    /**
     * 显示一个信息提示框
     * @param context      上下文
     * @param title        标题
     * @param message      内容
     * @param btnName      按钮文本
     * @param btnListener  按钮监听器
     */
    @JvmStatic
    fun alert(
        context: Context,
        title: String = "",
        message: CharSequence,
        btnName: String = "确定",
        btnListener: () -> Unit = {}
    ): Dialog {
        // Passing no negative button gives a single-button dialog. confirm() adds the cancel
        // button.
        return DefaultConfirmDialog(context, title, message, btnName, btnListener)
    }
    /**
     * 显示一个确认提示框
     * @param context           上下文
     * @param title             标题
     * @param message           内容
     * @param positiveBtnName   确认按钮文本
     * @param positiveBtnListener 确认按钮的监听器
     * @param negativeBtnName   取消按钮文本
     * @param negativeBtnListener 取消按钮的监听器
     */
    fun confirm(
        context: Context,
        title: String? = "",
        message: CharSequence,
        positiveBtnName: String? = "确定",
        positiveBtnListener: () -> Unit = {},
        negativeBtnName: String = "取消",
        negativeBtnListener: () -> Unit = {}
    ): Dialog {
        return DefaultConfirmDialog(
            context,
            title.orEmpty(),
            message,
            positiveBtnName ?: "确定",
            positiveBtnListener,
            negativeBtnName,
            negativeBtnListener
        )
    }
}
