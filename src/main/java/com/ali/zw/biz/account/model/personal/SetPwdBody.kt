/*
 * Combines password and personal details with three fields that are set when the object is built:
 * a fixed task id, the device model and regtype "2".
 */
package com.ali.zw.biz.account.model.personal

import android.os.Build

class SetPwdBody(val serialnum: String, val setupnum3: String, val password: String,val username: String,
                 val idnum: String, val sex: String, val nation: String, val area: String) {
    val pointTaskId ="completeRegister"
    /**
     * Read from the current handset's Build.MODEL, so the value depends on the device.
     */
    val media: String = Build.MODEL
    val regtype = "2"
}
