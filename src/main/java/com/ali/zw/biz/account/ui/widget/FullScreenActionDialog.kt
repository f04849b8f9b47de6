/*
 * Full-screen dialog with a title, where tapping an option only moves the check mark. The caller
 * gets the choice only when confirm is pressed. The adapter and this dialog each keep their own
 * lastChecked, and the adapter callback keeps the dialog's copy up to date. Cancel closes the
 * dialog without reporting anything.
 */
package com.ali.zw.biz.account.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ali.zw.biz.account.ui.util.createDividerItemDecoration
import com.eldero.android.zhejiang.activity.R

internal class FullScreenActionDialog(
        context: Context,
        val data: List<ActionOption>,
        private val selectedListener: (ActionOption?) -> Unit,
        private var lastChecked: ActionOption? = null,
        val title: String? = null,
        themeResId: Int = R.style.ActionSheetDialog
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_fullscreen)

        // TOP gravity and MATCH_PARENT width and height make the dialog cover the screen.
        window.setGravity(Gravity.TOP)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes

        findViewById<RecyclerView>(R.id.rv_content).apply {
            setHasFixedSize(true)
            adapter = ActionOptionsAdapter(
                    context,
                    data,
                    lastChecked
            ) {
                // Only records the choice here and does not dismiss, unlike ActionSheetDialog.
                lastChecked = it
            }

            addItemDecoration(
                    createDividerItemDecoration(
                            context,
                            R.drawable.acct_divider
                    )
            )
        }

        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<View>(R.id.tv_cancel).setOnClickListener { cancel() }
        // Passes null when no option was preset and none was tapped.
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            selectedListener.invoke(lastChecked)
            dismiss()
        }
    }
}
