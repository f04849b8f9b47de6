package com.midanor.zjzwfw.feature.other

import android.content.SharedPreferences
import com.j2c.enhance.SoLoad371662184
import kotlin.jvm.internal.Lambda

// The class name is looked up by the native onCreate().
internal object `WelcomeActivity$onCreate$1` : Lambda<Unit>(1), Function1<SharedPreferences.Editor, Unit> {
    external override fun invoke(editor: SharedPreferences.Editor)

    init {
        // Binds invoke when the object is first used.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", `WelcomeActivity$onCreate$1`::class.java)
    }

}
