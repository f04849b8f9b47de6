/*
 * Shows a confirmation dialog that holds a checkbox and reports the checkbox state when the
 * confirm view is clicked. The layout and the two view ids come from the R classes of different
 * modules, so both ids must exist in the inflated layout.
 */
package com.midanor.zjzwfw.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import com.midanor.dtbase.R

internal class ZgzwfwDialog(
        context: Context,
        val onConfirmListener: (agreed:Boolean) -> Unit,
        themeResId: Int = R.style.AppDialog_Confirm
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.eldero.android.zhejiang.activity.R.layout.dialog_zgzwfw)

        val cb = findViewById<CheckBox>(com.eldero.android.zhejiang.activity.R.id.cb_register_zgzwfw)
        // The listener runs after dismiss and only from this click. Closing the dialog with the
        // back key, which outside-touch blocking does not prevent, never calls it.
        findViewById<View>(com.midanor.dtnews.R.id.tv_confirm).setOnClickListener {
            dismiss()
            onConfirmListener(cb.isChecked)
        }
        setCanceledOnTouchOutside(false)
    }
}
