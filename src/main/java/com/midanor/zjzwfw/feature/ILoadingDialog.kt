/*
 * Contract for an object that can show and later dismiss a loading dialog.
 */
package com.midanor.zjzwfw.feature

interface ILoadingDialog {
    fun showDialog()

    fun dismissDialog()
}
