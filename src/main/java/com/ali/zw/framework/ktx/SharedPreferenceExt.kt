/*
 * Runs a block of edits on one SharedPreferences editor, then saves them.
 */
package com.ali.zw.framework.ktx

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
fun SharedPreferences.update(
    commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit
) {
    with(edit()) {
        action.invoke(this)
        // By default apply() saves asynchronously; commit = true writes synchronously on the
        // calling thread.
        if (commit) this.commit() else apply()
    }
}
