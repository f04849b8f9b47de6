/*
 * Bottom popup that asks for a password and hands it to callback as soon as eight characters are
 * typed, with no confirm button. The field gets the keyboard automatically when the popup shows.
 * Cancel closes the popup without calling callback.
 */
package com.midanor.zjzwfw.feature.card.idcard.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R

import razerdp.basepopup.BasePopupWindow

class NetIdPwdBottomWindow(context: Context, callback: (String) -> Unit) : BasePopupWindow(context) {
    private val etPassword: EditText = findViewById(R.id.et_password)
    private val tvCancel: TextView = findViewById(R.id.tv_cancel)

    init {
        popupGravity = Gravity.BOTTOM
        tvCancel.setOnClickListener { dismiss() }
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only a length of exactly eight fires the callback and closes the popup; shorter
                // input just waits for more.
                if (s.length == 8) {
                    callback.invoke(s.toString())
                    dismiss()
                }
            }
        })
        setAutoShowInputMethod(etPassword, true)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_idcard_password)
}
