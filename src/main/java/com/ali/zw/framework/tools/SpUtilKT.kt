/*
 * Wraps the private "config" SharedPreferences file, reopened through Tools.getContext() on each
 * access, with typed getters and an editing helper.
 */
package com.ali.zw.framework.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

object SpUtilKT {

    private val sp: SharedPreferences
        get() = with(Tools.getContext()) { getSharedPreferences("config", Context.MODE_PRIVATE) }

    @SuppressLint("ApplySharedPref")
    fun update(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
        // apply() writes asynchronously, while commit = true writes synchronously and blocks until
        // the value is stored.
        sp.edit().also(action).run { if (commit) commit() else apply() }
    }

    fun getString(key: String, default: String = ""): String =
            sp.getString(key, default)
    fun getBoolean(key: String, default: Boolean = false) =
            sp.getBoolean(key, default)
    fun getInt(key: String, default: Int = 0) =
            sp.getInt(key, default)
}
