/*
 * Dialog button listener that passes clicks to a native handler, which has only the SheBaoUtil to
 * act on.
 */
package com.midanor.dtbase.utils

import android.content.DialogInterface
import com.j2c.enhance.SoLoad371662184

internal class DownloadAlipayDialogClickListener(private val util: SheBaoUtil) :
    DialogInterface.OnClickListener{
    external override fun onClick(dialog: DialogInterface?, which: Int)

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", DownloadAlipayDialogClickListener::class.java)
        }
    }
}
