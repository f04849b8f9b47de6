/*
 * Batches SharedPreferences edits in one editor, then either applies them asynchronously or
 * commits them synchronously, throwing when a synchronous commit fails while changes are pending.
 */
package com.midanor.zjzwfw.account.ktx

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * 用来进行本类的原子性操作，需要先 【edit】 之后
 *
 * @param commit 是否同步提交操作，注意，若为false，则返回结果调用方不能确定成功还是失败, (默认:false)
 * @param action 函数定义，在其中放入需要批量提交的操作
 */
@SuppressLint("ApplySharedPref")
fun SharedPreferences.update(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    edit().apply {
        action(this)
        if (commit) {
            // 仅在有待提交的修改时，才把 commit 失败视为错误
            val size = this::class.java.declaredFields.find {
                it.name == "mModified"
            }?.let {
                it.isAccessible = true
                (it.get(this) as MutableMap<*, *>).size
            } ?: 0
            if (!commit() && size > 0) {
                throw RuntimeException("SharedPreference update failed")
            }
        } else {
            apply()
        }
    }
}
