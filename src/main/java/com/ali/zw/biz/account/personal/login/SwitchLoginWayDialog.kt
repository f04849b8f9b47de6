/*
 * Dialog offering two login options. Tapping either option reports 0 or 1 to the callback and then
 * dismisses the dialog.
 */
package com.ali.zw.biz.account.personal.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.eldero.android.zhejiang.activity.R

internal class SwitchLoginWayDialog(context: Context, val onChooseListener: (type: Int) -> Unit, themeResId: Int = R.style.AppDialog_Confirm) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_switch_login_way)
        findViewById<View>(R.id.imageView16).setOnClickListener {
            // cancel() runs any cancel listener, and the choice callback is never called on this
            // path.
            cancel()
        }
        findViewById<View>(R.id.textView26).setOnClickListener {
            onChooseListener(0)
            dismiss()
        }
        findViewById<View>(R.id.textView27).setOnClickListener {
            onChooseListener(1)
            dismiss()
        }
    }
}
