/*
 * A singleton dialog button listener whose click handling is done by a native onClick, set up once
 * on first use.
 */
package com.midanor.dtbase.utils

import android.content.DialogInterface
import com.j2c.enhance.SoLoad371662184

internal object BindDialogCancelListener : DialogInterface.OnClickListener{
    init {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BindDialogCancelListener::class.java)
    }

    external override fun onClick(dialog: DialogInterface?, which: Int)
}
