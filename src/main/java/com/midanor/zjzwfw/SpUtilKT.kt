/*
 * Wraps the private "config" SharedPreferences: update batches edits into one editor, and the
 * getters read typed values with defaults.
 */
package com.midanor.zjzwfw

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.midanor.zhengwuwang.utils.Tools

object SpUtilKT {

    /**
     * Created on first use of the object, so Tools.getContext() must already work by then.
     */
    private val sp : SharedPreferences =
        Tools.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)

    @SuppressLint("ApplySharedPref")
    fun update(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
        with(sp.edit()) {
            action()
            // commit writes synchronously on the calling thread; apply returns at once and writes
            // in the background.
            if (commit) commit() else apply()
        }
    }

    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean = false) = sp.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0) = sp.getInt(key, default)
}
