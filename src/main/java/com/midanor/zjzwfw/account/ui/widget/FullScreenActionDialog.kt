/*
 * Full-screen dialog that lists options with dividers under a title and reports a choice only on
 * confirm. Taps in the list only update lastChecked, which the adapter callback and the confirm
 * handler share. Confirm passes it to selectedListener when it is set and then closes the dialog,
 * and cancel closes it without reporting.
 */
package com.midanor.zjzwfw.account.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.midanor.zjzwfw.account.R
import com.midanor.zjzwfw.account.ui.util.createDividerItemDecoration

internal class FullScreenActionDialog(context: Context,
                                      val data: List<ActionOption>,
                                      private val selectedListener: (ActionOption) -> Unit,
                                      private var lastChecked: ActionOption? = null,
                                      val title: String? = null,
                                      themeResId: Int = R.style.ActionSheetDialog)
    : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_fullscreen)
        window.setGravity(Gravity.TOP)
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attr

        findViewById<RecyclerView>(R.id.rv_content).let {
            it.setHasFixedSize(true)
            // The adapter keeps its own lastChecked for the check marks; this callback mirrors it
            // so confirm sees the same choice, while an initial preselection is reported even if
            // nothing is tapped.
            it.adapter = ActionOptionsAdapter(it.context, data, lastChecked) { option ->
                lastChecked = option
            }

            it.addItemDecoration(createDividerItemDecoration(it.context, R.drawable.acct_divider))
        }

        // A null title leaves the title view empty.
        findViewById<TextView>(R.id.tv_title).text = title

        findViewById<View>(R.id.tv_cancel).setOnClickListener { cancel() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The listener is called only when an option has been selected
            lastChecked?.let(selectedListener)
            dismiss()
        }
    }
}
