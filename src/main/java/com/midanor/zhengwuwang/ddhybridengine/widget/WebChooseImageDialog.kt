/*
 * Shows a bottom-anchored, full-width action sheet for picking an image source. onCreate inflates
 * the layout, places the window and then wires the buttons. The photograph and album buttons
 * dismiss the sheet and then pass CAPTURE_CAMERA or ALBUM to chooseCallback. Cancel never invokes
 * the callback.
 */
package com.midanor.zhengwuwang.ddhybridengine.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.ali.zw.jupiter.R

class WebChooseImageDialog(context: Context, val chooseCallback: (String) -> Unit)
    : Dialog(context, R.style.ActionSheetDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.eldero.android.zhejiang.activity.R.layout.dialog_choose_img)

        window?.setGravity(Gravity.BOTTOM)
        val dialogWindow = window
        // The width change only takes effect once the edited params are written back to the window
        // below.
        val lp = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        setListener()
    }

    private fun setListener() {
        val tvPhotograph = findViewById<TextView>(R.id.tv_photograph)
        val tvAlbum = findViewById<TextView>(R.id.tv_album)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvPhotograph.setOnClickListener {
            dismiss()
            chooseCallback.invoke(CAPTURE_CAMERA)
        }

        tvAlbum.setOnClickListener {
            dismiss()
            chooseCallback.invoke(ALBUM)
        }

        tvCancel.setOnClickListener {
            cancel()
        }
    }

    companion object {
        const val CAPTURE_CAMERA = "capture_camera"
        const val ALBUM = "album"
    }
}
