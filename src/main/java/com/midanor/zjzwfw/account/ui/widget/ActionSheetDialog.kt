/*
 * Dialog pinned to the bottom of the screen at full width that lists options through
 * ActionOptionsAdapter. Choosing an option reports it to selectedListener and closes the dialog at
 * once, and the cancel view closes it without reporting.
 */
package com.midanor.zjzwfw.account.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.midanor.zjzwfw.account.R

internal class ActionSheetDialog(context: Context,
                                 val data: List<ActionOption>,
                                 private val selectedListener: (ActionOption) -> Unit,
                                 private val lastChecked: ActionOption? = null,
                                 themeResId: Int = R.style.ActionSheetDialog)
    : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet)
        window.setGravity(Gravity.BOTTOM)
        val attr = window.attributes
        // Only the width is widened; the height stays as the theme and layout set it.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attr

        findViewById<RecyclerView>(R.id.rv_content).let {
            it.setHasFixedSize(true)
            it.adapter = ActionOptionsAdapter(
                    it.context,
                    data,
                    lastChecked
            ) { option ->
                selectedListener(option)
                // The dialog is dismissed after the listener runs, so each tap reports exactly one
                // option before closing.
                dismiss()
            }
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // cancel() rather than dismiss(), so any cancel listener set on the dialog is also
            // called.
            cancel()
        }
    }
}
