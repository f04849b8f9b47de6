package com.midanor.zjzwfw.feature.other

import android.view.View
import com.j2c.enhance.SoLoad371662184

// The class and field names are looked up by native code.
private class `WelcomeActivity$onCreate$2`(private val `this$0`: WelcomeActivity) : View.OnClickListener {
    external override fun onClick(v: View)

    companion object {


        init {
            // Binds onClick before the first click.
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", `WelcomeActivity$onCreate$2`::class.java)
        }

    }

}
