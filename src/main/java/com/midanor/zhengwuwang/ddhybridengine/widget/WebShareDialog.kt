/*
 * Shows a bottom-anchored, full-width share sheet and reports the chosen target through
 * chooseCallback. Each target row dismisses the sheet first, then passes a Umeng SHARE_MEDIA
 * value: WeChat, WeChat moments, Sina Weibo or DingTalk. The copy-link row passes null instead.
 * The cancel button calls cancel() and never invokes the callback, so a null argument always means
 * copy link rather than cancel.
 */
package com.midanor.zhengwuwang.ddhybridengine.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.ali.zw.jupiter.R
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Internal, so callers elsewhere get instances through the AppDialogs.webShare extension.
 */
internal class WebShareDialog(context: Context,
                              val chooseCallback: (SHARE_MEDIA?) -> Unit,
                              themeResId: Int = R.style.ActionSheetDialogStyle
): Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.eldero.android.zhejiang.activity.R.layout.dialog_web_share)

        window?.setGravity(Gravity.BOTTOM)
        val dialogWindow = window
        // MATCH_PARENT width plus bottom gravity makes the sheet span the screen's full width at
        // its foot.
        val lp = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        setListener()
    }

    private fun setListener() {
        // The dialog is dismissed before the callback runs, so the callback always sees the sheet
        // already closed.
        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.rl_share_wechat).setOnClickListener {
            dismiss()
            chooseCallback.invoke(SHARE_MEDIA.WEIXIN)
        }

        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.rl_share_wechat_friend).setOnClickListener {
            dismiss()
            chooseCallback.invoke(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.rl_share_weibo).setOnClickListener {
            dismiss()
            chooseCallback.invoke(SHARE_MEDIA.SINA)
        }

        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.rl_share_dingtalk).setOnClickListener {
            dismiss()
            chooseCallback.invoke(SHARE_MEDIA.DINGTALK)
        }

        // copy link: no share platform
        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.rl_share_lianjie).setOnClickListener {
            dismiss()
            chooseCallback.invoke(null)
        }

        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            cancel()
        }
    }
}
