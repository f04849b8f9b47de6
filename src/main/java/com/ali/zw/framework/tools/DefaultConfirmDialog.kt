/*
 * Shows a confirm dialog from the core_dialog_confirm_default layout with a title, a message, a
 * required positive button and an optional negative button. Each button closes the dialog before
 * running its callback.
 */
package com.ali.zw.framework.tools

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R

internal class DefaultConfirmDialog(
	context: Context,
	val title: String,
	val message: CharSequence,
	val positiveBtnName: String,
	val positiveBtnListener: () -> Unit,
	val negativeBtnName: String? = null,
	val negativeBtnListener: () -> Unit = {},
	themeResId: Int = R.style.AppDialog_Confirm
) : Dialog(context, themeResId) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.core_dialog_confirm_default)

		findViewById<TextView>(com.ali.zw.router.R.id.tv_dialog_title).run {
			// An empty title hides the title view instead of leaving a blank row.
			visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
			text = title
		}
		findViewById<TextView>(R.id.tv_dialog_content).text = message

		findViewById<TextView>(R.id.tv_dialog_ok).run {
			text = positiveBtnName
			setOnClickListener {
				dismiss()
				positiveBtnListener()
			}
		}

		findViewById<TextView>(R.id.tv_dialog_cancel).run {
			// The cancel button appears only when negativeBtnName is non-null; an empty string
			// still shows it.
			visibility = if (negativeBtnName == null) View.GONE else View.VISIBLE
			text = negativeBtnName
			setOnClickListener {
				dismiss()
				negativeBtnListener()
			}
		}
	}
}
