/*
 * Lazily creates one LoadingDialog per instance and reuses it on each show; dismissDialog does
 * nothing before the first showDialog.
 */
package com.midanor.zjzwfw.feature

import android.content.Context

import com.ali.zw.framework.widget.LoadingDialog

@Deprecated("建议直接使用 AppDialogs#loading")
class LoadingDialogImp(val context: Context) {

    var dialog: LoadingDialog? = null

    fun showDialog() {
        if (dialog == null) {
            dialog = LoadingDialog(context)
        }
        dialog!!.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
