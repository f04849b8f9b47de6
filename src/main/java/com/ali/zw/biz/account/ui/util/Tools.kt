/*
 * Holds account UI helpers: plain and points-reward toasts, keyboard hiding, and format checks for
 * phone, email and password, with the password rules switching on AccountHelper.isLegal().
 */
@file:JvmName("Tools")

package com.ali.zw.biz.account.ui.util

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

import com.ali.zw.biz.account.helper.AccountHelper
import com.eldero.android.zhejiang.activity.R

import java.util.regex.Pattern

fun Context.showToast(text: String?) {
    // A null text shows an empty toast instead of failing.
    Toast.makeText(this, text.orEmpty(), Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes id: Int) {
    showToast(getString(id))
}

/**
 * 积分toast自定义类型
 * @receiver Context
 * @param point Int
 * @param title String?
 */
@SuppressLint("SetTextI18n")
fun Context.showToastForPointTask(point: Int, title: String? = null) {
    val mInflate = LayoutInflater.from(this)
    val mView = mInflate.inflate(R.layout.custom_toast, null)
    val mImageSuccess = mView.findViewById(R.id.iv_mission_success) as ImageView
    val tvTitle = mView.findViewById(R.id.tvTitleToast) as TextView
    val tvText = mView.findViewById(R.id.tvTextToast) as TextView
    // Without a title, both the success icon and the title view are hidden, leaving only the
    // points line, e.g. "积分+5" for point 5.
    if (TextUtils.isEmpty(title)) {
        mImageSuccess.visibility = View.GONE
        tvTitle.visibility = View.GONE
    }
    tvTitle.text = title
    tvText.text = "积分+$point"
    val mToast = Toast(this)
    mToast.setGravity(Gravity.CENTER, 0, 0)
    mToast.duration = Toast.LENGTH_SHORT
    mToast.view = mView
    mToast.show()
}

fun hideSoftInput(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    if (manager.isActive) {
        manager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }
}

fun String.isValidPhone(): Boolean {
    return if (TextUtils.isEmpty(this)) {
        false
    } else {
        // Requires 11 digits starting with 1 and a second digit from 3 to 9: "13812345678" passes,
        // "12812345678" fails.
        this.matches(Regex("^(1[3-9][0-9])\\d{8}$"))
    }
}

fun String.isValidEmail(): Boolean {
    val emailPattern = "^[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?@[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"
    return if (TextUtils.isEmpty(this)) {
        false
    } else {
        val pattern = Pattern.compile(emailPattern)
        val matcher = pattern.matcher(this)
        matcher.matches()
    }
}

/**
 * 字母数字下划线组合
 * @receiver String
 * @param isLegal Boolean
 * @return Boolean
 */
fun String.isValidPassword(isLegal: Boolean = AccountHelper.isLegal()): Boolean {
    val length = this.length
    if (length == 0) {
        return false
    }

    if (isLegal) {
        // Only letters, digits and underscores, 6 to 18 long, with exactly two of those three
        // character kinds present: "abc123" counts 2 and passes.
        return if (this.matches(Regex("\\w{6,18}"))) {
            var combination = 0
            if (this.matches(Regex(".*\\d.*"))) {
                combination++
            }
            if (this.matches(Regex(".*[a-zA-Z].*"))) {
                combination++
            }
            if (this.matches(Regex(".*_.*"))) {
                combination++
            }
            combination == 2
        } else {
            false
        }
    } else {
        // Any characters, 6 to 20 long, rejected if made only of digits, only of letters or only
        // of other symbols: "abc123" passes, "123456" fails.
        val pattern = "^(?![\\d]+\$)(?![a-zA-Z]+\$)(?![^\\da-zA-Z]+\$).{6,20}\$"
        return Pattern.compile(pattern).matcher(this).matches()
    }
}
