/*
 * Handles a dialog button click natively, holding a SheBaoUtil and a zjsbk string for that
 * handler.
 */
package com.midanor.dtbase.utils

import android.content.DialogInterface
import com.j2c.enhance.SoLoad371662184

internal class BindDialogClickListener(private val util: SheBaoUtil, private val zjsbk: String) : DialogInterface.OnClickListener{
    external override fun onClick(dialog: DialogInterface?, which: Int)

    companion object {
        // Runs once when the class is initialized, before any instance can receive a click.
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BindDialogClickListener::class.java)
        }
    }
}
