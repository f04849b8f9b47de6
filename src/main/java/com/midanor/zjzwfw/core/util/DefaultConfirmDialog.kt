/*
 * Dialog with a title, a message and up to two buttons, built from a fixed layout in onCreate.
 * Each button first dismisses the dialog and then runs its listener.
 */
package com.midanor.zjzwfw.core.util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.midanor.zjzwfw.core.R

/**
 * A null negativeBtnName hides the cancel button, so negativeBtnListener can then never run.
 */
internal class DefaultConfirmDialog(
    context: Context,
    val title: String,
    val message: CharSequence,
    val positiveBtnName: String,
    val positiveBtnListener: () -> Unit,
    val negativeBtnName: String? = null,
    val negativeBtnListener: () -> Unit = { },
    themeResId: Int = R.style.AppDialog_Confirm
) : Dialog(context, themeResId) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.core_dialog_confirm_default)

    findViewById<TextView>(R.id.tv_dialog_title).let {
      // An empty title sets the view to GONE, so it takes no space in the layout.
      it.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
      it.text = title
    }

    findViewById<TextView>(R.id.tv_dialog_content).text = message

    findViewById<TextView>(R.id.tv_dialog_ok).let {
      it.text = positiveBtnName
      it.setOnClickListener {
        // Dismissing first means the listener runs with this dialog already closed, so it can open
        // another dialog.
        dismiss()
        positiveBtnListener.invoke()
      }
    }

    findViewById<TextView>(R.id.tv_dialog_cancel).let {
      it.visibility = if (negativeBtnName != null) View.VISIBLE else View.GONE
      // With a null name the text is set to null, which TextView shows as empty, and the view is
      // already hidden.
      it.text = negativeBtnName
      it.setOnClickListener {
        dismiss()
        negativeBtnListener.invoke()
      }
    }

  }
}
