/*
 * Builds a modal password dialog whose confirm button is enabled only for an eight-character
 * trimmed entry, and forwards its clicks to an OnDialogCallback. The confirm click hands the
 * callback the password after PoliceAuthManager.encrypt, not the raw text, and the close view
 * triggers the negative callback. Neither click handler dismisses the dialog, so the callback
 * decides when it closes.
 */
package com.midanor.zjzwfw.feature.jsapi.component.netVocher

import android.content.Context
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager

import kotlin.jvm.JvmStatic

object NetVoucherPwdDialog {

    @JvmStatic
    fun create(context: Context,callback: OnDialogCallback): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setCancelable(false)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_netvoucher_pwd, null,false)
        val pwdTxt: EditText = contentView.findViewById(R.id.pwd)
        // This id comes from the cn.fenvilin.kx R class, not the app's own R.
        val confirmBtn: Button = contentView.findViewById(cn.fenvilin.kx.R.id.confirm)
        confirmBtn.setOnClickListener {
            callback.onPositiveButtonClick(PoliceAuthManager.encrypt(context, pwdTxt.text.toString()))
        }
        contentView.findViewById<View>(R.id.close).setOnClickListener {callback.onNegativeButtonClick()}

        pwdTxt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Re-evaluated on every edit: for example, "1234567" disables the button and
                // "12345678" enables it.
                confirmBtn.isEnabled = isValidPwd(pwdTxt.text.trim().toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int,count: Int,after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int,before: Int,count: Int) {}
        })

        return builder.setView(contentView).create()
    }

    /**
     * Blank input fails the first check, and anything else must be exactly 8 characters.
     */
    private fun isValidPwd(pwd:String) : Boolean{
        return !pwd.isNullOrBlank() && pwd.length == 8
    }
    interface OnDialogCallback {
        fun onPositiveButtonClick(result: String)
        fun onNegativeButtonClick()
    }
}
