/*
 * Holds one captcha string as a callable taking a SharedPreferences.Editor; the native library
 * loaded in the companion init supplies the invoke body.
 */
package com.midanor.zjzwfw.feature.account.personal.password

import android.content.SharedPreferences
import com.j2c.enhance.SoLoad371662184

internal class CheckSmsCaptchaEditor(private val captcha: String) : (SharedPreferences.Editor) -> Unit {

    companion object {
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CheckSmsCaptchaEditor::class.java)
        }
    }

    /**
     * Changes to the Editor are not persisted until commit() or apply() is called.
     */
    external override operator fun invoke(it: SharedPreferences.Editor)

}
