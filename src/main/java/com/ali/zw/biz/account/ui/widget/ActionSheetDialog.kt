/*
 * Bottom-anchored, full-width dialog that lists options and closes as soon as one is tapped. A tap
 * calls selectedListener with the item and then dismisses the dialog. Cancel closes the dialog
 * without calling the listener.
 */
package com.ali.zw.biz.account.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.eldero.android.zhejiang.activity.R

internal class ActionSheetDialog(
        context: Context,
        val data: List<ActionOption>,
        private val selectedListener: (ActionOption?) -> Unit,
        private val lastChecked: ActionOption? = null,
        themeResId: Int = R.style.ActionSheetDialog
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet)

        // Gravity and width have to be set on the window after setContentView to get the sheet
        // layout.
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes

        findViewById<RecyclerView>(R.id.rv_content).apply {
            setHasFixedSize(true)
            // The listener runs before dismiss, so the caller gets the choice while the dialog is
            // still showing.
            adapter = ActionOptionsAdapter(context, data, lastChecked) {
                selectedListener.invoke(it)
                dismiss()
            }
        }

        findViewById<View>(R.id.tv_cancel).setOnClickListener { cancel() }
    }
}
