/*
 * Shows a two-choice dialog for picking a login way, reports the pick as an index to a callback,
 * and then closes itself.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.midanor.dtbase.R

internal class SwitchLoginWayDialog(
        context: Context,
        val onChooseListener: (Int) -> Unit,
        themeResId: Int = R.style.AppDialog_Confirm
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.eldero.android.zhejiang.activity.R.layout.dialog_switch_login_way)

        // cancel() also fires any cancel listener, unlike dismiss(), and no choice is reported.
        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.imageView16).setOnClickListener {
            cancel()
        }
        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.textView26).setOnClickListener {
            // The callback runs before dismiss, so the dialog is still showing while it runs.
            onChooseListener(0)
            dismiss()
        }
        findViewById<View>(com.eldero.android.zhejiang.activity.R.id.textView27).setOnClickListener {
            onChooseListener(1)
            dismiss()
        }
    }
}
