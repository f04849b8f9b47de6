/*
 * Account-screen helpers, seen from Java as Tools: plain toasts, a point-reward toast built from a
 * custom layout, hiding the soft keyboard, and phone, email and password validators. Every
 * validator returns false for empty input before it tries a pattern. The password rule changes
 * with the isLegal flag.
 */
@file:JvmName("Tools")

package com.midanor.zjzwfw.account.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.StringRes
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.midanor.zjzwfw.account.R
import com.ali.zw.biz.account.helper.AccountHelper
import java.util.regex.Pattern
import kotlin.text.Regex

fun Context.showToast(text: String?) {
    // A null text shows an empty toast instead of failing.
    Toast.makeText(this, text ?: "", Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes id: Int) {
    showToast(getString(id))
}

@SuppressLint("SetTextI18n")
fun Context.showToastForPointTask(point: Int, title: String? = null) {
    val layout = LayoutInflater.from(this).inflate(R.layout.custom_toast, null)
    val iv = layout.findViewById(R.id.iv_mission_success) as ImageView
    val tv = layout.findViewById(R.id.tvTitleToast) as TextView
    val text = layout.findViewById(R.id.tvTextToast) as TextView
    var toast: Toast?
    if (TextUtils.isEmpty(title)) {
        iv.visibility = View.GONE
        tv.visibility = View.GONE
    }

    tv.text = title
    text.text = "积分+$point"
    toast = Toast(this)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = Toast.LENGTH_SHORT
    toast.view = layout
    toast.show()
}

fun hideSoftInput(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isActive) {
        imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }
}

fun String.isValidPhone(): Boolean {
    // Accepts exactly 11 digits, starting with 1 and then 3 to 9. For example, 13812345678 passes
    // and 12812345678 fails.
    val MOBILE_PATTERN = "^(1[3-9][0-9])\\d{8}$"
    return when {
        TextUtils.isEmpty(this) -> false
        else -> this.matches(Regex(MOBILE_PATTERN))
    }
}

fun String.isValidEmail(): Boolean {
    return when {
        TextUtils.isEmpty(this) -> false
        else -> {
            val strPattern = "^[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?@[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"
            val p = Pattern.compile(strPattern)
            val m = p.matcher(this)
            m.matches()
        }
    }
}

/**
 * isLegal defaults to AccountHelper.isLegal(), which is read on each call.
 */
fun String.isValidPassword(isLegal: Boolean = AccountHelper.isLegal()): Boolean {
    if (this.isEmpty()) {
        return false
    }

    if (isLegal) {
        // Requires 6 to 18 characters from letters, digits and underscore, and exactly two of
        // those three classes. For example, abc123 passes, while abcdef (one class) and ab_12c
        // (three classes) fail.
        if (!this.matches(Regex("\\w{6,18}"))) {
            return false
        }

        var typeCount = 0
        if (this.matches(Regex(".*\\d.*"))) {
            typeCount++
        }
        if (this.matches(Regex(".*[a-zA-Z].*"))) {
            typeCount++
        }
        if (this.matches(Regex(".*_.*"))) {
            typeCount++
        }

        return typeCount == 2
    } else {
        // Allows 6 to 20 characters of any kind, as long as they are not all digits, all letters
        // or all symbols. For example, abc!!! passes and 123456 fails.
        val p = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$")
        val m = p.matcher(this)
        return m.matches()
    }
}
