/*
 * Click listener tied to one QrLoginActivity. Its onClick is native, and the companion init binds
 * that code once, when the class loads.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import android.view.View

import com.j2c.enhance.SoLoad371662184

internal class QrLoginActivityAddListeners1(private val activity: QrLoginActivity) : View.OnClickListener {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", QrLoginActivityAddListeners1::class.java)
        }
    }

    override external fun onClick(view: View)
}
