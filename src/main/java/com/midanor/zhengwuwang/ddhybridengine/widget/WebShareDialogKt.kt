/*
 * Extension on AppDialogs that builds, without showing, a WebShareDialog; Java sees it under the
 * class name WebShareDialogKt.
 */
@file:JvmName("WebShareDialogKt")

package com.midanor.zhengwuwang.ddhybridengine.widget

import android.app.Dialog
import android.content.Context

import com.ali.zw.framework.tools.AppDialogs
import com.umeng.socialize.bean.SHARE_MEDIA

fun AppDialogs.webShare(context: Context, chooseCallback: (SHARE_MEDIA?) -> Unit): Dialog {
    return WebShareDialog(context, chooseCallback)
}
